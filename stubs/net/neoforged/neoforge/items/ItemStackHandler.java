// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler extends net.minecraft.world.SimpleContainer implements IItemHandler {
    public ItemStackHandler(int size) { super(size); }
    @Override public int getSlots() { return getContainerSize(); }
    @Override public ItemStack getStackInSlot(int slot) { return getItem(slot); }
    public void setStackInSlot(int slot, ItemStack stack) { setItem(slot, stack); onContentsChanged(slot); }
    public int getSlotLimit(int slot) { return 64; }
    protected void onContentsChanged(int slot) { }

    /**
     * Writes each non-empty stack under its own Slot-plus-index key, unlike NeoForge, which writes
     * an Items list with a Size entry.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        for (int slot = 0; slot < getSlots(); slot++) {
            if (!getItem(slot).isEmpty()) {
                tag.put("Slot" + slot, getItem(slot).save(registries));
            }
        }
        return tag;
    }

    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        for (int slot = 0; slot < getSlots(); slot++) {
            setItem(slot, tag.contains("Slot" + slot) ? ItemStack.parseOptional(registries, tag.getCompound("Slot" + slot)) : ItemStack.EMPTY);
        }
    }
}
