/*
 * Keeps one JDBC connection to MySQL and stores, per player UUID, a name plus kill and death
 * counters. connect must run before initDatabase and before any other call, since the other
 * methods use the stored connection directly. Rows are created once by insertStatsEntry and then
 * only incremented in place. Lookups turn a missing row into a placeholder with an empty name and
 * zero counts, which callers use to detect unknown players.
 */
package me.mivezo.topkill;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.UUID;

import me.mivezo.topkill.stats.StatsEntry;

import org.bukkit.entity.Player;

public class Database {

    /**
     * Set only by connect; stays null if the driver class is missing or the connection fails,
     * which isConnected reports as false.
     */
    private Connection con;

    public void connect(String dbHost, int dbPort, String database, String dbUser, String dbPassword) {
        try {
            // Loads the MySQL driver class by name so DriverManager can resolve the jdbc:mysql
            // URL; user and password travel as URL query parameters.
            Class.forName("com.mysql.jdbc.Driver");
            con = DriverManager.getConnection("jdbc:mysql://" + dbHost + ":" + dbPort + "/" + database + "?"
                    + "user=" + dbUser + "&"
                    + "password=" + dbPassword);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void initDatabase() {
        try {
            if (!isConnected())
                return;
            Statement statement = con.createStatement();
            // Plain CREATE TABLE with no existence check, so on later starts it fails once the
            // table exists and the empty catch below discards that error.
            statement.execute("CREATE TABLE `topkill_stats` ( `uuid` VARCHAR(255) NOT NULL, `name` VARCHAR(255) NOT NULL, `kills` INT NULL, `deaths` INT NULL, PRIMARY KEY (`uuid`), INDEX `name` (`name`) ) COLLATE='latin1_swedish_ci' ENGINE=MyISAM;");
        } catch (SQLException e) {
        }
    }

    public boolean isConnected() {
        try {
            if (this.con == null || this.con.isClosed())
                return false;
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when no row existed for the player's UUID and the insert ran; an existing
     * row or any SQL error gives false. New rows start at zero kills and deaths.
     */
    public Boolean insertStatsEntry(Player ply) {
        try (Statement statement = con.createStatement()) {
            ResultSet resultSet = statement.executeQuery("SELECT * from `topkill_stats` WHERE uuid='" + ply.getUniqueId().toString() + "'");
            if (!resultSet.next()) {
                try (PreparedStatement insert = con.prepareStatement("INSERT INTO `topkill_stats` (uuid, name, kills, deaths) VALUES (?, ?, 0, 0)")) {
                    insert.setString(1, ply.getUniqueId().toString());
                    insert.setString(2, ply.getName());
                    insert.execute();
                }
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void addDeath(Player ply) {
        addDeaths(ply, 1);
    }

    /**
     * Adds the given amount to the stored deaths of the row matching the player's UUID; if the
     * player has no row the UPDATE changes nothing.
     */
    public void addDeaths(Player ply, Integer deaths) {
        try (Statement statement = con.createStatement()) {
            statement.execute("UPDATE `topkill_stats` SET deaths=deaths+"+deaths+" WHERE uuid='"+ply.getUniqueId().toString()+"'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addKill(Player ply) {
        addKills(ply, 1);
    }

    public void addKills(Player ply, Integer kills) {
        try (Statement statement = con.createStatement()) {
            statement.execute("UPDATE `topkill_stats` SET kills=kills+"+kills+" WHERE uuid='"+ply.getUniqueId().toString()+"'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rank is one plus the count of rows with strictly more kills, so ties share a rank: with
     * kills 10, 8, 8, 5 both players on 8 rank 2. An unknown name counts as zero kills; 999 means
     * an SQL error.
     */
    public Integer getRank(String userName) {
        try (Statement statement = con.createStatement()) {
            ResultSet resultSet = statement.executeQuery("SELECT COUNT(*) from `topkill_stats` WHERE kills > "+getStatsEntry(userName).getKills());
            resultSet.next();
            return resultSet.getInt(1) + 1;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 999;
    }

    public Integer getRank(Player ply) {
        try (Statement statement = con.createStatement()) {
            ResultSet resultSet = statement.executeQuery("SELECT COUNT(*) from `topkill_stats` WHERE kills > "+getStatsEntry(ply).getKills());
            resultSet.next();
            return resultSet.getInt(1) + 1;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 999;
    }

    public ArrayList<StatsEntry> getTopStats() {
        return getTopStats(10);
    }

    /**
     * Up to limit rows, most kills first; if reading fails partway, the rows already collected are
     * returned.
     */
    public ArrayList<StatsEntry> getTopStats(Integer limit) {
        ArrayList<StatsEntry> statsEntries = new ArrayList<StatsEntry>();
        try (Statement statement = con.createStatement()) {
            ResultSet resultSet = statement.executeQuery("SELECT * from `topkill_stats` ORDER BY kills DESC LIMIT "+limit);
            while (resultSet.next()) {
                statsEntries.add(new StatsEntry(resultSet.getString("name"), UUID.fromString(resultSet.getString("uuid")), resultSet.getInt("kills"), resultSet.getInt("deaths")));
            }
            return statsEntries;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return statsEntries;
    }

    public StatsEntry getStatsEntry(Player ply) {
        return getStatsEntry(ply.getUniqueId());
    }

    public StatsEntry getStatsEntry(UUID uuid) {
        try (Statement statement = con.createStatement()) {
            ResultSet resultSet = statement.executeQuery("SELECT * from `topkill_stats` WHERE uuid='"+uuid.toString()+"'");
            if (resultSet.next()) {
                return new StatsEntry(resultSet.getString("name"), UUID.fromString(resultSet.getString("uuid")), resultSet.getInt("kills"), resultSet.getInt("deaths"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Not found or failed: an empty name marks the placeholder, which keeps the requested
        // UUID.
        return new StatsEntry("", uuid, 0, 0);
    }

    public StatsEntry getStatsEntry(String userName) {
        try (PreparedStatement statement = con.prepareStatement("SELECT * from `topkill_stats` WHERE name=?")) {
            statement.setString(1, userName);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet.next()) {
                return new StatsEntry(resultSet.getString("name"), UUID.fromString(resultSet.getString("uuid")), resultSet.getInt("kills"), resultSet.getInt("deaths"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Placeholder for an unknown name; the UUID is random because no real one is known, so
        // only the empty name identifies it as missing.
        return new StatsEntry("", UUID.randomUUID(), 0, 0);
    }



}
