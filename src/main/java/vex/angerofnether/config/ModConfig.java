/*
 * Holds the portal limit settings as mutable static fields and keeps them in step with a
 * properties file. load copies the file's values into the fields, using a built-in default for
 * each missing key, and calls save to write the current values when the file is absent.
 * PortalDistanceMixin reads these fields directly, so load must run before any teleport check uses
 * them.
 */
package vex.angerofnether.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ModConfig {
    /**
     * Relative path, resolved against the process working directory; save does not create the
     * config folder, so the write throws an IOException if that folder is missing.
     */
    private static final String CONFIG_FILE = "config/anger-of-nether_portal_limiter.properties";

    public static double overworldLimit = 10000.0;
    public static double netherLimitScale = 8.0;
    /**
     * PortalDistanceMixin compares this with a fresh random draw for each block, so a higher value
     * can only replace more blocks.
     */
    public static Float probabilityOfObsidianReplacement = 0.3f;
    public static String displayMessage = "The portal is unstable at this distance...";

    public static void load() {
        Properties props = new Properties();
        File file = new File(CONFIG_FILE);

        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                props.load(reader);
                overworldLimit = Double.parseDouble(props.getProperty("overworldLimit", "10000.0"));
                netherLimitScale = Double.parseDouble(props.getProperty("netherLimitScale", "8.0"));
                // Float.parseFloat accepts a trailing f, so the default text 0.30f and a stored
                // 0.3 parse to the same value.
                probabilityOfObsidianReplacement = Float.parseFloat(props.getProperty("probabilityOfObsidianReplacement", "0.30f"));
                displayMessage = props.getProperty("displayMessage", "The portal is unstable at this distance...");
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // On first run this writes the field initializers above as the file's contents.
            save(); // Create default if missing
        }
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("overworldLimit", String.valueOf(overworldLimit));
        props.setProperty("netherLimitScale", String.valueOf(netherLimitScale));
        props.setProperty("probabilityOfObsidianReplacement", String.valueOf(probabilityOfObsidianReplacement));
        props.setProperty("displayMessage", String.valueOf(displayMessage));

        // This replaces any existing file, and Properties.store writes the comment line and a
        // timestamp line before the escaped key=value pairs.
        try (OutputStream os = new FileOutputStream(CONFIG_FILE)) {
            props.store(os, "Portal Limiter Configuration");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
