/*
 * Holds the shared, process-wide list of hunter UUIDs that Manhunt, Runner and DropAllMixin add to
 * and remove from.
 */
package com.garlatia.manhunt;

import java.util.ArrayList;
import java.util.UUID;

public class Hunters {
    // this list shouldn't have the runner
    private static final ArrayList<UUID> hunterList = new ArrayList<>();

    /**
     * There is no duplicate check, so adding a UUID twice stores it twice and removeHunter then
     * takes out only one copy.
     */
    public static void addHunter(UUID uuid) {
        hunterList.add(uuid);
    }

    /**
     * Returns the live list itself, so any change a caller makes alters the shared state.
     */
    public static ArrayList<UUID> getHunters() {
        return hunterList;
    }

    public static void removeHunter(UUID uuid) {
        hunterList.remove(uuid);
    }
}
