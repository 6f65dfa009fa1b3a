/*
 * Client entry point whose initializer is empty, so nothing is registered on the client side.
 */
package vex.angerofnether.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AngerOfNetherClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
