/*
 * Cancels method_5731 on class_3222 when the entity is too far from the origin in x and z while
 * moving between the dimension keys field_25179 and field_25180, which the inline comments call
 * Overworld and Nether. The allowed radius is ModConfig.overworldLimit, divided by
 * netherLimitScale when leaving field_25180. On cancellation, destroyPortalEffect plays a sound,
 * clears and replaces blocks near the player and spawns particles, then the player gets
 * ModConfig.displayMessage and is returned as the result.
 */
package vex.angerofnether.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vex.angerofnether.config.ModConfig;

@Mixin(class_3222.class)
public abstract class PortalDistanceMixin {

    /**
     * Because the injection is cancellable, setReturnValue below skips the original method and
     * hands back the given value.
     */
    @Inject(method = "method_5731", at = @At("HEAD"), cancellable = true)
    private void onTeleport(class_3218 destination, CallbackInfoReturnable<class_1297> cir) {
        // The cast through Object is needed because the compiler sees this as PortalDistanceMixin,
        // while at runtime the code runs inside class_3222.
        class_3222 player = (class_3222) (Object) this;
        class_3218 currentLevel = player.method_51469();

        double limit = ModConfig.overworldLimit;
        // The limit uses the current world's own coordinates: with the defaults, 10000 / 8 = 1250
        // in field_25180, so a player there at x=1000, z=800 (about 1281 away) is blocked. A scale
        // of 0 gives an infinite or NaN limit, which blocks nothing.
        if (currentLevel.method_27983() == class_1937.field_25180) {
            limit = ModConfig.overworldLimit / ModConfig.netherLimitScale;
        }

        double x = player.method_23317();
        double z = player.method_23321();
        // Only horizontal distance counts, and comparing squares avoids a square root.
        double distanceSq = (x * x + z * z);
        double limitSq = (limit * limit);

        // Check if we are travelling between Overworld and Nether
        boolean isGoingToNether = currentLevel.method_27983() == class_1937.field_25179 &&
                destination.method_27983() == class_1937.field_25180;

        boolean isGoingToOverworld = currentLevel.method_27983() == class_1937.field_25180 &&
                destination.method_27983() == class_1937.field_25179;

        // Other dimension pairs pass even beyond the limit, and a player exactly on the limit
        // passes because the test is strict.
        if (distanceSq > limitSq && (isGoingToNether || isGoingToOverworld)) {

            destroyPortalEffect(player, currentLevel);

            // Notify player
            player.method_7353(
                    class_2561.method_43470(ModConfig.displayMessage)
                            .method_27695(class_124.field_1061, class_124.field_1056),
                    true
            );

            // Return the player (don't move them)
            cir.setReturnValue(player);
        }
    }

    @Unique
    private void destroyPortalEffect(class_3222 player, class_3218 world) {
        class_2338 playerPos = player.method_24515();
        int radius = 4; // How far to look for portal blocks

        world.method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_23117.comp_349(),
                class_3419.field_15245,
                1.0f, 1.0f
        );

        class_2338.method_20437(playerPos.method_10069(-radius, -radius, -radius), playerPos.method_10069(radius, radius, radius))
                .forEach(pos -> {
                    // Destroy Nether Portal -> Air
                    if (world.method_8320(pos).method_27852(class_2246.field_10316)) {
                        world.method_8501(pos, class_2246.field_10124.method_9564());
                    }
                    // Obsidian -> Crying Obsidian with the configured probability
                    if (world.method_8320(pos).method_27852(class_2246.field_10540)) {
                        // The block is read again after the portal step, so a position just set to
                        // air is never also replaced.
                        if (world.field_9229.method_43057() < ModConfig.probabilityOfObsidianReplacement) {
                            world.method_8501(pos, class_2246.field_22423.method_9564());
                        }
                    }
                });

        // Particle burst around the player
        for (int i = 0; i < 40; i++) {
            // Subtracting 0.5 before scaling centres the x and z offsets on the player: a draw of
            // 0.9 places the first particle 1.2 blocks away and the second 0.8, and the same 0.9
            // lifts it 2.7 above the player.
            world.method_14199(
                    class_2398.field_11216,
                    player.method_23317() + (world.field_9229.method_43058() - 0.5) * 3.0,
                    player.method_23318() + world.field_9229.method_43058() * 3.0,
                    player.method_23321() + (world.field_9229.method_43058() - 0.5) * 3.0,
                    1, 0, 0, 0, 0.1
            );
            world.method_14199(
                    class_2398.field_11237,
                    player.method_23317() + (world.field_9229.method_43058() - 0.5) * 2.0,
                    player.method_23318() + world.field_9229.method_43058() * 3.0,
                    player.method_23321() + (world.field_9229.method_43058() - 0.5) * 2.0,
                    1, 0, 0, 0, 0.1
            );
        }
    }
}
