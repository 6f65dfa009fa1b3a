// Stand-in for Minecraft's block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2338(int x, int y, int z) {
	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(x + dx, y + dy, z + dz);
	}

	/**
	 * Empty unless from is at most to on each axis, whereas Minecraft orders the corners itself.
	 */
	public static Iterable<class_2338> method_20437(class_2338 from, class_2338 to) {
		List<class_2338> box = new ArrayList<>();
		for (int x = from.x; x <= to.x; x++) {
			for (int y = from.y; y <= to.y; y++) {
				for (int z = from.z; z <= to.z; z++) {
					box.add(new class_2338(x, y, z));
				}
			}
		}
		return box;
	}
}
