// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 {
    private final String key;

    public class_3218(String key) { this.key = key; }

    /**
     * Returns a string, not Minecraft's RegistryKey.
     */
    public String method_27983() { return key; }
}
