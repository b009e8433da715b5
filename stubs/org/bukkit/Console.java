// The stand-in server's console, the host's part that starts LifeLink by hand; the README lists its lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.DisplaySlot;

public class Console {

    public static void main(String[] args) throws Exception {
        run(new File("plugins/LifeLink"), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    /** Reads lines until "stop" or the end of input, then disables the plug-in. */
    public static void run(File dataFolder, BufferedReader in, PrintStream out) throws Exception {
        Server server = new Server(dataFolder, out);
        CommandSender console = message -> out.println("[console] " + message);
        for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop"); ) {
            String[] words = line.split(" +", 3);
            try {
                if (words[0].equals("join") && words.length == 3) {
                    server.join(words[1], words[2]);
                } else if (words[0].equals("die") && words.length > 1) {
                    server.kill(server.player(words[1]), words.length > 2 ? words[2] : words[1] + " died");
                } else if (words[0].equals("board") && words.length > 1) {
                    out.print(server.player(words[1]).getScoreboard().getObjective(DisplaySlot.SIDEBAR));
                } else if (words[0].startsWith("/")) {
                    server.dispatch(console, line);
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    server.dispatch(server.player(words[0]), line.substring(words[0].length()).trim());
                } else if (!line.isEmpty()) {
                    System.err.println("Unknown line: " + line);
                }
            } catch (IllegalArgumentException e) {
                System.err.println(e.getMessage());
            }
        }
        // Stopping only calls the plug-in's onDisable, whereas a real Bukkit server also kicks its
        // players and saves its worlds as it shuts down.
        server.plugin.onDisable();
    }
}
