// Stand-in for NeoForge's IItemHandler.
package net.neoforged.neoforge.items;

public interface IItemHandler {
    int getSlots();
    net.minecraft.world.item.ItemStack getStackInSlot(int slot);
}
