package net.quamerio.lifelink.lifelink;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A lifelink plugin for minecraft bukkit servers
 *
 * Features:
 * - Keeps track of individual player death amounts
 * - Allows to use multiple different worlds, so only the players in the same loaded world will die
 * - Scoreboard keeps track of each players number of deaths
 */
public final class LifeLink extends JavaPlugin {

    /**
     * Each command name must be declared in plugin.yml, or getCommand returns null here.
     */
    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new Link(), this);
        getCommand("deaths").setExecutor(new CheckDeaths());
        getCommand("deathtime").setExecutor(new CheckTime());
        getCommand("topdeaths").setExecutor(new TopDeaths());
        getCommand("lifelinkadd").setExecutor(new AddWorld());
        getCommand("lifelinkdel").setExecutor(new RemoveWorld());
        // This writes the bundled config only when no config file exists yet.
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        // Link changes counts and "time" without saving, so they reach disk here or on a world add
        // or remove.
        saveConfig();
    }
}
