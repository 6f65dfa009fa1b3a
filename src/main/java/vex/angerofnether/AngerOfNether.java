package vex.angerofnether;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vex.angerofnether.config.ModConfig;

public class AngerOfNether implements ModInitializer {
	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final String MOD_ID = "anger-of-nether";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Reads the settings once at startup; if the file is missing, it is first written with the
		// default values.
		ModConfig.load();
	}
}
