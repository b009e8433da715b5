// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names, keeps the online players
// and their worlds, fires join and death events, runs typed commands and prints what is said.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    final JavaPlugin plugin;

    /** Starts the server and enables the plug-in, its data kept in dataFolder. */
    @SuppressWarnings("unchecked")
    public Server(File dataFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder, (Map<String, Map<String, String>>) description.get("commands"));
        pluginManager.addPlugin((String) description.get("name"), plugin);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void print(String line) {
        out.println(line);
    }

    void join(String name, String worldName) {
        World world = worlds.computeIfAbsent(worldName, World::new);
        Player player = new Player(name, world);
        Player earlier = players.put(name, player);
        if (earlier != null) {
            earlier.getWorld().getPlayers().remove(earlier);
        }
        world.getPlayers().add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** The player dies: listeners get the event at once, then its death message is broadcast. */
    public void kill(Player player, String deathMessage) {
        PlayerDeathEvent event = new PlayerDeathEvent(player, deathMessage);
        pluginManager.callEvent(event);
        Bukkit.broadcastMessage(event.getDeathMessage());
    }

    /** Runs a typed line such as "/deaths", as the sender. */
    void dispatch(CommandSender sender, String typed) {
        String[] words = typed.substring(1).split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
