/*
 * Drives the LifeLink plug-in end to end through Console.run, which starts a new Server, feeds it
 * console lines, calls onDisable and returns all printed text. Runs within one test share the data
 * folder, so config.yml carries counts, worlds and the death time from one run to the next. A test
 * can seed that file before a run and read it after. Assertions match chat lines, where § and a
 * letter is a colour code, and the saved YAML.
 */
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

    /**
     * JUnit gives each test method its own empty folder, so no test sees another's config.yml.
     */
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

    /**
     * JavaPlugin.saveDefaultConfig leaves an existing file alone, so text seeded here is what the
     * plug-in reads when it starts.
     */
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
    void joinSeedsACountAndShowsTheTopFour() throws Exception {
        // A first join with no stored count shows the player at 0 under the title Deaths; with
        // five seeded counts only the top four, 5 down to 2, are listed, and e's stored 1 is kept,
        // not reset.
        assertEquals("Deaths\nalice 0\n", run("join alice w", "board alice"));
        config("a: 5\nb: 4\nc: 3\nd: 2\ne: 1\n");
        assertEquals("Deaths\na 5\nb 4\nc 3\nd 2\n", run("join e w", "board e"));
        assertTrue(config().contains("e: 1"));
    }

    @Test
    void aDeathKillsEveryOtherPlayerAndCountsOnce() throws Exception {
        // With no worlds key every world is linked: alice and carol in a, bob in b, and alice's
        // death kills both others, yet only alice's count rises to 1.
        String out = run("join alice a", "join bob b", "join carol a", "die alice", "board bob");
        assertTrue(out.contains("[broadcast] \u00a7calice died\n[broadcast] \u00a7ealice has caused 1 deaths\n"
                + "[broadcast] \u00a7aIt has been 0 minutes since last death\n[broadcast] bob died\n[broadcast] carol died\n"), out);
        assertTrue(out.endsWith("Deaths\nalice 1\nbob 0\ncarol 0\n"), out);
        assertTrue(config().matches("alice: 1\nbob: 0\ncarol: 0\ntime: 20.*\n"), config());
    }

    @Test
    void withWorldsOnlyListedWorldsAreLinked() throws Exception {
        // Entries are matched whole: carol's world b is not bb, so her death spreads to no one and
        // is not counted, while alice's kills bob in a.
        config("worlds: a, bb\n");
        String out = run("join alice a", "join bob a", "join carol b", "die carol", "die alice");
        assertTrue(out.contains("bob died") && !out.contains("carol has caused") && out.indexOf("carol died") == out.lastIndexOf("carol died"), out);
        assertTrue(config().contains("alice: 1\nbob: 0\ncarol: 0\n"), config());
    }

    @Test
    void deathTimeCountsWholeMinutesSinceTheStoredTime() throws Exception {
        // With no time key the player is told there were no deaths; the console gets only the
        // usage line back.
        assertEquals("[alice] \u00a7eThere has been no deaths.\n[console] /deathtime\n", run("join alice w", "alice /deathtime", "/deathtime"));
        // Set 125 minutes back and cut to whole seconds, this reads as 125 as long as the run
        // takes under a minute.
        config("time: " + Instant.now().minus(125, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS) + "\n");
        assertEquals("[alice] \u00a7aIt has been 125 minutes since last death\n", run("join alice w", "alice /deathtime"));
    }

    @Test
    void topDeathsRanksTheThreeHighestKeepingTies() throws Exception {
        config("a: 1\nb: 5\nc: 5\nd: 3\n");
        String out = run("join a w", "a /topdeaths");
        // b and c tie at 5 and may come as (1) and (2) in either order, d is (3) and a is left
        // out; the contains check makes sure the tie does not list c twice.
        assertTrue(out.matches("\\[a] \u00a7a\\(1\\)[bc]: 5\n\\[a] \u00a7a\\(2\\)[bc]: 5\n\\[a] \u00a7a\\(3\\)d: 3\n") && out.contains("b: 5"), out);
    }

    @Test
    void lifeLinkAddAppendsWorldsOnce() throws Exception {
        // alice adds ab, bob adds b, and alice's second add is refused, so each world is listed
        // once in the order added.
        String out = run("join alice ab", "join bob b", "alice /lifelinkadd", "bob /lifelinkadd", "alice /lifelinkadd");
        assertTrue(out.endsWith("[alice] \u00a7cThis world already has Lifelink enabled!\n"), out);
        assertTrue(config().endsWith("worlds: ab, b\n"), config());
    }

    @Test
    void stopSavesWhatARestartReadsBack() throws Exception {
        run("join alice a", "join bob a", "alice /lifelinkadd", "die alice");
        // A new server reads the saved file: alice's death shows as counted and the time as 0
        // minutes, and world a is linked while carol's b is not, so her death is not counted.
        String out = run("join alice a", "join carol b", "alice /deathtime", "alice /topdeaths", "die carol");
        assertTrue(out.startsWith("[alice] \u00a7aIt has been 0 minutes since last death\n[alice] \u00a7a(1)alice: 1\n"), out);
        assertFalse(out.contains("carol has caused"), out);
    }

    @Test
    void deathsTellsEachPlayerTheirOwnCount() throws Exception {
        String out = run("join alice w", "join bob w", "die alice", "die alice", "alice /deaths", "bob /deaths", "/deaths");
        assertTrue(out.endsWith("[alice] \u00a7eYou have caused 2 deaths\n[bob] \u00a7eYou have caused 0 deaths\n[console] /deaths\n"), out);
    }

    @Test
    void lifeLinkDelUnlinksTheFirstListedWorld() throws Exception {
        // After alice removes a, only b stays linked, so her death no longer reaches carol in a.
        String out = run("join alice a", "join bob b", "join carol a", "alice /lifelinkadd", "bob /lifelinkadd", "alice /lifelinkdel", "die alice");
        assertFalse(out.contains("carol died"), out);
        assertTrue(config().endsWith("worlds: b\n"), config());
    }

    @Test
    void lifeLinkDelRemovesAWorldWhereverItStands() throws Exception {
        config("worlds: a, bb, c\n");
        // dave's world b is only part of bb, so nothing is removed; then bb in the middle, c at
        // the end and finally a go, and with the list empty the worlds key is dropped.
        String out = run("join dave b", "dave /lifelinkdel");
        assertTrue(out.endsWith("b doesn't have Lifelink enabled!\n"), out);
        run("join bob bb", "bob /lifelinkdel");
        assertTrue(config().contains("worlds: a, c\n"), config());
        run("join carol c", "carol /lifelinkdel");
        assertTrue(config().contains("worlds: a\n"), config());
        run("join alice a", "alice /lifelinkdel");
        assertFalse(config().contains("worlds"), config());
    }
}
