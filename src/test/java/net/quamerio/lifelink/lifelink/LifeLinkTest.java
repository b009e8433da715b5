package net.quamerio.lifelink.lifelink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through LifeLink as the stand-in server loads it, driven by console lines. */
class LifeLinkTest {

    @TempDir
    File folder;

    /** Starts the server, runs the lines, stops it, and returns what it printed. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Console.run(folder, new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(bytes, true, "UTF-8"));
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(new File(folder, "config.yml").toPath()), StandardCharsets.UTF_8);
    }

    private void config(String text) throws Exception {
        Files.write(new File(folder, "config.yml").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void startEnablesTheCommandsAndWritesTheConfig() throws Exception {
        JavaPlugin plugin = (JavaPlugin) new Server(folder, System.out).getPluginManager().getPlugin("LifeLink");
        for (String name : new String[] {"deaths", "deathtime", "topdeaths", "lifelinkadd", "lifelinkdel"}) {
            assertNotNull(plugin.getCommand(name).getExecutor(), name);
        }
        assertTrue(new File(folder, "config.yml").exists());
    }

    @Test
    void deathsTellsEachPlayerTheirOwnCount() throws Exception {
        String out = run("join alice w", "join bob w", "die alice", "die alice", "alice /deaths", "bob /deaths", "/deaths");
        assertTrue(out.endsWith("[alice] \u00a7eYou have caused 2 deaths\n[bob] \u00a7eYou have caused 0 deaths\n[console] /deaths\n"), out);
    }

    @Test
    void lifeLinkDelUnlinksTheFirstListedWorld() throws Exception {
        String out = run("join alice a", "join bob b", "join carol a", "alice /lifelinkadd", "bob /lifelinkadd", "alice /lifelinkdel", "die alice");
        assertFalse(out.contains("carol died"), out);
        assertTrue(config().endsWith("worlds: b\n"), config());
    }

    @Test
    void lifeLinkDelRemovesAWorldWhereverItStands() throws Exception {
        config("worlds: a, b, c\n");
        run("join bob b", "bob /lifelinkdel");
        assertTrue(config().contains("worlds: a, c\n"), config());
        run("join carol c", "carol /lifelinkdel");
        assertTrue(config().contains("worlds: a\n"), config());
        run("join alice a", "alice /lifelinkdel");
        assertFalse(config().contains("worlds"), config());
    }
}
