package net.quamerio.lifelink.lifelink;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Tells the sending player how many deaths they have caused, as Link.KillPlayers counts them under
 * the player's name.
 */
public class CheckDeaths implements CommandExecutor {

    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("LifeLink");

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // getInt gives 0 for a player with no entry.
            player.sendMessage(ChatColor.YELLOW + "You have caused " + plugin.getConfig().getInt(player.getName()) + " deaths");
            return true;
        }
        // Returning false makes Bukkit show the command's usage text.
        return false;
    }
}
