/*
 * Links player lives through join and death events. A death in an enabled world, or in any world
 * when no "worlds" list exists, kills the other players and records the dying player's count and
 * the time in the plugin config. Each count is stored under the player's name as a top-level
 * config key. TopDeaths.GetTopDeaths reads these keys back to fill the four-line sidebar that
 * every player gets on join and after each linked death. The naturalDeath flag is cleared while
 * KillPlayers runs, so deaths handled during that time do not start another round.
 */
package net.quamerio.lifelink.lifelink;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Link implements Listener {

    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LifeLink");
    /**
     * Fallback start point for the elapsed time when no "time" has been saved; it holds the moment
     * this listener was built.
     */
    Date lastDeath = new Date();
    Boolean naturalDeath = true;
    /**
     * Set by onDeath just before KillPlayers, which reads it to kill either the dying player's
     * world or every online player.
     */
    Boolean singleWorlds = false;
    private TopDeaths topDeaths = new TopDeaths();

    //Create the initial scoreboard for each player, and set config path for player deaths during join.
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // A new player starts at 0 so the sidebar lists them; existing counts are left alone.
        if (plugin.getConfig().get(event.getPlayer().getName()) == null) {
            plugin.getConfig().set(event.getPlayer().getName(), 0);
        }
        CreateScoreboard(event.getPlayer());

    }

    //killing players on death
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {

        Player player = event.getEntity();
        // Null when no world was added, which the branch below treats as every world being linked.
        String worlds = plugin.getConfig().getString("worlds");
        String playerWorld = player.getWorld().getName();

        //if natural death
        if (naturalDeath) {
            //if no worlds have been created, kill all players
            if (worlds == null) {
                singleWorlds = false;
                KillPlayers(player, event);
            } else if (Arrays.asList(worlds.split(", ")).contains(playerWorld)) {
                singleWorlds = true;
                KillPlayers(player, event);
            } else {
                Bukkit.getLogger().log(Level.INFO, "World is not added to deaths");
            }
        }
    }

    public void KillPlayers(Player player, PlayerDeathEvent event) {
        Date now = new Date();

        //the following deaths are caused by the plugin, so pause killing players
        naturalDeath = false;

        if (plugin.getConfig().get("time") != null) {
            lastDeath = (Date) plugin.getConfig().get("time");
        }

        long timeSinceLastDeath = (now.getTime() - lastDeath.getTime()) / 1000;
        // getInt yields 0 for a missing key, so a first death records 1.
        int deathAmount = plugin.getConfig().getInt(event.getEntity().getName()) + 1;

        plugin.getConfig().set(event.getEntity().getName(), deathAmount);
        plugin.getConfig().set("time", now);

        //Death title
        Bukkit.broadcastMessage(ChatColor.RED + event.getDeathMessage());
        // The original message is broadcast first, then the event's own message is replaced with
        // the blame line.
        event.setDeathMessage(ChatColor.RED + player.getDisplayName() + " has caused everyone to die, good job!");


        Bukkit.broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + " has caused " + deathAmount + " deaths");

        Bukkit.broadcastMessage(ChatColor.GREEN + "It has been " + timeSinceLastDeath / 60 + " minutes since last death");

        // Only the dying player is skipped, and in the per-world case players in other worlds
        // survive.
        if (singleWorlds) {
            for (Player p : player.getWorld().getPlayers()) {
                if (p != event.getEntity()) {
                    p.setHealth(0);
                }
            }
        } else {
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p != event.getEntity()) {
                    p.setHealth(0);
                }
            }
        }

        UpdateScoreboard();
        TopDeaths.newDeaths = true;
        //all players are dead, return naturaldeath to true
        naturalDeath = true;
    }

    //create the initial scoreboard for each player joined
    public void CreateScoreboard(Player player) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getNewScoreboard();
        // A "dummy" objective changes only through setScore, so it shows exactly the counts copied
        // from the config.
        Objective objective = board.registerNewObjective( "Deaths", "dummy", "Deaths" );
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);

        Set set = TopDeaths.GetTopDeaths();
        Iterator iter = set.iterator();

        int playerNum = 0;
        // The inner loop's first pass takes up to four entries, stopping or draining the iterator,
        // so later outer passes add nothing; six players still give four lines.
        for (int i = 0; i < set.size(); i++) {
            while (iter.hasNext() && playerNum < 4) {
                Map.Entry me = (Map.Entry)iter.next();
                Score deaths = objective.getScore(me.getKey().toString());
                deaths.setScore((int)me.getValue());
                playerNum += 1;
            }
        }

        player.setScoreboard(board);
    }

    //update the scoreboard for all players
    public void UpdateScoreboard() {
        for (Player online : Bukkit.getOnlinePlayers()) {
            // Clears the old lines first, so a player pushed out of the top four leaves the sidebar.
            for (String entry : online.getScoreboard().getEntries()) {
                online.getScoreboard().resetScores(entry);
            }

            Set set = TopDeaths.GetTopDeaths();
            Iterator iter = set.iterator();

            int playerNum = 0;
            for (int i = 0; i < set.size(); i++) {
                while (iter.hasNext() && playerNum < 4) {
                    Map.Entry me = (Map.Entry)iter.next();
                    // Expects this player's board to carry the sidebar objective that
                    // CreateScoreboard set at join.
                    Score deaths = online.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(me.getKey().toString());
                    deaths.setScore((int)me.getValue());
                    playerNum += 1;
                }
            }
        }
    }




}
