// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(UUID uuid, String name, class_3218 world) { super(uuid, name, world); }

    public class_3218 method_51469() { return (class_3218) method_73183(); }
}
