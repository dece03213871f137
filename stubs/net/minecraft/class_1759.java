// Stand-in for Minecraft's CompassItem.
package net.minecraft;

public class class_1759 extends class_1792 {
    public class_1759(class_1792.class_1793 settings) { super(settings); }

    /**
     * Empty here; Minecraft's compass updates its lodestone tracker every tick.
     */
    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {}
}
