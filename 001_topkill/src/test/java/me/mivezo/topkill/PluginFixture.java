package me.mivezo.topkill;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.junit.rules.ExternalResource;

import standin.StandInServer;

/**
 * The plugin as the stand-in server loads it, against the MariaDB of .ci/mariadb. As a rule, each
 * test starts it with no config file and no topkill_stats, after which it runs the given console
 * lines; the table is dropped after the test.
 */
public class PluginFixture extends ExternalResource {

    public static final File CONFIG = new File("plugins/TopKill/config.yml");
    /** Alice kills Bob and Carol, Bob kills Carol, then Carol goes offline. */
    public static final String[] GAME = {"join Alice", "join Bob", "join Carol", "kill Alice Bob", "kill Alice Carol",
            "kill Bob Carol", "quit Carol"};

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final String[] lines;
    private StandInServer server;

    public PluginFixture(String... lines) {
        this.lines = lines;
    }

    @Override
    protected void before() throws Exception {
        CONFIG.delete();
        dropTable();
        start();
        run(lines);
    }

    @Override
    protected void after() {
        dropTable();
    }

    private static void dropTable() {
        try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/topkill?user=topkill&password=topkill")) {
            con.createStatement().execute("DROP TABLE IF EXISTS topkill_stats");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the plugin on a new server, with the config file and table as they are. */
    public void start() throws Exception {
        server = new StandInServer(new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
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
