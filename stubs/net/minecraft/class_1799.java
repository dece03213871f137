// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this.item = item; }

    /**
     * Returns null for EMPTY, whereas Minecraft's ItemStack returns air.
     */
    public class_1792 method_7909() { return item; }

    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) { return (T) components.get(type); }
}
