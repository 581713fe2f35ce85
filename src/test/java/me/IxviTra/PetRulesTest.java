/*
 * Checks the rules behind the features: which pet a sign gives, who may hit a pet under factions,
 * and each upgrade line's prices and level gains. It also covers the refusals of signs and
 * commands. Like the feature tests, each test starts its own server over a temporary folder. It
 * reads back console output, entity lines, the player line and config keys.
 */
package me.IxviTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The rules, branches and refusals that the plug-in's features rest on. */
class PetRulesTest {
	@TempDir
	Path dir;

	@Test
	void pigZombieSignBuysOnlyThePigZombie() throws Exception {
		PetServer s = new PetServer(dir);
		// PigZombie must not be matched as Pig although it starts with that name; the config
		// stores it as PigZ.
		s.buy("Steve", 5000, "PigZombie");
		String entities = s.run("entities");
		assertTrue(entities.contains(" PigZombie \"Pet "), entities);
		assertFalse(entities.contains(" Pig \""), entities);
		assertEquals("PigZ", s.config("StevePet"));
		assertTrue(s.run("player Steve").contains("balance 3500.0"));
	}

	@Test
	void vipChickenIsOwnedAndSentAway() throws Exception {
		PetServer s = new PetServer(dir);
		// Steve holds no money, so the Chicken comes only from the VIP permission.
		s.run("join Steve", "perm Steve xypet.vip", "sign Steve " + PetServer.SHOP + "|§dChicken");
		assertTrue(s.pet("Steve").contains(" Chicken "));
		s.run("Steve /pet away");
		assertNull(s.pet("Steve"));
	}

	@Test
	void factionlessPlayerOnlineDoesNotLiftFactionProtection() throws Exception {
		PetServer s = new PetServer(dir);
		// Steve is online with no faction, and his presence must not lift the protection between
		// the two Red members.
		s.run("join Steve", "join Alex");
		s.buy("Bob", 5000, "Wolf");
		s.run("faction Alex Red", "faction Bob Red");
		String out = s.run("hit Alex " + s.petId("Bob"));
		assertTrue(out.contains("[Alex] §eNon puoi hittare il pet di §aBob"), out);
		assertTrue(out.contains("hit cancelled"), out);
	}

