// Stand-in for Minecraft's text: a string and its formatting.
package net.minecraft;

import java.util.List;

public record class_2561(String text, List<class_124> formatting) {
	public static class_2561 method_43470(String text) {
		return new class_2561(text, List.of());
	}

	public class_2561 method_27695(class_124... formatting) {
		return new class_2561(text, List.of(formatting));
	}
}
