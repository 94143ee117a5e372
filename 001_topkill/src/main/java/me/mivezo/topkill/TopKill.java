/*
 * Listens for joins and deaths to keep the kill table current: a join ensures the player has a
 * row, and a death is counted only when another player did the killing.
 */
package me.mivezo.topkill;

import me.mivezo.topkill.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class TopKill implements Listener {

    public static void onLoad() {}

    public static void onEnable() {

    }



    @EventHandler
    public void on(PlayerJoinEvent e) {
        Main.mysql.insertStatsEntry(e.getPlayer());
    }

    @EventHandler
    public void on(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = event.getEntity().getKiller();

        // Deaths with no player killer, and self-kills, leave both counters unchanged.
        if (killer != null)
            if (!victim.equals(killer)) {
                Main.mysql.addDeath(victim);
                Main.mysql.addKill(killer);
            }
    }
}
