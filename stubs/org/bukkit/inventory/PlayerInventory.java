// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
    public final List<ItemStack> items = new ArrayList<>();
    public final ItemStack[] armour = new ItemStack[4];

    public void clear() {
        items.clear();
        Arrays.fill(armour, null);
    }

    /**
     * Unlike Bukkit, stacks never merge, and overflow past 36 slots is discarded rather than
     * returned.
     */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            if (items.size() < 36) {
                items.add(stack);
            }
        }
    }

    public void setHelmet(ItemStack stack) { armour[0] = stack; }
    public void setChestplate(ItemStack stack) { armour[1] = stack; }
    public void setLeggings(ItemStack stack) { armour[2] = stack; }
    public void setBoots(ItemStack stack) { armour[3] = stack; }

    @Override
    public String toString() { return items + " armour " + Arrays.toString(armour); }
}
