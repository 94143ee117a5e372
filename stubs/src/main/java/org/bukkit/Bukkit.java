// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    /** The online player with this UUID, or null. */
    public static Player getPlayer(UUID id) {
        return server.getPlayer(id);
    }
}
