// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private ClassLoader loader;
    private File configFile;
    private FileConfiguration config;
    private final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {
    }

    /** Called by the server: sets the plugin up from its plugin.yml, then enables it. */
    @SuppressWarnings("unchecked")
    public void enable(Server server, ClassLoader loader, Map<String, Object> description) {
        this.server = server;
        this.loader = loader;
        configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
        onEnable();
    }

    public Server getServer() {
        return server;
    }

    /** A command that plugin.yml declares, or null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** plugins/NAME/config.yml, with the jar's config.yml as defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
                Map<String, Object> values = configFile.exists() ? new Yaml().load(Files.readString(configFile.toPath())) : null;
                config = new FileConfiguration(values, new Yaml().load(defaults));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Copies the jar's config.yml to plugins/NAME/config.yml when that is absent. */
    public void saveDefaultConfig() {
        if (configFile.exists())
            return;
        try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(defaults, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