	@ParameterizedTest
	@CsvSource({
			// menu slot, tier key, effect, prices, Lvl gains, whether the balance must exceed the price
			"0, Resistenza, DAMAGE_RESISTANCE, 400000 800000 1500000, 6 7 8, false",
			"1, Regen, REGENERATION, 300000 400000 600000 800000, 3 4 5 6, true",
			"2, Strenght, INCREASE_DAMAGE, 400000 800000, 6 8, true",
			"3, Speed, SPEED, 200000 300000 500000 800000, 3 4 5 6, true",
			"4, FireRes, FIRE_RESISTANCE, 200000 300000, 3 5, false",
			"5, Water, WATER_BREATHING, 200000, 2, false",
			"6, Vita, , 200000 350000 500000 700000, 5 5 5 5, false"})
	void upgradeLineFromTierZeroToTheTop(int slot, String key, String effect, String prices, String gains,
			boolean strict) throws Exception {
		// Buying the Wolf with exactly 1500 leaves 0, so the first upgrade attempt must fail.
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		String[] buy = {"Steve /pet gui", "click Steve " + slot, "click Steve 11"};
		String poor = "[Steve] §c§oNon hai abbastanza Soldi!";
		assertTrue(s.run(buy).contains(poor));
		String[] price = prices.split(" ");
		int lvl = 0;
		double left = 0;
		for (int tier = 1; tier <= price.length; tier++) {
			// money adds to the balance, so adding the price minus what is left gives exactly the
			// price. Speed tier 2: 1 left, add 299999, balance 300000.
			s.run("money Steve " + (Double.parseDouble(price[tier - 1]) - left));
			String out = s.run(buy);
			// The Vita line sells health: tier t is 100 + 50t HP, so 150 up to 300. Other lines
			// sell numbered tiers.
			String sold = effect == null ? 100 + 50 * tier + " HP" : String.valueOf(tier);
			assertTrue(out.contains(" " + sold + " §e§o" + price[tier - 1] + "$\""), out);
			// A strict line refuses a balance equal to the price; one more coin lets the purchase
			// through and leaves 1.
			if (strict) {
				assertTrue(out.contains(poor), out);
				s.run("money Steve 1");
				s.run(buy);
				left = 1;
			}
			// Lvl is the running sum of gains. Regen goes 3, 7, 12, 18.
			lvl += Integer.parseInt(gains.split(" ")[tier - 1]);
			assertTrue(s.run("player Steve").contains("balance " + left));
			assertEquals(String.valueOf(tier), s.config("Steve" + key));
			assertEquals(String.valueOf(lvl), s.config("SteveLvl"));
			assertTrue(s.pet("Steve").contains("(§fLvl:§c" + lvl + "§7)"), s.pet("Steve"));
			if (effect == null) {
				int hp = 100 + 50 * tier;
				assertEquals(String.valueOf(hp), s.config("SteveHP"));
				assertTrue(s.pet("Steve").contains(" " + hp + ".0/" + hp + ".0 "), s.pet("Steve"));
			} else {
				// Tier t gives amplifier t - 1, and it must return after the pet is sent away and
				// called back.
				String given = effect + " amplifier " + (tier - 1) + " for";
				String player = s.run("player Steve");
				assertTrue(player.contains(given), player);
				player = s.run("Steve /pet away", "Steve /pet here", "player Steve");
				assertTrue(player.contains(given), player);
			}
		}
		s.run("money Steve 10000000");
		// Past the top tier even ten million buys nothing, and Lvl stays as it was.
		assertTrue(s.run(buy).contains("[Steve] §c§oHai comprato tutti i potenziamenti"));
		assertEquals(String.valueOf(lvl), s.config("SteveLvl"));
	}

	@Test
	void signShopRefusals() throws Exception {
		// Bob is online before the plug-in starts, so he has no LoHa key and the sign refuses him
		// as if he owned a pet.
		PetServer s = new PetServer(dir, "Bob");
		String out = s.run("money Bob 1500", "sign Bob " + PetServer.SHOP + "|§dWolf");
		assertTrue(out.contains("[Bob] Puoi avere solo un Pet!"), out);
		// 3000 leaves Steve 1500 after buying, enough for another pet, so the refusal rests on
		// ownership, not money.
		s.buy("Steve", 3000, "Wolf");
		assertTrue(s.run("sign Steve " + PetServer.SHOP + "|§dCow").contains("[Steve] Puoi avere solo un Pet!"));
		// 1499 is one below the Wolf price.
		s.run("join Alex", "money Alex 1499");
		assertTrue(s.run("sign Alex " + PetServer.SHOP + "|§dWolf").contains("[Alex] §dNon hai abbastanza soldi!"));
		assertTrue(s.run("sign Alex " + PetServer.SHOP + "|§dOcelot").contains("[Alex] §dNon sei Vip. (/buy)"));
		// A sign whose first line is not the shop's title prints nothing at all.
		assertEquals("", s.run("sign Alex -= Shop =-|§dWolf"));
		assertNull(s.pet("Alex"));
		assertEquals(1, s.run("entities").split("\n").length);
		assertTrue(s.run("player Steve").contains("balance 1500.0"));
		assertTrue(s.run("player Alex").contains("balance 1499.0"));
	}

