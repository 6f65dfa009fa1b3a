// Stand-in for Fabric Loader's API: the game's sides.
package net.fabricmc.api;

public enum EnvType {
	CLIENT
}
