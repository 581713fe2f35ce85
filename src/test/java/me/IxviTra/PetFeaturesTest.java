/*
 * Drives the plug-in through PetServer's console, one feature per test. Each test builds a fresh
 * server over its own temporary folder and usually buys a pet with buy. It then types console
 * lines with run and checks what they print. It also reads the pet's entity line through pet, the
 * player line, and config keys through config. Steps within a test must stay in order, since each
 * acts on what the earlier ones left: a joined player, money added, an item held, a menu open.
 */
package me.IxviTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One short test for each feature of the plug-in, played at the stand-in server's console. */
class PetFeaturesTest {
	/**
	 * A fresh pet's entity name: the default name Pet with a level suffix at level 0. Tests that
	 * rename or level the pet write their own expected text.
	 */
	static final String NAME = "Pet §7(§fLvl:§c0§7)";

	@TempDir
	Path dir;

	/**
	 * Reads the saved file from disk, unlike config, which reads the plug-in's configuration in
	 * memory; the two differ until the plug-in saves.
	 */
	private String file() throws Exception {
		return new String(Files.readAllBytes(dir.resolve("Pets/config.yml")), StandardCharsets.UTF_8);
	}

	@Test
	void enableSavesTheConfigAndDisableSavesItAgain() throws Exception {
		PetServer s = new PetServer(dir);
		assertTrue(Files.exists(dir.resolve("Pets/config.yml")));
		s.buy("Steve", 5000, "Wolf");
		// The permission is granted in mixed case here, while other tests grant it in lower case;
		// both must pass the plug-in's VIP check.
		s.run("perm Steve Xypet.Vip", "Steve /pet change pig");
		// The change so far lives only in memory and the file still holds Wolf, so the next
		// assertion proves that shutdown writes the file.
		assertFalse(file().contains("StevePet: Pig"));
		s.server.shutdown();
		assertTrue(file().contains("StevePet: Pig"), file());
	}

	@Test
	void helpListsTheSubcommands() throws Exception {
		// No pet is bought, so help must not need one.
		String out = new PetServer(dir).run("join Steve", "Steve /pet");
		assertTrue(out.contains("[Steve] §e        §lPETS"), out);
		assertTrue(out.contains("[Steve]  §6§ §e/pet §6here"), out);
		assertTrue(out.contains("[Steve]  §6§ §e/pet §6Gui"), out);
	}

	@Test
	void signShopSellsAPaidPet() throws Exception {
		PetServer s = new PetServer(dir);
		// 5000 minus the 1500 the Wolf sign takes leaves the 3500 balance checked below.
		String out = s.buy("Steve", 5000, "Wolf");
		assertTrue(out.contains("[Steve] §a§oHai comprato un Pet! §9[§f/pet§9]"), out);
		// The pet is a baby Wolf with 300 health, placed one block above the owner, who stands at
		// y 64 after joining.
		assertTrue(s.pet("Steve").startsWith("#2 Wolf \"" + NAME + "\" 300.0/300.0 baby world 0.0 65.0 0.0"));
		assertTrue(s.run("player Steve").contains("balance 3500.0"));
		assertEquals("Si", s.config("SteveLoHa"));
		assertEquals("Wolf", s.config("StevePet"));
		assertEquals("0", s.config("SteveSpeed"));
		assertEquals("100", s.config("SteveHP"));
	}

