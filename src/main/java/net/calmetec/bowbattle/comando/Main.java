/*
 * Runs a bow-combat game mode from one class that is both the plugin and its event listener.
 * Enabling it registers the listener and writes the default config only when config.yml is absent.
 * The command handler picks a subcommand from the first argument. join sends the player to a fixed
 * point in the world "bowbattle" with a kit. leave and spawn, like a player's login, go to a
 * global spawn stored under spawn.* keys, which setspawn writes. The event handlers check
 * permissions for item drops and block breaking, clear death drops, keep hunger full and set join
 * and quit messages.
 */
package net.calmetec.bowbattle.comando;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {


    /**
     * Static handle to the running plugin, set in onEnable; it is null before the plugin is
     * enabled.
     */
    public static Main instance;

    public void onEnable() {

        //TE REGISTRO
        instance = this;
        // Registering this instance is what lets the @EventHandler methods below receive events;
        // without it none of them would run.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);


        //CARGO EL CONFIG
        File config = new File(this.getDataFolder()+ File.separator + "config.yml");
        // Defaults are copied only when config.yml is missing, so a file the server owner already
        // edited is left as it is.
        if(!config.exists())
        {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    public void onDisable() {

    }

    //COMANDOS
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The console and command blocks get this message and true, so Bukkit shows no usage text,
        // and every branch below can treat the sender as a Player.
        if (!(sender instanceof Player)){
            sender.sendMessage(color("&cSolo los jugadores pueden usar este comando"));
            return true;
        }
        Player p = (Player)sender;

//PAGINA DE BB COMMANDS
        if (cmd.getName().equalsIgnoreCase("bb")){
            // The bowbattle.bb permission guards only the bare /bb help page; with arguments,
            // control falls through to the subcommand checks, and most of them test their own
            // permission.
            if (!(sender.hasPermission("bowbattle.bb"))){
                sender.sendMessage(color(getConfig().getString("messages.no-permissions")));
                return true;
            }
            // With no arguments the help page is printed and the method returns before anything
            // reads args[0].
            if (args.length == 0){

                p.sendMessage(color("&2--------[&b&lBowBattle Commands&2]--------"));
                p.sendMessage(color(""));
                p.sendMessage(color("&7- /bb join &f- Es para entrar en la partida"));
                p.sendMessage(color("&7- /bb leave &f- Es para salir de la partida"));
                p.sendMessage(color("&7- /bb stats &f- Es para saber tus estadisticas"));
                p.sendMessage(color("&7- /bb setspawn &f- Es para poner el spawn global"));
                p.sendMessage(color("&7- /bb spawn &f- Es para ir al spawn global que has situado"));
                p.sendMessage(color("&7- /bb flechas &f- Es para obtener flechas cuando se te acaben"));
                p.sendMessage(color("&7- /bb arco &f- Es para obtener un arco cuando se te destruya"));
                return true;
            }
        }
//UNIRSE A LA PARTIDA
        if (args[0].equalsIgnoreCase("join")) {
            if (!(sender.hasPermission("bowbattle.join"))){
                sender.sendMessage(color(getConfig().getString("messages.no-permissions")));
                return true;
            }
            //TELEPORTARSE AL INICIO DE LA PARTIDA EN EL MUNDO :_
            final World w = Bukkit.getWorld("bowbattle");
            // join always uses x=0, y=15, z=0 in the world named bowbattle, not the spawn saved by
            // setspawn.
            final Location l = new Location(w, 0.0D, 15D, 0.0D);
            p.teleport(l);

            p.sendMessage(color(getConfig().getString("messages.onJoin")));
            //kit de inicio
            p.getInventory().clear();

            p.getInventory().addItem(new ItemStack(Material.BOW, 1)); //1 arco
            p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
            p.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
            p.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
            p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS)); //botas de hierro
            p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 5));//manzanas
            p.getInventory().addItem(new ItemStack(Material.ARROW, 64));//num de flechas
            return true;
        }

//LEAVE COMMAND U_U
        if (args[0].equalsIgnoreCase("leave")) {
            if (!(sender.hasPermission("bowbattle.leave"))){
                sender.sendMessage(color(getConfig().getString("messages.no-permissions")));
            }else{
                // A spawn.world value containing "nulo" means no spawn is set; in that case leave
                // silently does nothing, while the spawn subcommand tells the player.
                if (!(getConfig().getString("spawn.world").contains("nulo"))){
                    double x= getConfig().getDouble("spawn.x");
                    double y= getConfig().getDouble("spawn.y");
                    double z= getConfig().getDouble("spawn.z");
                    String mundo = getConfig().getString("spawn.world");
                    // Only x, y, z and the world name are stored, so the teleport uses Location's
                    // default yaw and pitch.
                    Location l = new Location(Bukkit.getWorld(mundo), x , y, z);
                    p.teleport(l);


                }
            }
            return true;
        }
//STATS XD
        if (args[0].equalsIgnoreCase("stats")) {
            if (!(sender.hasPermission("bowbattle.stats"))){
                sender.sendMessage(color(getConfig().getString("messages.no-permissions")));
                return true;
            }else{
                p.sendMessage(color(getConfig().getString("stats.name")) + p.getName());
                p.sendMessage(color(getConfig().getString("stats.white")));
                p.sendMessage(color(getConfig().getString("stats.deaths")) + p.getStatistic(Statistic.DEATHS));
                p.sendMessage(color(getConfig().getString("stats.kills")) + p.getStatistic(Statistic.PLAYER_KILLS));

            }
            return true;
        }
