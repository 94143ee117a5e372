// Stand-in for a Minecraft server, the host's part, not a real server: it loads one plugin and
// takes console lines (join, quit, kill, die, NAME /COMMAND ARGS, COMMAND ARGS for the console).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {

    private final PrintStream out;
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            out.println(message);
        }
    };
    private JavaPlugin plugin;

    public StandInServer(PrintStream out) {
        this.out = out;
        // Each new server overwrites the static Bukkit server, which lets a test start the plugin
        // again in one JVM; Bukkit's own setServer throws once a server is already set.
        Bukkit.setServer(this);
    }

    /** java -jar stubs.jar PLUGIN.jar, then console lines on standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;)
            server.line(line);
    }

    /** Reads plugin.yml through the loader, creates the main class and enables it. */
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.enable(this, loader, description);
    }

    /** Runs one console line; what fails is printed and the server goes on. */
    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
            case "":
                break;
            case "join":
                getPluginManager().callEvent(new PlayerJoinEvent(players.computeIfAbsent(words[1], name -> new Player(name, out))));
                break;
            case "quit":
                // Removes the player without calling any event, unlike a Bukkit server, which
                // fires PlayerQuitEvent.
                players.remove(words[1]);
                break;
            case "kill":
            case "die":
                Player victim = online(words[words.length - 1]);
                victim.setKiller(words[0].equals("kill") ? online(words[1]) : null);
                getPluginManager().callEvent(new PlayerDeathEvent(victim));
                break;
            default:
                if (words.length > 1 && words[1].startsWith("/"))
                    command(online(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                else
                    command(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    private Player online(String name) {
        Player player = players.get(name);
        if (player == null)
            throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    /**
     * The executor's boolean result is dropped, whereas Bukkit sends the command's usage message
     * when an executor returns false.
     */
    private void command(CommandSender sender, String label, String[] args) {
        Command command = plugin.getCommand(label);
        if (command == null)
            out.println("Unknown command: " + label);
        else
            command.execute(sender, label, args);
    }
}
