// Stand-in for Minecraft's client: the method that the mod's client mixin targets.
package net.minecraft;

public class class_310 {
	public void method_1514() {
	}
}
