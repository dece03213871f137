// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid;
    private final class_2561 name;
    public class_1937 world;
    public class_2338 pos = new class_2338(0, 64, 0);

    public class_1297(UUID uuid, String name, class_1937 world) {
        this.uuid = uuid;
        this.name = class_2561.method_30163(name);
        this.world = world;
    }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return name; }

    /**
     * Measures between block positions, whereas Minecraft's Entity uses exact double coordinates.
     */
    public double method_5858(class_1297 other) {
        double x = pos.x() - other.pos.x(), y = pos.y() - other.pos.y(), z = pos.z() - other.pos.z();
        return x * x + y * y + z * z;
    }

    public class_2338 method_24515() { return pos; }

    public class_1937 method_73183() { return world; }
}
