// Stand-in for Minecraft's Containers.
package net.minecraft.world;

public final class Containers {
    public static void dropItemStack(net.minecraft.world.level.Level level, double x, double y, double z, net.minecraft.world.item.ItemStack stack) {
        // Ignores the coordinates and records the whole stack in a list, emptying it, where
        // Minecraft spawns item entities at that spot.
        level.droppedItems.add(stack.split(stack.getCount()));
    }
}