//SET SPAWN GLOBAL
        if (args[0].equalsIgnoreCase("setspawn")) {
            if (sender.hasPermission("bowbattle.setspawn")){
                // setspawn stores the exact position and world name; saveConfig writes them to
                // disk and reloadConfig reads the file back, so later getConfig calls see the new
                // values.
                getConfig().set("spawn.x", p.getLocation().getX());
                getConfig().set("spawn.y", p.getLocation().getY());
                getConfig().set("spawn.z", p.getLocation().getZ());
                getConfig().set("spawn.world",p.getWorld().getName());
                saveConfig();
                reloadConfig();
                p.sendMessage(color("&2El spawn global ha se ha añadido con exito"));
            }else{
                sender.sendMessage(color(getConfig().getString("messages.no-permissions")));
            }
            return true;
        }
//TELEPORTARTE AL SPAWN GLOBAL
        if (args[0].equalsIgnoreCase("spawn")) {
            if (sender.hasPermission("bowbattle.spawn")){
                // The same "nulo" check as leave and join; an unset spawn is told to the player.
                if (!(getConfig().getString("spawn.world").contains("nulo"))){
                    double x= getConfig().getDouble("spawn.x");
                    double y= getConfig().getDouble("spawn.y");
                    double z= getConfig().getDouble("spawn.z");
                    String mundo = getConfig().getString("spawn.world");
                    Location l = new Location(Bukkit.getWorld(mundo), x , y, z);
                    p.teleport(l);
                }else{
                    sender.sendMessage(color(getConfig().getString("messages.no-has-puesto-spawn")));
                }
            }else{
                sender.sendMessage(color(getConfig().getString("messages.no-permissions")));
            }

            return true;
        }
//DAR FLECHAS
        if (args[0].equalsIgnoreCase("flechas")){
            p.getInventory().addItem(new ItemStack(Material.ARROW, 64));
            p.getInventory().addItem(new ItemStack(Material.ARROW, 64));
            return true;
        }
//DAR ARCOS
        if (args[0].equalsIgnoreCase("arco")){
            p.getInventory().addItem(new ItemStack(Material.BOW, 1));
            return true;
        }



        // An unmatched subcommand returns false, which makes Bukkit show the command's usage text.
        return false;
    }


    //DROPEAR ITEMS
    @EventHandler
    public void alDropear(PlayerDropItemEvent e) {
        // Players with bowbattle.drop may drop items; for everyone else the event is cancelled, so
        // the item stays in the inventory.
        if (e.getPlayer().hasPermission("bowbattle.drop")){
            e.setCancelled(false);
        }else {
            e.getPlayer().sendRawMessage(color(getConfig().getString("messages.no-permissions-dropear")));
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void alEntrar(PlayerJoinEvent e){

        // Two handlers listen to PlayerJoinEvent; this one moves each joining player to the global
        // spawn when one is set, reading the same keys as leave and spawn.
        if (!(getConfig().getString("spawn.world").contains("nulo"))){
            double x= getConfig().getDouble("spawn.x");
            double y= getConfig().getDouble("spawn.y");
            double z= getConfig().getDouble("spawn.z");
            String mundo = getConfig().getString("spawn.world");
            Location l = new Location(Bukkit.getWorld(mundo), x , y, z);
            e.getPlayer().teleport(l);



        }

    }
//ROMPER BLOQUE
    @EventHandler
    public void alRomperUnBloque(final BlockBreakEvent e)
    {
        // Breaking blocks follows the same rule as dropping: it needs bowbattle.romperbloques,
        // otherwise the event is cancelled and the block stays.
        if (e.getPlayer().hasPermission("bowbattle.romperbloques")){
            e.setCancelled(false);
        }else {
            e.setCancelled(true);
            e.getPlayer().sendRawMessage(color(getConfig().getString("messages.no-permissions-romper")));
        }
    }

//--------------------------------------------
//CUANDO MUERES O reciben PVP
    @EventHandler

    public void onPlayerNewDeath(PlayerDeathEvent e){
        Player p = e.getEntity(); //tu
        Player k = p.getKiller(); //el que te mato
        // Emptying the drop list means nothing falls to the ground when a player dies.
        e.getDrops().clear();//no dropear inventario

        //sin asesino (caida, lava...) se deja el mensaje por defecto
        if (k != null) {
            // The custom message replaces the default death broadcast, and the victim also gets a
            // private line naming the killer.
            e.setDeathMessage(color("&c" + p.getName() + " &7fue asesinado por &a" + k.getName()));
            p.sendMessage(color("&7Te mato &b" + k.getName()));
        }


    }

//NO FOOD
    @EventHandler
    public void noFood(FoodLevelChangeEvent e){
        // The food level is forced to 20, the maximum, on every change, so hunger never drops.
        e.setFoodLevel(20);
    }


    //PARA QUE EL ON QUIT :O
    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // Replaces the default quit broadcast; it uses the display name, which can differ from
        // getName.
        e.setQuitMessage(color("&c" +  p.getDisplayName() + " &7ha salido!"));

    }


    //ALGUIEN SE UNE, MENSAJE DE ENTREO
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // hasPlayedBefore is false only on a player's first login to this server, and that is what
        // triggers the welcome broadcast.
        e.setJoinMessage(color("&a" +  p.getDisplayName() +  " &7ha entrado!"));


        if (!p.hasPlayedBefore()) {
            //NUEVO
            Bukkit.broadcastMessage(color("&7&b" +  p.getName() + "&7, es nuevo! Dadle la bienvenida!"));
        }
    }


    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        e.getPlayer();
    }






    //PARA QUE CAMBIE EL COLOR DE LOS MENSAJES :_
    public String color(String text )
    {
        // Turns '&' followed by a code character into Minecraft's section-sign color codes; for
        // example "&cHola" comes back as red "Hola", and text without '&' is returned unchanged.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
