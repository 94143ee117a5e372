/*
 * Carries one player's name, UUID, kill count and death count together; the fields are final and
 * only read back through getters, so an entry does not change once built.
 */
package me.mivezo.topkill.stats;

import java.util.UUID;

/**
 * One row of topkill_stats; an empty name stands for a player not found.
 */
public class StatsEntry {

    private final String userName;
    private final UUID userUUID;
    /**
     * Boxed, so a count can be null.
     */
    private final Integer kills;
    private final Integer deaths;

    public StatsEntry(String userName, UUID userUUID, Integer kills, Integer deaths) {
        this.userName = userName;
        this.userUUID = userUUID;
        this.kills = kills;
        this.deaths = deaths;
    }

    public String getUserName() {
        return userName;
    }

    public UUID getUserUUID() {
        return userUUID;
    }

    public Integer getKills() {
        return kills;
    }

    public Integer getDeaths() {
        return deaths;
    }
}
