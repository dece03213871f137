/*
 * Registers server event handlers and the /manhunt command tree that keep Runner and Hunters in
 * step with players. The respawn, join, leave and world-change handlers match players by UUID
 * against Runner.runnerUUID and keep Runner.runnerEntity pointing at the runner's current player
 * object, or clear it. Commands let sources passing the OP_PERMS check set or clear the runner,
 * let anyone ask who the runner is, and hand out a compass carrying the brujuladelmanjar
 * custom-data key, which also registers the caller as a hunter. The same tagged-compass
 * construction is used both here on respawn and in getcompass.
 */
package com.garlatia.manhunt;

import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class Manhunt implements ModInitializer {
    /**
     * Permission requirement shared by setrunner and removerunner; whostherunner and getcompass
     * have no requires check.
     */
    private static final class_12087 OP_PERMS = new class_12087.class_12089(class_12094.method_75027(2));

    @Override
    public void onInitialize() {
        // Both branches act only when alive is false, and the runner branch is checked first, so
        // the runner never receives a compass here.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // If the runner has died update the runner entity to the new player
            if (!alive && newPlayer.method_5667().equals(Runner.runnerUUID)) {
                Hunters.removeHunter(newPlayer.method_5667());
                // The stored reference is swapped to the respawned player object, while runnerUUID
                // and runnerName are left unchanged.
                Runner.runnerEntity = newPlayer;
            } else if (!alive && Hunters.getHunters().contains(newPlayer.method_5667())) {
                // If the hunter died then give them the compass again
                class_1799 compass = new class_1799(class_1802.field_8251);
                class_2487 nbt = new class_2487();
                nbt.method_10556("brujuladelmanjar", true);
                compass.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                newPlayer.method_31548().method_7394(compass);
            }
        });

        ServerPlayerEvents.JOIN.register(player -> {
            // If the player joins check if it is the runner
            if (player.method_5667().equals(Runner.runnerUUID)) {
                // setRunner re-stores the joining player's object and name under the same UUID and
                // also drops that UUID from the hunter list.
                Runner.setRunner(player.method_5667(), player.method_5477().getString(), player);
            }
        });

        ServerPlayerEvents.LEAVE.register(player -> {
            // If the runner leaves remove the runner
            if (player.method_5667().equals(Runner.runnerUUID)) {
                // Leaving nulls runnerUUID as well, so a rejoining runner is no longer matched by
                // the JOIN handler and must be set again by command.
                Runner.removeRunner();
            }
        });

        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((serverPlayerEntity, oldDimension, newDimension) -> {
            // If the runner changes the dimension update the runner entity
            if (serverPlayerEntity.method_5667().equals(Runner.runnerUUID)) {
                // Re-storing the entity after a world change keeps getTrackableRunner comparing
                // against the runner's current world.
                Runner.setRunner(
                        serverPlayerEntity.method_5667(),
                        serverPlayerEntity.method_5477().getString(),
                        serverPlayerEntity
                );
            }
        });

        CommandRegistrationCallback.EVENT.register((commandDispatcher, commandRegistryAccess, registrationEnvironment) -> {
            commandDispatcher.register(class_2170.method_9247("manhunt")
                    // setrunner
                    .then(class_2170.method_9247("setrunner").requires(source -> source.method_75037().hasPermission(OP_PERMS))
                            .then(class_2170.method_9244("runner", class_2186.method_9305()).executes(command -> {
                                class_3222 victim = class_2186.method_9315(command, "runner");

                                UUID playerUUID = victim.method_5667();

                                // Choosing the current runner again returns 0 and leaves all state
                                // untouched.
                                if (playerUUID.equals(Runner.runnerUUID)) {
                                    command.getSource().method_9226(() -> class_2561.method_30163("Player is already a runner"), true);
                                    return 0;
                                }
                                if (Hunters.getHunters().contains(playerUUID)) Hunters.removeHunter(playerUUID);
                                // Replaces any previous runner outright; the old runner is not put
                                // back into the hunter list.
                                Runner.setRunner(playerUUID, victim.method_5477().getString(), victim);

                                command.getSource().method_9226(() -> class_2561.method_30163("Set new runner: " + victim.method_5477().getString()), true);

                                return 1;
                            })))
                    // remove runner
                    .then(class_2170.method_9247("removerunner").requires(source -> source.method_75037().hasPermission(OP_PERMS))
                            .then(class_2170.method_9244("runner", class_2186.method_9305()).executes(context -> {
                                class_3222 victim = class_2186.method_9315(context, "runner");
                                // Only the current runner is cleared; naming anyone else just
                                // reports it, and the command returns 1 in both cases.
                                if (victim.method_5667().equals(Runner.runnerUUID)) {
                                    Runner.removeRunner();
                                    context.getSource().method_9226(() -> class_2561.method_30163("Removed runner: " + victim.method_5477().getString()), true);
                                } else {
                                    context.getSource().method_9226(() -> class_2561.method_30163("Player is not the runner"), true);
                                }
                                return 1;
                            })))
                    // who's the runner
                    .then(class_2170.method_9247("whostherunner")
                    .executes(context -> {
                        // runnerUUID is the indicator, so after removeRunner (for example when the
                        // runner leaves) this reports that there is no runner.
                        if (Runner.runnerUUID == null) {
                            context.getSource().method_9226(() -> class_2561.method_30163("There is no runner"), false);
                            return 0;
                        }
                        context.getSource().method_9226(() -> class_2561.method_30163("Runner is " + Runner.runnerName), false);
                        return 1;
                    }))
                    .then(class_2170.method_9247("getcompass")
                            .executes(context -> {
                                // The source may not be a player, in which case nothing is given
                                // and the command still returns 1.
                                class_3222 player = context.getSource().method_44023();
                                // Dont give compass if its runner
                                if (player != null) {
                                    if (player.method_5667().equals(Runner.runnerUUID)) {
                                        context.getSource().method_9226(() -> class_2561.method_30163("You can't track yourself"), false);
                                        return 0;
                                    }

                                    // Dont give compass if the player already have one
                                    for (class_1799 item : player.method_31548().method_67533()) {
                                        // A stack blocks a new compass only when it is a compass
                                        // and its custom data has the brujuladelmanjar key; plain
                                        // compasses do not count.
                                        if (item.method_7909() == class_1802.field_8251) {
                                            class_9279 nbt = item.method_58694(class_9334.field_49628);
                                            if (nbt != null && nbt.method_57461().method_10545("brujuladelmanjar")) {
                                                context.getSource().method_9226(() -> class_2561.method_30163("You already have the compass"), false);
                                                return 0;
                                            }
                                        }
                                    }

                                    class_1799 offhand = player.method_6079();
                                    // The offhand stack gets the same tagged-compass test as the
                                    // inventory loop above.
                                    if (offhand.method_7909() == class_1802.field_8251) {
                                        class_9279 nbt = offhand.method_58694(class_9334.field_49628);
                                        if (nbt != null && nbt.method_57461().method_10545("brujuladelmanjar")) {
                                            context.getSource().method_9226(() -> class_2561.method_30163("You already have the compass"), false);
                                            return 0;
                                        }
                                    }

                                    class_1799 compass = new class_1799(class_1802.field_8251);
                                    class_2487 nbt = new class_2487();
                                    nbt.method_10556("brujuladelmanjar", true);
                                    compass.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                                    player.method_31548().method_7394(compass);

                                    // There is no membership check, so a player already in the
                                    // list who lost the compass is added a second time.
                                    Hunters.addHunter(player.method_5667());

                                    context.getSource().method_9226(() -> class_2561.method_30163("Given hunter's compass"), false);
                                }
                                return 1;
                            })));
        });
    }
}
