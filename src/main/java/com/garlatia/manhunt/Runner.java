/*
 * Holds the single current runner as three public static fields that the other classes read and
 * write directly. setRunner fills all three and drops the UUID from the hunter list; removeRunner
 * nulls all three.
 */
package com.garlatia.manhunt;

import java.util.UUID;

import net.minecraft.class_1657;

public class Runner {
    public static UUID runnerUUID = null;
    public static String runnerName = null;
    /**
     * Must be replaced whenever the runner gets a new player object or world, which Manhunt's
     * respawn, join and world-change handlers do.
     */
    public static class_1657 runnerEntity = null;

    public static void setRunner(UUID playerUUID, String name, class_1657 playerEntity) {
        runnerUUID = playerUUID;
        runnerName = name;
        runnerEntity = playerEntity;
        Hunters.removeHunter(playerUUID);
    }

    public static void removeRunner() {
        runnerUUID = null;
        runnerName = null;
        runnerEntity = null;
    }
}
