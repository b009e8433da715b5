// Stand-in for the Bukkit API's Bukkit class: static access to the one running stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }

    public static void broadcastMessage(String message) {
        server.print("[broadcast] " + message);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }
}
