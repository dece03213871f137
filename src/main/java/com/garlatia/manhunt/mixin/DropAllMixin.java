package com.garlatia.manhunt.mixin;

import com.garlatia.manhunt.Hunters;
import com.garlatia.manhunt.Runner;

import java.util.UUID;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;

/**
 * Replaces the inventory's drop-everything-on-death routine.
 */
@Mixin(class_1661.class)
public class DropAllMixin {
    /**
     * Cast of the mixin instance to the target inventory class to reach its fields.
     */
    @Unique
    private final class_1661 playerInv = ((class_1661) (Object)this);

    @Overwrite
    public void method_7388() {
        // Tagged compasses stay in the inventory and everything else is dropped.
        for (class_1799 item : playerInv) {
            if (item != null) {
                // Don't throw tagged compass (only hunters will have it) in case of death
                class_9279 nbt = item.method_58694(class_9334.field_49628);
                boolean isTaggedCompass = nbt != null && nbt.method_57461().method_10545("brujuladelmanjar");

                UUID playerUuid = playerInv.field_7546.method_5667();

                if (isTaggedCompass) {
                    // If it's not the runner who's dying and have the compass then they are a hunter now
                    if (!playerUuid.equals(Runner.runnerUUID)) Hunters.addHunter(playerUuid);
                }
                // Drop every other item
                else {
                    playerInv.field_7546.method_7329(item, true, false);
                    playerInv.method_7378(item);
                }
            }
        }
    }
}
