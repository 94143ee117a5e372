// Stand-in for the Bukkit API (not the real one): only the members called here.
package org.bukkit.event;

public interface Listener {
}
