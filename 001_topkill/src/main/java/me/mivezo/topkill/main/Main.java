/*
 * Plugin entry point that wires the listener and stats command, publishes the plugin, its config
 * and a shared Database through static fields, then connects to MySQL using the TopKill.MySQL
 * config keys and creates the table.
 */
package me.mivezo.topkill.main;

import me.mivezo.topkill.Database;
import me.mivezo.topkill.Executor;
import me.mivezo.topkill.TopKill;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static  JavaPlugin plugin;
    public static FileConfiguration config;
    public static Database mysql = new Database();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new TopKill(), this);
        getCommand("stats").setExecutor(new Executor());
        plugin = this;
        config = getConfig();
        // Writes the bundled default config file only when none exists yet.
        saveDefaultConfig();
        mysql.connect(config.getString("TopKill.MySQL.Host"), config.getInt("TopKill.MySQL.Port"),
                      config.getString("TopKill.MySQL.Database"), config.getString("TopKill.MySQL.User"),
                      config.getString("TopKill.MySQL.Password"));
        mysql.initDatabase();

    }
}
