// Stand-in for the game's start: sends a player through a nether portal. Arguments: from-level to-level x z.
package net.fabricmc.loader.stub;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
	public static void main(String[] args) {
		if (Loader.side.equals("client")) {
			new class_310().method_1514();
		}
		new MinecraftServer().method_3735();

		class_3218 from = new class_3218(args[0]);
		class_3222 player = new class_3222();
		player.level = from;
		player.x = Double.parseDouble(args[2]);
		player.y = 64;
		player.z = Double.parseDouble(args[3]);
		// A 4 by 5 obsidian frame around 2 by 3 portal blocks.
		for (int dx = -1; dx <= 2; dx++) {
			for (int dy = -1; dy <= 3; dy++) {
				boolean portal = dx >= 0 && dx <= 1 && dy >= 0 && dy <= 2;
				from.method_8501(player.method_24515().method_10069(dx, dy, 0), portal ? class_2246.field_10316 : class_2246.field_10540);
			}
		}
		player.method_5731(new class_3218(args[1]));

		System.out.println("message: " + player.message + "\nsounds: " + from.sounds + ", particles: " + from.particles.size());
		System.out.print("level: " + player.level.method_27983() + ", frame:");
		for (class_2246 block : class_2246.values()) {
			System.out.print(" " + block + " " + from.blocks.values().stream().filter(block::equals).count());
		}
		System.out.println();
	}
}
