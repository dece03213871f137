package com.garlatia.manhunt.mixin;

import com.garlatia.manhunt.CompassTracker;
import com.garlatia.manhunt.Runner;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1759;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;

/**
 * Replaces the compass inventory tick so tagged compasses follow the runner.
 */
@Mixin(class_1759.class)
public class HunterCompassMixin extends class_1792 {
    public HunterCompassMixin(class_1792.class_1793 settings) {
        super(settings);
    }

    @Overwrite
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, @Nullable class_1304 slot) {
        // I don't want runnerlocation to be updated every tick
        if (world.method_75260() % 20 != 0) return;

        if (!(entity instanceof class_1657 player)) return;
        // Don't attempt to track compass that isn't ours (has the brujuladelmanjar tag)
        class_9279 nbt = stack.method_58694(class_9334.field_49628);
        // method_10577 returns an Optional, so a missing tag leaves the compass untouched.
        if (nbt == null || nbt.method_57461().method_10577("brujuladelmanjar").isEmpty()) return;

        // If it's the runner remove the compass
        if (player.method_5667().equals(Runner.runnerUUID)) {
            // A runner holding a tagged compass has it removed, so the runner cannot track anyone.
            player.method_31548().method_7378(stack);
            return;
        }

        updateCompassTarget(world, player, stack);
    }

    /**
     * Hands the work to CompassTracker so the logic lives outside the mixin class.
     */
    @Unique
    private void updateCompassTarget(class_1937 world, class_1657 user, class_1799 stack) {
        CompassTracker.updateCompassTarget(world, user, stack);
    }
}
