// Stand-in for Minecraft's server player: keeps its level, position and the last message it was sent.
package net.minecraft;

public class class_3222 extends class_1297 {
	public class_3218 level;
	public double x, y, z;
	public class_2561 message;

	public class_3218 method_51469() {
		return level;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public void method_7353(class_2561 message, boolean overlay) {
		this.message = message;
	}

	public class_1297 method_5731(class_3218 destination) {
		level = destination;
		return this;
	}
}
