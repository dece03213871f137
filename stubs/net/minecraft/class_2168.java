// Stand-in for Minecraft's ServerCommandSource: a player, or the console (null).
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.DedicatedServer;

public record class_2168(class_3222 method_44023, class_12096 method_75037) {
    /**
     * broadcastToOps is ignored; the feedback goes only to this source's line.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        DedicatedServer.out.println("[" + (method_44023 == null ? "console" : method_44023.method_5477().getString()) + "] " + feedback.get().getString());
    }
}