	@Test
	void vipSignReplacesThePetForFree() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		// The rename comes before the VIP permission; the VIP purchase then resets the stored name
		// to Pet.
		s.run("Steve /pet name Fido", "perm Steve xypet.vip");
		String out = s.run("sign Steve " + PetServer.SHOP + "|§dBat");
		assertTrue(out.contains("[Steve] §5Vip Pet §eacquisito! §9[§f/pet§9]"), out);
		assertTrue(s.pet("Steve").contains(" Bat \"" + NAME + "\""));
		// The old Wolf must be removed, not left beside the new Bat.
		assertFalse(s.run("entities").contains(" Wolf "));
		assertEquals("Pet", s.config("SteveNome"));
		// The balance was 0 after the 1500 Wolf, and stays 0, so the VIP sign charges nothing.
		assertTrue(s.run("player Steve").contains("balance 0.0"));
	}

	@Test
	void hereSummonsTheStoredPetAboveTheOwner() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Cow");
		// No tick runs, so only the here command can have moved the pet to one block above the new
		// spot.
		String out = s.run("tp Steve world 10 64 10", "Steve /pet here");
		assertTrue(out.contains("[Steve] §aHai richiamato il tuo pet!"), out);
		assertTrue(s.pet("Steve").contains(" Cow \"" + NAME + "\" 100.0/100.0 baby world 10.0 65.0 10.0"));
		// One entity line: summoning replaces the pet rather than adding a second, and players are
		// not listed.
		assertEquals(1, s.run("entities").split("\n").length);
	}

	@Test
	void awayRemovesThePetAndItsEffects() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Sheep");
		// Data value 1 is the apple kind that the enchanted-apple test relies on; eating it gives
		// the owner effects.
		s.run("hold Steve GOLDEN_APPLE 1 1", "eat Steve");
		String out = s.run("Steve /pet away");
		assertTrue(out.contains("[Steve] §cHai mandato a riposo il tuo Pet!"), out);
		assertNull(s.pet("Steve"));
		// Nothing between "effects:" and "balance" means no effect is left, so away also clears
		// the apple's effects.
		assertTrue(s.run("player Steve").contains("effects: balance"));
	}

	@Test
	void nameRenamesAndResummons() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Pig");
		// The & colour code is stored raw in the config, but the pet's shown name carries it
		// translated to §.
		String out = s.run("Steve /pet name &aFido");
		assertTrue(out.contains("[Steve] §aHai cambiato nome al tuo Pet!"), out);
		assertTrue(s.pet("Steve").contains(" Pig \"§aFido §7(§fLvl:§c0§7)\""));
		assertEquals("&aFido", s.config("SteveNome"));
	}

	@Test
	void changeStoresTheCapitalisedTypeForVips() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Pig");
		// The lower-case argument ocelot becomes Ocelot both as the entity type and in the config.
		String out = s.run("perm Steve Xypet.Vip", "Steve /pet change ocelot");
		assertTrue(out.contains("[Steve] §aHai cambiato il tuo pet!"), out);
		assertTrue(s.pet("Steve").contains(" Ocelot \""));
		assertEquals("Ocelot", s.config("StevePet"));
	}

	@Test
	void menuOpensEachShopAndCancelsEveryClick() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		// /pet gui opens the 9-slot main menu, whose slot 8 holds the close item.
		String out = s.run("Steve /pet gui");
		assertTrue(out.contains("[Steve] opens \"§b§lIl tuo Pet\" (9 slots)"), out);
		assertTrue(out.contains("  8 REDSTONE_BLOCK:0 \"§cChiudi\""), out);
		// Slot 3 of the main menu closes it and opens the speed shop, whose slot 13 shows the
		// tier-1 price.
		out = s.run("click Steve 3");
		assertTrue(out.contains("[Steve] closes \"§b§lIl tuo Pet\""), out);
		assertTrue(out.contains("[Steve] opens \"§ePet§cShop §aVelocità\" (27 slots)"), out);
		assertTrue(out.contains("  13 ANVIL:0 \"Speed 1 §e§o200000$\""), out);
		// Even the click that switches menus is cancelled, so no item can be taken out.
		assertTrue(out.endsWith("click cancelled\n"), out);
		assertTrue(s.run("click Steve 4").contains("click cancelled"));
		// Slot 15 of a shop closes it, and that click is cancelled too.
		out = s.run("click Steve 15");
		assertTrue(out.contains("closes \"§ePet§cShop §aVelocità\"") && out.contains("click cancelled"), out);
		// Slot 5 opens another shop; a click on its slot 13 is cancelled as well.
		s.run("Steve /pet gui", "click Steve 5");
		assertTrue(s.run("click Steve 13").contains("click cancelled"));
		s.run("click Steve 15", "Steve /pet gui");
		// Slot 8 of the main menu only closes it.
		out = s.run("click Steve 8");
		assertTrue(out.contains("closes \"§b§lIl tuo Pet\"") && out.contains("click cancelled"), out);
	}

	@Test
	void acquistaBuysTheNextTier() throws Exception {
		PetServer s = new PetServer(dir);
		// 201501 = 1500 for the Wolf + 200000 for Speed tier 1 + 1, since the speed line needs a
		// balance above the price; 1.0 is left.
		s.buy("Steve", 201501, "Wolf");
		String out = s.run("Steve /pet gui", "click Steve 3", "click Steve 11");
		assertTrue(out.contains("[Steve] §e§oHai potenziato Speed al livello §a1§f§o!"), out);
		// Speed tier 1 adds 3 levels, taking the name from Lvl 0 to Lvl 3.
		assertTrue(s.pet("Steve").contains("\"Pet §7(§fLvl:§c3§7)\""));
		assertTrue(s.run("player Steve").contains("SPEED amplifier 0 for 100000 ticks; balance 1.0"));
	}

	@Test
	void petFollowsItsOwner() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		// The owner stands a few blocks away and the pet ends one block off on x and z. Far off,
		// or in the same world, it is placed on the owner. In another world it is summoned one
		// block above. Each time only one pet remains.
		s.run("tp Steve world 5 64 0", "tick 10");
		assertTrue(s.pet("Steve").contains(" world 6.0 64.0 1.0 "), s.pet("Steve"));
		s.run("tp Steve world 30 64 0", "tick 10");
		assertTrue(s.pet("Steve").contains(" world 30.0 64.0 0.0 "), s.pet("Steve"));
		s.run("tp Steve nether 0 64 0", "tick 10");
		assertTrue(s.pet("Steve").contains(" nether 0.0 65.0 0.0 "), s.pet("Steve"));
		assertEquals(1, s.run("entities").split("\n").length);
	}

	@Test
	void deadPetComesBackAfter2400Ticks() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		// Alex joins to have someone to hit the pet; Steve uses sugar so there is an effect the
		// death must clear.
		s.run("join Alex", "hold Steve SUGAR", "use Steve");
		// 300 damage equals the Wolf's full 300 health, so this blow kills it.
		String out = s.run("hit Alex " + s.petId("Steve") + " 300");
		assertTrue(out.contains("[Steve] §c§oIl tuo Pet è morto! Verrà respawnato fra §a120 §c§osecondi!"), out);
		assertNull(s.pet("Steve"));
		assertFalse(s.run("player Steve").contains("SPEED"));
		// Sending a dead pet away is refused with the death message.
		assertTrue(s.run("Steve /pet away").contains("§c§oIl tuo pet § morto!"));
		// The respawn falls on the 2400th tick, 120 seconds at 20 ticks a second, so after 2399
		// the pet is still gone.
		s.run("tick 2399");
		assertNull(s.pet("Steve"));
		assertTrue(s.run("tick 1").contains("[Steve] §a§oIl tuo pet è stato curato!"));
		assertTrue(s.pet("Steve").contains(" Wolf \"" + NAME + "\""));
	}

	@Test
	void joinStoresNoOnceAndSummonsAnOwnedPet() throws Exception {
		PetServer s = new PetServer(dir);
		// Alex joins while the plug-in runs and has no record, so LoHa is set to No and saved to
		// disk at once.
		s.run("join Alex");
		assertEquals("No", s.config("AlexLoHa"));
		// The file quotes the value because unquoted No reads as a boolean in YAML.
		assertTrue(file().contains("AlexLoHa: 'No'"), file());
		s.buy("Steve", 1500, "Wolf");
		s.run("quit Steve");
		assertNull(s.pet("Steve"));
		s.run("join Steve");
		assertTrue(s.pet("Steve").contains(" Wolf \"" + NAME + "\""));
	}

	@Test
	void quitAndDeathRemoveThePet() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		// Steve eats the apple to gain regeneration, then quits; the rejoin shows that effect is
		// gone.
		s.run("hold Steve GOLDEN_APPLE 1 1", "eat Steve", "quit Steve");
		assertNull(s.pet("Steve"));
		s.run("join Steve");
		assertFalse(s.run("player Steve").contains("REGENERATION"));
		s.run("join Alex");
		// 20 damage kills the player at 20 health, and the owner's death removes the pet.
		assertTrue(s.run("hit Alex Steve 20").contains("Steve died"));
		assertNull(s.pet("Steve"));
	}

	@Test
	void ownerAndRegionProtectThePet() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		String pet = s.petId("Steve");
		s.run("join Alex");
		// The owner cannot hit his own pet, and the pet cannot hit its owner.
		assertTrue(s.run("hit Steve " + pet).contains("hit cancelled"));
		assertTrue(s.run("hit " + pet + " Steve").contains("hit cancelled"));
		// Another player's plain hit does 1 damage, leaving 299 of 300.
		assertTrue(s.run("hit Alex " + pet).contains("299.0/300.0"));
		// The region box covers the pet at 0 65 0; its invincibility flag set to allow then blocks
		// any hit.
		s.run("region world -5 60 -5 5 70 5 invincibility allow");
		assertTrue(s.run("hit Alex " + pet).contains("hit cancelled"));
	}

	@Test
	void namedBabyZombieNeverTargetsBurnsOrIsTamed() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Zombie");
		String pet = s.petId("Steve");
		// A named baby zombie pet is kept from targeting, burning and taming, the three ways a
		// zombie could turn on or leave its owner.
		assertTrue(s.run("target " + pet + " Steve").contains("target cancelled"));
		assertTrue(s.run("burn " + pet).contains("burn cancelled"));
		assertTrue(s.run("tame " + pet + " Steve").contains("tame cancelled"));
	}

	/**
	 * A listener cancelling every creature spawn, registered without a plug-in, to act as another
	 * plug-in that blocks spawns.
	 */
	public static class CancelSpawns implements Listener {
		@EventHandler
		public void cancel(CreatureSpawnEvent e) {
			e.setCancelled(true);
		}
	}

	@Test
	void petsSpawnThoughAnotherPluginCancelsSpawns() throws Exception {
		PetServer s = new PetServer(dir);
		// Registered after the plug-in is enabled; the pet must still appear on purchase and on
		// here.
		s.server.getPluginManager().registerEvents(new CancelSpawns(), null);
		s.buy("Steve", 1500, "Wolf");
		assertTrue(s.pet("Steve").contains(" Wolf "));
		s.run("Steve /pet here");
		assertTrue(s.pet("Steve").contains(" Wolf "));
	}

	@Test
	void sugarGivesSpeedThenThePetsSpeedReturns() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 201501, "Wolf");
		// 201501 buys Speed tier 1 with 1 left; two sugars are held so one stays in hand after
		// use.
		s.run("Steve /pet gui", "click Steve 3", "click Steve 11", "hold Steve SUGAR 2");
		String out = s.run("use Steve");
		assertTrue(out.contains("[Steve] §5Sniff Sniff ...... Hai assunto §CCocaina"), out);
		// Sugar takes one item and gives amplifier 2 for 300 ticks in place of the pet's amplifier
		// 0.
		assertTrue(s.run("player Steve").contains("hand SUGAR x1 effects: SPEED amplifier 2 for 300 ticks;"));
		s.run("tick 305");
		// After 305 ticks the sugar's effect is over and the pet's speed is back, here 99999 ticks
		// long.
		assertTrue(s.run("player Steve").contains("SPEED amplifier 0 for 99999 ticks;"));
		s.run("give Steve SUGAR 5", "use Steve");
		// The five given sugars land in slot 1, and the second use eats the last one in hand,
		// leaving it empty.
		assertTrue(s.run("player Steve").contains("hand AIR x0 slot 1 SUGAR x5 effects:"));
	}

	@Test
	void enchantedAppleGivesRegenerationThenThePetsReturns() throws Exception {
		PetServer s = new PetServer(dir);
		// 301501 = 1500 for the Wolf + 300000 for Regen tier 1 + 1, as the regen line needs a
		// balance above the price.
		s.buy("Steve", 301501, "Wolf");
		s.run("Steve /pet gui", "click Steve 1", "click Steve 11", "hold Steve GOLDEN_APPLE 1 1", "eat Steve");
		String player = s.run("player Steve");
		// The apple's regeneration (amplifier 4, 600 ticks) overrides the pet's, and fire
		// resistance runs 6000 ticks.
		assertTrue(player.contains("REGENERATION amplifier 4 for 600 ticks;"), player);
		assertTrue(player.contains("FIRE_RESISTANCE amplifier 0 for 6000 ticks;"), player);
		s.run("tick 605");
		player = s.run("player Steve");
		assertTrue(player.contains("REGENERATION amplifier 0 for 99999 ticks;"), player);
		// 605 ticks later the pet's tier-1 regeneration is back, while fire resistance counts on:
		// 6000 - 605 = 5395.
		assertTrue(player.contains("FIRE_RESISTANCE amplifier 0 for 5395 ticks;"), player);
		// money adds to the 1 left, giving 200001; FireRes tier 1 costs 200000 and needs no
		// surplus, so 1 remains.
		s.run("money Steve 200000", "Steve /pet gui", "click Steve 4", "click Steve 11");
		s.run("hold Steve GOLDEN_APPLE 1 1", "eat Steve", "tick 605");
		player = s.run("player Steve");
		// Once the pet has its own fire resistance, the 99999-tick effect is what remains after
		// the apple, not the apple's countdown.
		assertTrue(player.contains("FIRE_RESISTANCE amplifier 0 for 99999 ticks;"), player);
	}
}
