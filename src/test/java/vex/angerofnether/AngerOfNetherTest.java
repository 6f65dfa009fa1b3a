/*
 * Checks the mod's portal limiter against the stubbed game: each test runs either config loading
 * or a player's trip through method_5731, then asserts on the player's level and message and on
 * the blocks, sounds and particles the level recorded. keep backs up the config file before each
 * test, and putBack writes it back and reloads it afterwards, so static settings changed by one
 * test do not leak into the next. The file must already exist, since keep reads it.
 */
package vex.angerofnether;

import static net.minecraft.class_2246.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vex.angerofnether.config.ModConfig;

class AngerOfNetherTest {
	/**
	 * Relative, so it resolves against the working directory the tests run in.
	 */
	private static final Path FILE = Path.of("config/anger-of-nether_portal_limiter.properties");
	/**
	 * JUnit makes a new instance per test by default, so each test starts with empty levels.
	 */
	private final class_3218 overworld = new class_3218("overworld"), nether = new class_3218("the_nether");
	private String saved;

	@BeforeEach
	void keep() throws IOException {
		saved = Files.readString(FILE);
	}

	@AfterEach
	void putBack() throws IOException {
		Files.writeString(FILE, saved);
		ModConfig.load();
	}

	@Test
	void firstStartWritesTheDefaults() throws IOException {
		// Deleting the file makes onInitialize take the first-start path; putBack restores the
		// file afterwards.
		Files.delete(FILE);
		new AngerOfNether().onInitialize();
		Properties props = new Properties();
		props.load(new FileReader(FILE.toFile()));
		assertEquals(Map.of("overworldLimit", "10000.0", "netherLimitScale", "8.0", "probabilityOfObsidianReplacement", "0.3",
				"displayMessage", "The portal is unstable at this distance..."), props);
	}

	@Test
	void editedSettingsAreReadUntilABadNumber() throws IOException {
		// Trace: this first load sets 500, 2, 1 and "Too far". In the second load, 700 is read,
		// but "two" fails to parse, so that key and every key after it keep their earlier values.
		Files.writeString(FILE, "overworldLimit=500\nnetherLimitScale=2\nprobabilityOfObsidianReplacement=1\ndisplayMessage=Too far");
		ModConfig.load();
		Files.writeString(FILE, "overworldLimit=700\nnetherLimitScale=two\nprobabilityOfObsidianReplacement=0\ndisplayMessage=Other");
		ModConfig.load();
		// The 1f must be a Float for List.equals to match, so probabilityOfObsidianReplacement has
		// to be a float.
		assertEquals(List.of(700.0, 2.0, 1f, "Too far"), List.of(ModConfig.overworldLimit, ModConfig.netherLimitScale,
				ModConfig.probabilityOfObsidianReplacement, ModConfig.displayMessage));
	}

	/**
	 * y is left at 0, so the test block positions are offsets from (x, 0, z).
	 */
	private static class_3222 travel(class_3218 from, class_3218 to, double x, double z) {
		class_3222 player = new class_3222();
		player.level = from;
		player.x = x;
		player.z = z;
		player.method_5731(to);
		return player;
	}

	@Test
	void farTravelToTheNetherIsRefusedAndBreaksThePortal() {
		// Probability 1 makes the obsidian swap certain, so the assertion is not left to the
		// random source.
		ModConfig.probabilityOfObsidianReplacement = 1f;
		// Around the player at (8000, 0, 7000), the expected results show that offsets of 4 on
		// each axis are inside the affected area and an x offset of 5 is not.
		class_2338 portal = new class_2338(8004, -4, 7004), outside = new class_2338(8005, 0, 7000), obsidian = new class_2338(7996, 4, 6996);
		overworld.method_8501(portal, field_10316);
		overworld.method_8501(outside, field_10316);
		overworld.method_8501(obsidian, field_10540);

		// Each coordinate is within the limit of 10000, the distance from x 0, z 0 is not.
		class_3222 player = travel(overworld, nether, 8000, 7000);

		assertSame(overworld, player.level);
		assertEquals(class_2561.method_43470(ModConfig.displayMessage).method_27695(class_124.field_1061, class_124.field_1056), player.message);
		assertEquals(Map.of(portal, field_10124, outside, field_10316, obsidian, field_22423), overworld.blocks);
		// A refused trip is expected to record exactly one sound and 80 particles.
		assertEquals(List.of(1, 80), List.of(overworld.sounds.size(), overworld.particles.size()));
	}

	@Test
	void obsidianStaysAtProbabilityZero() {
		ModConfig.probabilityOfObsidianReplacement = 0f;
		// At 12000 the trip is over the limit, so only the zero probability keeps this obsidian.
		overworld.method_8501(new class_2338(12000, 0, 0), field_10540);
		travel(overworld, nether, 12000, 0);
		assertEquals(Map.of(new class_2338(12000, 0, 0), field_10540), overworld.blocks);
	}

	@Test
	void travelWithinTheLimitArrivesAndChangesNoBlock() {
		overworld.method_8501(new class_2338(5000, 0, 0), field_10316);
		assertSame(nether, travel(overworld, nether, 5000, 0).level);
		assertEquals(Map.of(new class_2338(5000, 0, 0), field_10316), overworld.blocks);
	}

	@Test
	void fromTheNetherTheLimitIsDividedByTheScale() {
		// From the nether the limit is 10000 / 8 = 1250: 1300 is refused and stays in the nether,
		// while 1200 arrives.
		assertSame(nether, travel(nether, overworld, 1300, 0).level);
		assertSame(overworld, travel(nether, overworld, 1200, 0).level);
		// In double arithmetic, 10000 / 0 is infinity, so even 1e6 passes.
		ModConfig.netherLimitScale = 0;
		assertSame(overworld, travel(nether, overworld, 1e6, 0).level);
	}

	@Test
	void travelBetweenOtherLevelsIsNeverRefused() {
		// the_end is neither key the limiter checks, so even 1e6 passes.
		class_3218 end = new class_3218("the_end");
		assertSame(end, travel(overworld, end, 1e6, 0).level);
	}
}
