package me.IxviTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules, branches and refusals the jobs rest on. */
class PetRulesTest {
	@TempDir
	Path dir;

	@Test
	void pigZombieSignBuysOnlyThePigZombie() throws Exception {
		PetServer s = new PetServer(dir);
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
		s.run("join Steve", "perm Steve xypet.vip", "sign Steve " + PetServer.SHOP + "|§dChicken");
		assertTrue(s.pet("Steve").contains(" Chicken "));
		s.run("Steve /pet away");
		assertNull(s.pet("Steve"));
	}

	@Test
	void factionlessPlayerOnlineDoesNotLiftFactionProtection() throws Exception {
		PetServer s = new PetServer(dir);
		s.run("join Steve", "join Alex");
		s.buy("Bob", 5000, "Wolf");
		s.run("faction Alex Red", "faction Bob Red");
		String out = s.run("hit Alex " + s.petId("Bob"));
		assertTrue(out.contains("[Alex] §eNon puoi hittare il pet di §aBob"), out);
		assertTrue(out.contains("hit cancelled"), out);
	}
}
