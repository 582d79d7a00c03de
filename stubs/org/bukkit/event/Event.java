// Bukkit API stand-in.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Every event here carries a player, a message and a cancel flag, unlike Bukkit's base Event.
 */
public class Event {
    public Player player;
    public boolean cancelled;
    public String message;

    public Player getPlayer() { return player; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
