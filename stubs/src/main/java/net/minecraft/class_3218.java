// Stand-in for Minecraft's server level: keeps its blocks (air elsewhere), sounds and particles.
package net.minecraft;

import java.util.*;

public class class_3218 extends class_1937 {
	public final class_5819 field_9229 = new class_5819();
	public final Map<class_2338, class_2246> blocks = new HashMap<>();
	public final List<class_3414> sounds = new ArrayList<>();
	public final List<class_2398> particles = new ArrayList<>();
	private final String key;

	public class_3218(String key) {
		this.key = key.intern();
	}

	public String method_27983() {
		return key;
	}

	public class_2246 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124);
	}

	public void method_8501(class_2338 pos, class_2246 state) {
		blocks.put(pos, state);
	}

	public void method_43128(class_1297 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		sounds.add(sound);
	}

	/**
	 * Records count copies of the particle and ignores position, spread and speed, unlike
	 * Minecraft, which sends them to nearby players.
	 */
	public void method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.addAll(Collections.nCopies(count, particle));
	}
}
