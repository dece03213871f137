// Stand-in for Minecraft's World: its tick count.
package net.minecraft;

public class class_1937 {
    public long time;

    public long method_75260() { return time; }
}
