/*
 * Tells the calling player how many whole minutes have passed since the "time" config value, which
 * Link.KillPlayers sets at each linked death, or that no death has been recorded.
 */
package net.quamerio.lifelink.lifelink;

import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CheckTime implements CommandExecutor {

    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LifeLink");

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            Date now = new Date();
            if (plugin.getConfig().get("time") != null) {
                Date lastDeath = (Date) plugin.getConfig().get("time");
                // Milliseconds become seconds here and minutes below by integer division, so
                // 150000 ms gives 150 s and "2 minutes".
                long timeSinceLastDeath = (now.getTime() - lastDeath.getTime()) / 1000;
                player.sendMessage(ChatColor.GREEN + "It has been " + timeSinceLastDeath / 60 + " minutes since last death");
                return true;
            } else {
                player.sendMessage(ChatColor.YELLOW + "There has been no deaths.");
                return true;
            }
        }
        // Non-player senders get false, which Bukkit treats as a failed command.
        return false;
    }
}
