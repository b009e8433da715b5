/*
 * Ranks players by death count from the plugin config and answers the command with the top three
 * as chat lines. GetTopDeaths treats every top-level config key except "time" and "worlds" as a
 * player name with an integer count. sortByValues then orders those pairs by descending count.
 * Link uses the same set for its sidebar.
 */
package net.quamerio.lifelink.lifelink;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class TopDeaths implements CommandExecutor {

    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LifeLink");

    TreeMap<String, Integer> map = new TreeMap<String, Integer>(Collections.reverseOrder());
    public static boolean newDeaths = true;

    ScoreboardManager manager = Bukkit.getScoreboardManager();
    Scoreboard board = manager.getNewScoreboard();
    Objective objective = board.registerNewObjective( "deathCount", "deaths", "Deaths" );


    /**
     * Returns a new map ordered so that larger values come first.
     */
    public static <K, V extends Comparable<V>> Map<K, V> sortByValues(final Map<K, V> map) {
        Comparator<K> valueComparator = new Comparator<K>() {
            public int compare(K k1, K k2) {
                int comparison = map.get(k2).compareTo(map.get(k1));
                // Never returning 0 keeps players with equal counts as separate entries. Ties
                // follow insertion order, which is reverse alphabetical here, so {amy=2, bob=5,
                // cal=2} yields bob, cal, amy.
                if (comparison == 0)
                    return 1;
                else
                    return comparison;
            }
        };

        Map<K, V> sortedByValues = new TreeMap<K, V>(valueComparator);
        sortedByValues.putAll(map);
        return sortedByValues;
    }

    public static Set GetTopDeaths() {

        TreeMap<String, Integer> map = new TreeMap<String, Integer>(Collections.reverseOrder());
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LifeLink");

        for(String key : plugin.getConfig().getKeys(false)) {
            if (key.equals("time") || key.equals("worlds")) {
                continue;
            }

            // Keys whose values are not integers read as 0.
            int value = plugin.getConfig().getInt(key);

            if(!map.containsKey(key)) {
                map.put(key, value);
            }
        }

        return sortByValues(map).entrySet();
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

          if (sender instanceof Player) {
                Player player = (Player) sender;
                Set set = GetTopDeaths();
                Iterator iter = set.iterator();

                // Starting at 1 with the bound below 4 lists at most three players, labelled (1)
                // to (3).
                int playerNum = 1;
                objective.setDisplaySlot(DisplaySlot.SIDEBAR);
                for (int i = 0; i < set.size(); i++) {
                    while (iter.hasNext() && playerNum < 4) {
                        Map.Entry me = (Map.Entry)iter.next();
                        player.sendMessage(ChatColor.GREEN + "(" + playerNum + ")" + me.getKey() + ": " + me.getValue());
                        playerNum += 1;
                    }
                }

                return true;
          }
          // Non-player senders get false, which Bukkit treats as a failed command.
          return false;

    }
}
