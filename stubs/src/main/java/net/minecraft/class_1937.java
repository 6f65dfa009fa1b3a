// Stand-in for Minecraft's level: the overworld and nether keys, interned as the game's are.
package net.minecraft;

public class class_1937 {
	public static final String field_25179 = "overworld".intern(), field_25180 = "the_nether".intern();
}
