// Stand-in for Minecraft's LodestoneTrackerComponent.
package net.minecraft;

import java.util.Optional;

public record class_9291(Optional<class_4208> target, boolean tracked) {
}
