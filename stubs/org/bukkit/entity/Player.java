// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    public boolean op, online;
    public int joins, food, deaths, kills;
    public Location location;
    public Player killer;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public boolean hasPlayedBefore() { return joins > 1; }
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }
    public void sendRawMessage(String message) { sendMessage(message); }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }

    public void teleport(Location to) {
        location = to;
        Bukkit.getServer().print(name + " teleported to " + to);
    }

    public Player getKiller() { return killer; }
    /**
     * Any statistic other than DEATHS gives the kill count here, while Bukkit keeps a value for
     * each statistic.
     */
    public int getStatistic(Statistic statistic) { return statistic == Statistic.DEATHS ? deaths : kills; }
}
