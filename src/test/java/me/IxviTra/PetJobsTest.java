package me.IxviTra;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One short test a job of shared/jobs.md, played at the stand-in server's console. */
class PetJobsTest {
	@TempDir
	Path dir;

	@Test
	void helpListsTheSubcommands() throws Exception {
		String out = new PetServer(dir).run("join Steve", "Steve /pet");
		assertTrue(out.contains("[Steve] §e        §lPETS"), out);
		assertTrue(out.contains("[Steve]  §6§ §e/pet §6here"), out);
		assertTrue(out.contains("[Steve]  §6§ §e/pet §6Gui"), out);
	}
}
