// Bukkit API stand-in.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static World getWorld(String name) { return server.worlds.get(name); }
    /**
     * Prints the message once to the server output, not to each player as Bukkit does.
     */
    public static void broadcastMessage(String message) { server.print(message); }
}
