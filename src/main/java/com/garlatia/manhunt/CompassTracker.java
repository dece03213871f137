/*
 * Refreshes a tagged compass stack so it points at the current runner, writing a status text onto
 * the stack for each outcome. updateCompassTarget reads the shared static state in Runner, returns
 * early with a "no runner" message when runnerEntity is null, and otherwise asks
 * getTrackableRunner whether the runner shares the user's world. Only stacks whose custom data
 * holds the brujuladelmanjar key get a new tracker pointing at the runner's block position, paired
 * with the user's world key. Any exception is reported back to the user as a red status message
 * instead of propagating.
 */
package com.garlatia.manhunt;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_9279;
import net.minecraft.class_9291;
import net.minecraft.class_9334;

public class CompassTracker {
    /**
     * Returns the runner only when the user's world is the same object (reference comparison) as
     * the one the runner entity reports, otherwise null; callers must check that
     * Runner.runnerEntity is non-null first.
     */
    public static class_1657 getTrackableRunner(class_3222 user) {
        // If the runner gets in other dimension then it can't be tracked
        if (user.method_51469() != Runner.runnerEntity.method_73183()) return null;
        user.method_5858(Runner.runnerEntity);
        return Runner.runnerEntity;
    }

    public static void updateCompassTarget(class_1937 world, class_1657 user, class_1799 stack) {
        // This check must come first: getTrackableRunner dereferences Runner.runnerEntity without a
        // null check.
        if (Runner.runnerEntity == null) {
            stack.method_57379(class_9334.field_49631, class_2561.method_30163("There is no runner to track"));
            return;
        }
        // Callers that are not of these concrete player and world types get no update and no
        // message.
        if (!(user instanceof class_3222 compassUser) || !(world instanceof class_3218 serverWorld)) return;

        try {
            // Verify this is our compass(brujuladelmanjar tag)
            class_9279 nbtComponent = stack.method_58694(class_9334.field_49628);
            // The runner check runs before the tag check, so even an untagged stack can receive
            // the untrackable message.
            class_1657 runner = getTrackableRunner(compassUser);
            if (runner == null) {
                stack.method_57379(class_9334.field_49631, class_2561.method_30163("Player is untrackeable or in another dimension"));
                return;
            }
            if (nbtComponent != null && nbtComponent.method_57461().method_10545("brujuladelmanjar")) {
                // Create target position at player location
                class_4208 targetPos = class_4208.method_19443(serverWorld.method_27983(), runner.method_24515());

                // Create compass tracker
                class_9291 tracker = new class_9291(Optional.of(targetPos), true);
                stack.method_57379(class_9334.field_49614, tracker);
                stack.method_57379(class_9334.field_49631, class_2561.method_30163("Tracking " + Runner.runnerName));
            }
        } catch(Exception e) {
            user.method_7353(class_2561.method_30163("§cCompass error: " + e.getMessage()), true);
        }
    }
}
