package me.mivezo.topkill;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The plugin as the stand-in server loads it, against the MariaDB of .ci/mariadb. */
public class PluginFixture {

    public static final File CONFIG = new File("plugins/TopKill/config.yml");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final StandInServer server = new StandInServer(new PrintStream(out, true, StandardCharsets.UTF_8));

    /** Starts with the config file and table as they are. */
    public PluginFixture() throws Exception {
        server.load(getClass().getClassLoader());
    }

    /** Starts with no config file and no topkill_stats table. */
    public static PluginFixture empty() throws Exception {
        CONFIG.delete();
        try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/topkill?user=topkill&password=topkill")) {
            con.createStatement().execute("DROP TABLE IF EXISTS topkill_stats");
        }
        return new PluginFixture();
    }

    /** Starts empty, then Alice kills Bob and Carol, Bob kills Carol, and Carol goes offline. */
    public static PluginFixture afterGame() throws Exception {
        PluginFixture plugin = empty();
        plugin.run("join Alice", "join Bob", "join Carol", "kill Alice Bob", "kill Alice Carol", "kill Bob Carol", "quit Carol");
        return plugin;
    }

    /** Runs console lines and returns the lines they printed. */
    public List<String> run(String... lines) {
        out.reset();
        for (String line : lines)
            server.line(line);
        return List.of(out.toString(StandardCharsets.UTF_8).split("\n"));
    }

    /** The messages as the server prints them for the player NAME. */
    public static List<String> to(String name, String... messages) {
        return Arrays.stream(messages).map(message -> "[" + name + "] " + message).toList();
    }
}
