package net.quamerio.lifelink.lifelink;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Disables LifeLink for the sending player's current world by editing the ", "-joined "worlds"
 * string.
 */
public class RemoveWorld implements CommandExecutor {

    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LifeLink");

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String worldName = player.getWorld().getName();
            //If the world is in the config and is not the only one listed, remove with comma
            if (plugin.getConfig().getString("worlds") != null && Arrays.asList(plugin.getConfig().getString("worlds").split(", ")).contains(worldName) && !plugin.getConfig().getString("worlds").equals(worldName)) {
                // Strips the whole name wherever it stands in the list. For example, "a, b" minus
                // "a" becomes "b", and "a, b" minus "b" becomes "a".
                String newConfig = (", " + plugin.getConfig().getString("worlds") + ", ").replace(", " + worldName + ", ", ", ").replaceAll("^, |, $", "");
                plugin.getConfig().set("worlds", newConfig);
                player.sendMessage(ChatColor.GREEN + worldName + " has disabled Lifelink!");
                plugin.saveConfig();
                //If the world is the only one listed, clear the entry
            } else if (worldName.equals(plugin.getConfig().getString("worlds"))) {
                plugin.getConfig().set("worlds", null);
                player.sendMessage(ChatColor.GREEN + worldName + " has disabled Lifelink!");
                plugin.saveConfig();
            } else {
                player.sendMessage(ChatColor.RED + worldName +" doesn't have Lifelink enabled!");
            }
        }
        return true;
    }
}
