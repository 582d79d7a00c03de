// Bukkit API stand-in.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
    public final List<ItemStack> drops = new ArrayList<>();

    public Player getEntity() { return player; }
    public List<ItemStack> getDrops() { return drops; }
    public void setDeathMessage(String message) { this.message = message; }
}
