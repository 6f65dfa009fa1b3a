// Stand-in for Minecraft's blocks: each block is its own default state.
package net.minecraft;

public enum class_2246 {
	field_10316, field_10540, field_22423, field_10124;

	public class_2246 method_9564() {
		return this;
	}

	public boolean method_27852(class_2246 block) {
		return this == block;
	}
}
