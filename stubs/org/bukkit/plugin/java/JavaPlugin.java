// Stand-in for the Bukkit API's JavaPlugin: the plug-in's server, its plugin.yml commands and its
// config in dataFolder/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File configFile;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** The server calls this after creating the plug-in and before onEnable. */
    public void init(File dataFolder, Map<String, Map<String, String>> declaredCommands) {
        configFile = new File(dataFolder, "config.yml");
        declaredCommands.forEach((name, entry) -> commands.put(name, new PluginCommand(entry.get("usage"))));
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    @Override
    public FileConfiguration getConfig() {
        // Unlike Bukkit, which also takes defaults from the bundled config.yml, this stub reads
        // only the file on disk.
        if (config == null) {
            config = new FileConfiguration(configFile);
        }
        return config;
    }

    @Override
    public void saveConfig() {
        // An I/O failure is thrown here, where Bukkit logs it.
        getConfig().save();
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(bundled, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