	@Test
	void commandRefusals() throws Exception {
		PetServer s = new PetServer(dir, "Bob");
		assertTrue(s.run("Bob /pet away").contains("[Bob] §cNon hai un pet"));
		assertTrue(s.run("Bob /pet here").contains("[Bob] §cNon hai un pet"));
		s.run("join Steve");
		assertTrue(s.run("Steve /pet here").contains("[Steve] §cNon hai un pet"));
		s.buy("Steve", 1500, "Wolf");
		assertTrue(s.run("Steve /pet name").contains("[Steve] Specifica il Nome"));
		// 26 letters + 4 digits make 30: one more character is refused, exactly 30 is kept.
		String thirty = "abcdefghijklmnopqrstuvwxyz1234";
		assertTrue(s.run("Steve /pet name " + thirty + "5").contains("[Steve] §cIl nome che hai inserito è troppo lungo."));
		s.run("Steve /pet name " + thirty);
		assertEquals(thirty, s.config("SteveNome"));
		assertTrue(s.run("Steve /pet change").contains("[Steve] Specifica il Tipo di Pet"));
		// Without VIP the change is refused and the stored type stays Wolf.
		assertTrue(s.run("Steve /pet change pig").contains("[Steve] §cSolo i vip possono cambiare Pet"));
		assertEquals("Wolf", s.config("StevePet"));
	}

	@Test
	void deadPetIsNotCalledBack() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		s.run("join Alex", "hit Alex " + s.petId("Steve") + " 300");
		// While the pet is dead, here does not call it back.
		assertFalse(s.run("Steve /pet here").contains("Hai richiamato"));
		String out = s.run("Steve /pet name Fido");
		assertTrue(out.contains("[Steve] §c§oIl tuo pet è morto! Devi aspettare ancora prima di poterlo richiamare!"), out);
		assertNull(s.pet("Steve"));
	}

	@Test
	void alliesPetsAreProtectedAndPigZombiesNeverHurtPlayers() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Bob", 1500, "Wolf");
		s.buy("Steve", 1500, "PigZombie");
		// Red and Blue are allied, so Alex in Blue may not hit the pet of Bob in Red.
		s.run("join Alex", "faction Alex Blue", "faction Bob Red", "ally Red Blue");
		String out = s.run("hit Alex " + s.petId("Bob"));
		assertTrue(out.contains("[Alex] §eNon puoi hittare il pet di §9Bob") && out.contains("hit cancelled"), out);
		// A PigZombie pet's hit on a player is cancelled, while the Wolf pet deals 1 of Alex's 20
		// health.
		assertTrue(s.run("hit " + s.petId("Steve") + " Alex").contains("hit cancelled"));
		assertTrue(s.run("hit " + s.petId("Bob") + " Alex").contains("19.0/20.0"));
	}

	@Test
	void namedPetsNeverTargetWhileOtherMobsMay() throws Exception {
		PetServer s = new PetServer(dir);
		s.buy("Steve", 1500, "Wolf");
		s.buy("Bob", 1500, "PigZombie");
		s.run("join Alex", "perm Alex xypet.vip", "sign Alex " + PetServer.SHOP + "|§dSilverfish");
		for (String owner : new String[] {"Steve", "Bob", "Alex"}) {
			assertTrue(s.run("target " + s.petId(owner) + " Steve").contains("target cancelled"), owner);
		}
		// A zombie spawned straight into the world has no owner or name, so it may target, burn
		// and be tamed.
		CraftWorld world = s.server.getWorld("world");
		CraftEntity zombie = (CraftEntity) world.spawn(new Location(world, 9, 64, 9), Zombie.class);
		String id = "#" + zombie.getEntityId();
		assertTrue(s.run("target " + id + " Steve").contains("target allowed"));
		assertTrue(s.run("burn " + id).contains("burn allowed"));
		assertTrue(s.run("tame " + id + " Steve").contains("tame allowed"));
	}

	@Test
	void plainGoldenAppleGivesNothing() throws Exception {
		PetServer s = new PetServer(dir);
		// Data value 0 is the plain apple; even with no pet it leaves no effect.
		s.run("join Steve", "hold Steve GOLDEN_APPLE 1 0", "eat Steve");
		assertTrue(s.run("player Steve").contains("effects: balance"));
	}
}
