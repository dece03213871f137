// Stand-in for Minecraft's dedicated server, with a console that reads one action a line.
package net.minecraft.server;

import java.io.*;
import java.util.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.*;

public class DedicatedServer {
    public static final Map<String, class_3222> players = new LinkedHashMap<>();
    public static PrintStream out;
    private static final Map<String, class_3218> worlds = new HashMap<>();
    private static final Set<String> ops = new HashSet<>();
    private static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static void run(BufferedReader console, PrintStream printer) throws IOException {
        out = printer;
        for (String world : List.of("overworld", "the_nether", "the_end")) worlds.put(world, new class_3218("minecraft:" + world));
        // Passes null registry access, whereas Minecraft supplies a CommandRegistryAccess.
        CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null, class_2170.class_5364.DEDICATED));
        for (String line; (line = console.readLine()) != null; ) {
            try {
                act(line.trim(), line.trim().split(" +"));
            } catch (RuntimeException e) {
                out.println("Error: " + e.getMessage());
            }
        }
    }

    private static void act(String line, String[] words) {
        if (line.startsWith("/")) {
            command(new class_2168(null, new class_12096(4)), line.substring(1));
            return;
        }
        if (words.length > 1 && words[1].startsWith("/")) {
            command(new class_2168(player(words[0]), new class_12096(ops.contains(words[0]) ? 4 : 0)), line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (words[0]) {
            case "join" -> {
                class_3222 player = new class_3222(UUID.nameUUIDFromBytes(words[1].getBytes()), words[1], worlds.get("overworld"));
                players.put(words[1], player);
                if (line.endsWith(" op")) ops.add(words[1]);
                ServerPlayerEvents.JOIN.listeners.forEach(listener -> listener.onJoin(player));
            }
            case "leave" -> {
                class_3222 player = player(words[1]);
                players.remove(words[1]);
                ServerPlayerEvents.LEAVE.listeners.forEach(listener -> listener.onLeave(player));
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) tick();
            }
            case "move" -> player(words[1]).pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            case "travel" -> {
                class_3222 player = player(words[1]);
                class_3218 origin = player.method_51469(), destination = worlds.get(words[2]);
                if (destination == null) throw new IllegalArgumentException("Unknown dimension " + words[2]);
                // Keeps the old coordinates, whereas Minecraft's dimension change also sets a new
                // position in the destination.
                player.world = destination;
                ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.listeners.forEach(listener -> listener.afterChangeWorld(player, origin, destination));
            }
            case "give" -> {
                if (!words[2].equals("compass")) throw new IllegalArgumentException("Unknown item " + words[2]);
                player(words[1]).method_31548().method_7394(new class_1799(class_1802.field_8251));
            }
            case "swap" -> {
                class_1661 inventory = player(words[1]).method_31548();
                class_1799 offHand = inventory.offHand;
                inventory.offHand = inventory.main.isEmpty() ? class_1799.EMPTY : inventory.main.remove(0);
                if (offHand != class_1799.EMPTY) inventory.main.add(0, offHand);
            }
            case "kill" -> {
                class_3222 player = player(words[1]);
                // Always drops everything, whereas Minecraft keeps the inventory when the
                // keepInventory game rule is on.
                player.method_31548().method_7388();
                // The new player always starts at overworld 0 64 0, whereas Minecraft respawns at
                // the player's spawn point or the world spawn.
                class_3222 respawned = new class_3222(player.method_5667(), words[1], worlds.get("overworld"));
                players.put(words[1], respawned);
                ServerPlayerEvents.AFTER_RESPAWN.listeners.forEach(listener -> listener.afterRespawn(player, respawned, false));
            }
            case "inv" -> {
                class_3222 player = player(words[1]);
                out.println(words[1] + ": " + player.method_31548().main.stream().map(DedicatedServer::describe).toList()
                        + (player.method_6079() == class_1799.EMPTY ? "" : ", off hand: " + describe(player.method_6079())));
            }
            default -> out.println("Unknown action: " + line);
        }
    }

    private static class_3222 player(String name) {
        class_3222 player = players.get(name);
        if (player == null) throw new IllegalArgumentException("No player named " + name);
        return player;
    }

    private static void command(class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9226(() -> class_2561.method_30163(e.getMessage()), false);
        }
    }

    /**
     * Advances only world time and inventory items, whereas Minecraft's tick also runs entities,
     * blocks and more.
     */
    private static void tick() {
        worlds.values().forEach(world -> world.time++);
        for (class_3222 player : players.values()) {
            for (class_1799 stack : player.method_31548()) {
                if (stack.method_7909() != null) stack.method_7909().method_7888(stack, player.method_51469(), player, stack == player.method_6079() ? class_1304.OFFHAND : null);
            }
        }
    }

    public static String describe(class_1799 stack) {
        class_2561 name = stack.method_58694(class_9334.field_49631);
        class_9279 data = stack.method_58694(class_9334.field_49628);
        class_9291 tracker = stack.method_58694(class_9334.field_49614);
        return "compass" + (name == null ? "" : " \"" + name.getString() + "\"")
                + (data != null && data.method_57461().method_10545("brujuladelmanjar") ? " tagged" : "")
                + (tracker == null ? "" : tracker.target().map(target -> " -> " + target.dimension() + " "
                        + target.pos().x() + " " + target.pos().y() + " " + target.pos().z()).orElse(""));
    }
}
