// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    BOW, ARROW, GOLDEN_APPLE, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
