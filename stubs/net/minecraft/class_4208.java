// Stand-in for Minecraft's GlobalPos.
package net.minecraft;

/**
 * The dimension is a string, not Minecraft's RegistryKey.
 */
public record class_4208(String dimension, class_2338 pos) {
    public static class_4208 method_19443(String dimension, class_2338 pos) { return new class_4208(dimension, pos); }
}
