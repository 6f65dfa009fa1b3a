// Stand-in for Minecraft's server: the method that the mod's mixin targets.
package net.minecraft.server;

public class MinecraftServer {
	public void method_3735() {
	}
}
