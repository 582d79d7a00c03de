// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
    public int level;

    public FoodLevelChangeEvent(int level) { this.level = level; }
    /**
     * Stores any value, unlike Bukkit, which clamps it to 0 through 20.
     */
    public void setFoodLevel(int level) { this.level = level; }
}
