/*
 * Enables LifeLink for the world the calling player stands in by appending its name to the
 * "worlds" config value, which holds one string of names joined by ", ", and then saving the
 * config. Senders other than players get no reply.
 */
package net.quamerio.lifelink.lifelink;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class AddWorld implements CommandExecutor {

    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LifeLink");

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String worldName = player.getWorld().getName();
            // A missing entry means no world has been added yet, so the name becomes the whole
            // list with no separator.
            if (plugin.getConfig().get("worlds") == null) {
                plugin.getConfig().set("worlds", worldName);
                player.sendMessage(ChatColor.GREEN + worldName + " has enabled Lifelink!");
                plugin.saveConfig();
            } else if (Arrays.asList(plugin.getConfig().getString("worlds").split(", ")).contains(worldName)) {
                player.sendMessage(ChatColor.RED + "This world already has Lifelink enabled!");
            } else {
            plugin.getConfig().set("worlds", plugin.getConfig().getString("worlds")+ ", " + worldName);
            player.sendMessage(ChatColor.GREEN + worldName + " has enabled Lifelink!");
            plugin.saveConfig();
            }
        }
        return true;
    }
}
