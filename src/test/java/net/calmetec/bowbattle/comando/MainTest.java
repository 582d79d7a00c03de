/*
 * Plays the BowBattle plug-in through org.bukkit.Server, which reads plugin.yml, enables the
 * plug-in in a temporary plugins folder and then acts out console lines such as "ann join" or "ann
 * /bb arco". Each test drives named players through run and compares the lines printed to the
 * server output with the expected chat, teleports, drops and inventories. A player has to join
 * before any other action, and passes permission checks only after "op". Each test builds a new
 * Server with no players, while config.yml lives on disk in that test's own folder.
 */
package net.calmetec.bowbattle.comando;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.List;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private Server server;

    @Before
    public void start() throws Exception {
        // Worlds keep their order and a join lands in the first one, world, at 0 64 0, so
        // bowbattle is only reached by teleport.
        server = new Server(plugins.getRoot(), "world", "bowbattle");
    }

    /** Runs console lines and returns what they printed. */
    private List<String> run(String... lines) throws Exception {
        // Output only grows, so its current size marks where this call's lines will start.
        int from = server.output.size();
        for (String line : lines) {
            server.run(line);
        }
        // This is a live view of the shared output list, so read it before the next run call adds
        // more lines.
        return server.output.subList(from, server.output.size());
    }

    @Test
    public void configIsWrittenWhenAbsentAndOnSetspawn() throws Exception {
        Path config = plugins.getRoot().toPath().resolve("BowBattle/config.yml");
        // The default config is saved when the plug-in is enabled, before anyone sets a spawn.
        assertTrue(Files.readString(config).contains("world: nulo"));
        run("ann join", "ann op", "ann /bb setspawn");
        // setspawn stores the player's join position in the first world, 0 64 0.
        assertTrue(Files.readString(config).contains("world: world\n  x: 0.0\n  y: 64.0"));
        Files.writeString(config, "spawn: {}\n");
        // Enabling the plug-in again over an existing file has to leave that file exactly as
        // written.
        new Server(plugins.getRoot(), "world");
        assertEquals("spawn: {}\n", Files.readString(config));
    }

    @Test
    public void bbNeedsPermissionAndKnowsItsSubcommands() throws Exception {
        run("ann join", "bob join", "ann op");
        assertEquals("[ann] §2--------[§b§lBowBattle Commands§2]--------", run("ann /bb").get(0));
        // An unknown subcommand gets the one-line usage.
        assertEquals(List.of("[ann] /bb [join|leave|stats|setspawn|spawn|flechas|arco]"), run("ann /bb salto"));
        assertEquals(List.of("[bob] §cNo tienes permisos"), run("bob /bb"));
        // The console passes every permission check but is still refused because it is not a
        // player.
        assertEquals(List.of("§cSolo los jugadores pueden usar este comando"), run("console /bb"));
    }

    @Test
    public void joinGivesTheKitAndFlechasAndArcoAddToIt() throws Exception {
        run("ann join", "ann op", "ann /bb arco");
        assertEquals(List.of("ann teleported to bowbattle 0.0 15.0 0.0", "[ann] §aHas entrado en la partida",
                "ann: [BOW x1, GOLDEN_APPLE x5, ARROW x64, ARROW x64, ARROW x64, BOW x1] armour "
                        + "[IRON_HELMET x1, IRON_CHESTPLATE x1, IRON_LEGGINGS x1, IRON_BOOTS x1]"),
                run("ann /bb join", "ann /bb flechas", "ann /bb arco", "ann inventory"));
    }

    @Test
    public void spawnAndLeaveGoToTheSavedSpawn() throws Exception {
        run("ann join", "ann op");
        // Two commands give only one line, because leave prints nothing when no spawn is saved.
        assertEquals(List.of("[ann] §cNo has puesto el spawn"), run("ann /bb spawn", "ann /bb leave"));
        run("ann /bb setspawn", "ann /bb join");
        String back = "ann teleported to world 0.0 64.0 0.0";
        assertEquals(List.of(back, back), run("ann /bb spawn", "ann /bb leave"));
    }

    @Test
    public void statsShowWhatTheServerCounted() throws Exception {
        run("ann join", "bob join", "ann die bob", "bob op");
        // subList(2, 4) skips the two header lines; bob is credited one kill, and ann's death is
        // not counted against him.
        assertEquals(List.of("[bob] §7Muertes: §c0", "[bob] §7Asesinatos: §a1"), run("bob /bb stats").subList(2, 4));
    }

    @Test
    public void dropAndBreakNeedPermission() throws Exception {
        run("ann join", "bob join", "ann op", "ann /bb arco");
        // bob is not op, so both of his events are cancelled, while ann drops her first item, the
        // bow.
        assertEquals(List.of("[bob] §cNo puedes tirar objetos", "bob dropped nothing", "[bob] §cNo puedes romper bloques",
                "bob kept the block", "ann dropped BOW x1", "ann broke the block"),
                run("bob drop", "bob break", "ann drop", "ann break"));
    }

    @Test
    public void joinAndQuitAreAnnouncedAndANewPlayerWelcomedOnce() throws Exception {
        // The welcome line appears only on ann's first join, because on the second join she has
        // played before.
        assertEquals(List.of("§7§bann§7, es nuevo! Dadle la bienvenida!", "§aann §7ha entrado!", "§cann §7ha salido!",
                "§aann §7ha entrado!"), run("ann join", "ann quit", "ann join"));
        run("ann op", "ann /bb join", "ann /bb setspawn");
        // A first-time join sends the player to the arena even though a spawn has since been
        // saved.
        assertTrue(run("bob join").contains("bob teleported to bowbattle 0.0 15.0 0.0"));
    }

    @Test
    public void deathDropsNothingAndNamesTheKiller() throws Exception {
        run("ann join", "bob join", "ann op", "ann /bb arco");
        assertEquals(List.of("[ann] §7Te mato §bbob", "ann dropped []", "§cann §7fue asesinado por §abob"),
                run("ann die bob"));
        // With no killer, the server's own death message is left unchanged, and the drops are
        // still emptied.
        assertEquals(List.of("bob dropped []", "bob died"), run("bob die"));
    }

    @Test
    public void hungerKeepsTheFoodLevel() throws Exception {
        // Index 2 comes after the two join lines; the level stays 20 rather than the lowered 19.
        assertEquals("ann food level 20", run("ann join", "ann hunger").get(2));
    }
}
