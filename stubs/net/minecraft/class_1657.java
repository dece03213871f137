// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.DedicatedServer;

public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);

    public class_1657(UUID uuid, String name, class_1937 world) { super(uuid, name, world); }

    public class_1661 method_31548() { return inventory; }

    public class_1799 method_6079() { return inventory.offHand; }

    public void method_7353(class_2561 message, boolean overlay) { DedicatedServer.out.println("[" + method_5477().getString() + (overlay ? " action bar" : "") + "] " + message.getString()); }

    /**
     * Only prints the drop, whereas Minecraft spawns an item entity and returns it.
     */
    public void method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7909() != null) DedicatedServer.out.println(method_5477().getString() + " dropped " + DedicatedServer.describe(stack));
    }
}
