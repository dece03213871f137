// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    /**
     * Stores only booleans, unlike Minecraft's NbtCompound.
     */
    private final Map<String, Boolean> entries = new HashMap<>();

    public void method_10556(String key, boolean value) { entries.put(key, value); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public Optional<Boolean> method_10577(String key) { return Optional.ofNullable(entries.get(key)); }
}
