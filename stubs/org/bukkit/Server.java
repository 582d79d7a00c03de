// Minecraft server stand-in: loads the plug-in in plugin.yml and plays its players from console lines.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    public final List<String> output = new ArrayList<>();
    final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Map<String, String>> commands;
    private final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder, String... worldNames) throws ReflectiveOperationException {
        Bukkit.server = this;
        for (String name : worldNames) {
            worlds.put(name, new World(name));
        }
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), args);
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            server.run(console.nextLine());
        }
        server.plugin.onDisable();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public boolean hasPermission(String permission) { return true; }
    public void sendMessage(String message) { print(message); }

    public void print(String text) {
        if (text != null) {
            output.add(text);
            System.out.println(text);
        }
    }

    /** Runs a console line: NAME ACTION [ARGS]; NAME console is the console. */
    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        String name = words[0], action = words.length > 1 ? words[1] : "";
        Player player = players.computeIfAbsent(name, Player::new);
        CommandSender sender = name.equals("console") ? this : player;
        List<ItemStack> items = player.getInventory().items;
        if (!player.online && !action.equals("join") && sender == player) {
            print(name + " is not online");
        } else if (action.equals("join")) {
            player.online = true;
            player.joins++;
            player.food = 20;
            player.location = new Location(worlds.values().iterator().next(), 0, 64, 0);
            print(fire(new PlayerJoinEvent(), player, name + " joined the game").message);
        } else if (action.equals("op")) {
            player.op = true;
            print(name + " is now an operator");
        } else if (action.startsWith("/") && commands.containsKey(action.substring(1))) {
            String label = action.substring(1);
            // Bukkit replaces <command> in the usage text with the label, but this sends the usage
            // exactly as plugin.yml writes it.
            if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
                sender.sendMessage(commands.get(label).get("usage"));
            }
        } else if (action.equals("drop")) {
            boolean cancelled = fire(new PlayerDropItemEvent(), player, null).cancelled;
            print(name + " dropped " + (cancelled || items.isEmpty() ? "nothing" : items.remove(0)));
        } else if (action.equals("break")) {
            print(name + (fire(new BlockBreakEvent(), player, null).cancelled ? " kept" : " broke") + " the block");
        } else if (action.equals("hunger")) {
            // Cancelling has no effect here: Bukkit would keep the old food level, while this
            // applies whatever level the handlers leave.
            player.food = fire(new FoodLevelChangeEvent(player.food - 1), player, null).level;
            print(name + " food level " + player.food);
        } else if (action.equals("interact")) {
            fire(new PlayerInteractEvent(), player, null);
            print(name + " interacted");
        } else if (action.equals("die")) {
            Player killer = players.get(words.length > 2 ? words[2] : "");
            player.killer = killer != null && killer.online ? killer : null;
            player.deaths++;
            String message = name + " died";
            if (player.killer != null) {
                killer.kills++;
                message = name + " was slain by " + killer.getName();
            }
            PlayerDeathEvent death = new PlayerDeathEvent();
            // Only the item list becomes drops; Bukkit also drops the worn armour, which here is
            // just cleared.
            death.drops.addAll(items);
            player.getInventory().clear();
            fire(death, player, message);
            print(name + " dropped " + death.drops);
            print(death.message);
        } else if (action.equals("inventory")) {
            print(name + ": " + player.getInventory());
        } else if (action.equals("quit")) {
            print(fire(new PlayerQuitEvent(), player, name + " left the game").message);
            player.online = false;
        } else {
            print("Unknown: " + line);
        }
    }

    private <E extends Event> E fire(E event, Player player, String message) throws ReflectiveOperationException {
        event.player = player;
        event.message = message;
        pluginManager.callEvent(event);
        return event;
    }
}
