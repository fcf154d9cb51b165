// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

public class Inventory extends net.minecraft.world.SimpleContainer {
    public final Player player;

    public Inventory(Player player) { super(36); this.player = player; }
}
