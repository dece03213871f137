// Stand-in for Minecraft's PermissionSet.
package net.minecraft;

public record class_12096(int level) {
    public boolean hasPermission(class_12087 permission) { return permission instanceof class_12087.class_12089 command && command.level().level() <= level; }
}
