/*
 * Drives the plugin with console lines through the fixture, then reads results back through the
 * static Main.mysql: a player's row, ranks and the top list. Players built here have no output
 * stream and serve only as lookup keys; since their UUID follows from the name, they match the
 * players the server created.
 */
package me.mivezo.topkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.UUID;

import me.mivezo.topkill.main.Main;
import me.mivezo.topkill.stats.StatsEntry;

import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;

/** Start, join, death and the stats store, each from an empty topkill_stats. */
public class PluginTest {

    @Rule
    public final PluginFixture plugin = new PluginFixture();

    private static Player player(String name) {
        return new Player(name, null);
    }

    /**
     * Joins name, kills and deaths into one string such as "Alice 1 0", so a failure shows all
     * three together.
     */
    private static void assertStats(String name, int kills, int deaths) {
        StatsEntry entry = Main.mysql.getStatsEntry(player(name));
        assertEquals(name + " " + kills + " " + deaths, entry.getUserName() + " " + entry.getKills() + " " + entry.getDeaths());
    }

    @Test
    public void startWritesConfigCreatesTableAndRestartKeepsRows() throws Exception {
        assertTrue(PluginFixture.CONFIG.exists());
        plugin.run("join Alice", "join Bob", "kill Alice Bob");
        // A new server on the same config and table, so Alice's kill must survive the restart.
        plugin.start();
        assertStats("Alice", 1, 0);
    }

    @Test
    public void firstJoinAddsRowAndRejoinKeepsIt() {
        plugin.run("join Alice", "join Bob");
        assertStats("Alice", 0, 0);
        // Rejoining must neither reset nor duplicate Alice's row, so the top list still holds two.
        plugin.run("kill Alice Bob", "quit Alice", "join Alice");
        assertStats("Alice", 1, 0);
        assertEquals(2, Main.mysql.getTopStats().size());
    }

    @Test
    public void onlyKillsByAnotherPlayerCount() {
        plugin.run("join Alice", "join Bob", "kill Alice Bob");
        assertStats("Alice", 1, 0);
        assertStats("Bob", 0, 1);
        // A death without a killer and a self-kill change no count.
        plugin.run("die Alice", "kill Bob Bob");
        assertStats("Alice", 1, 0);
        assertStats("Bob", 0, 1);
    }

    @Test
    public void storeAddsAnyAmountAndTiesShareRank() {
        plugin.run("join A", "join B", "join C", "join D");
        Main.mysql.addKills(player("A"), 10);
        Main.mysql.addKills(player("B"), 10);
        Main.mysql.addKills(player("C"), 7);
        Main.mysql.addDeaths(player("D"), 3);
        assertStats("D", 0, 3);
        // A and B tie at 10 and share rank 1; C is then 3, not 2, and D, with 0 kills, 4.
        assertEquals(List.of(1, 1, 3, 4), List.of(Main.mysql.getRank("A"), Main.mysql.getRank(player("B")),
                Main.mysql.getRank("C"), Main.mysql.getRank("D")));
        // An unknown name ranks as 0 kills.
        assertEquals(4, (int) Main.mysql.getRank("nobody"));
    }

    @Test
    public void topListsTenWithMostKillsFirst() {
        for (int i = 0; i < 11; i++)
            plugin.run("join P" + i);
        Main.mysql.addKills(player("P4"), 2);
        Main.mysql.addKill(player("P9"));
        List<StatsEntry> top = Main.mysql.getTopStats();
        // Eleven joined, so the list stops at ten; P4's 2 kills lead P9's 1.
        assertEquals(10, top.size());
        assertEquals("P4 P9", top.get(0).getUserName() + " " + top.get(1).getUserName());
    }

    @Test
    public void unknownPlayerGivesEntryWithEmptyName() {
        UUID id = UUID.randomUUID();
        assertEquals(id, Main.mysql.getStatsEntry(id).getUserUUID());
        assertEquals("", Main.mysql.getStatsEntry(id).getUserName());
        assertEquals("", Main.mysql.getStatsEntry("nobody").getUserName());
        assertEquals("", Main.mysql.getStatsEntry(player("nobody")).getUserName());
    }
}
