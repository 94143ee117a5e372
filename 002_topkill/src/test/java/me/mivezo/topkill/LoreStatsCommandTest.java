/*
 * Plays GAME before each test and checks the /stats replies to Bob, where each reply is a heading
 * naming the view, then the stats block, then a closing row of equals signs.
 */
package me.mivezo.topkill;

import static me.mivezo.topkill.PluginFixture.to;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/** 002_topkill's /stats, framed by the lore lines. */
public class LoreStatsCommandTest {

    @Rule
    public final PluginFixture plugin = new PluginFixture(PluginFixture.GAME);

    @Test
    public void ownStatsOrNotFound1() {
        assertEquals(to("Bob", "=== My stats ===", "--- TopKill ---", "Your stats", "Rank: 2", "Name kills | deaths", "§fBob §a1 §7| §a1",
                "----------------", "================="), plugin.run("Bob /stats"));
        // The console's reply gets no heading or closing line.
        assertEquals(List.of("You have no stats yet."), plugin.run("stats"));
    }

    @Test
    public void topInAnyCaseWithOnlineGreenAndOfflineRed() {
        // Only the top view adds an empty line after the heading and another before the closing
        // line.
        assertEquals(to("Bob", "=== Top kills ===", "", "--- TopKill ---", "Top 10 by kills", "1. §aAlice - 2 kills, 0 deaths",
                "2. §aBob - 1 kills, 1 deaths", "3. §cCarol - 0 kills, 2 deaths", "", "================="), plugin.run("Bob /stats ToP"));
    }

    @Test
    public void otherPlayerInAnyCaseOrNotFound2() {
        assertEquals(to("Bob", "=== Player rank ===", "--- TopKill ---", "Stats of a player", "Rank: 3", "Name kills | deaths", "Carol §a0 §7| §a2",
                "----------------", "================="), plugin.run("Bob /stats carol"));
        // The not-found reply stays a single line, without heading or closing.
        assertEquals(to("Bob", "No stats for that player."), plugin.run("Bob /stats nobody"));
    }
}
