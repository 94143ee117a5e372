// Stand-in for the Bukkit API (not the real one): only the members called here.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);
}
