// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private Object customName;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return count; }
    public void grow(int amount) { count += amount; }
    /**
     * Fixed at 64 here for every item, where Minecraft reads the item's own stack size.
     */
    public int getMaxStackSize() { return 64; }
    /**
     * Stores any component value as the custom name, whatever type is given, unlike Minecraft.
     */
    public <T> void set(DataComponentType<T> type, T value) { customName = value; }
    public ItemStack copy() { ItemStack copy = new ItemStack(item, count); copy.customName = customName; return isEmpty() ? EMPTY : copy; }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        if (part != EMPTY) {
            part.count = Math.min(amount, count);
            count -= part.count;
        }
        return part;
    }

    public Component getHoverName() { return customName != null ? (Component) customName : Component.translatable(item.getDescriptionId()); }

    /**
     * Only the custom name is compared here, not every component.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() || Objects.equals(a.customName, b.customName));
    }

    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        if (customName != null) {
            tag.putString("custom_name", getHoverName().getString());
        }
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("count"));
        if (tag.contains("custom_name")) {
            stack.set(DataComponents.CUSTOM_NAME, Component.literal(tag.getString("custom_name")));
        }
        return stack.isEmpty() ? EMPTY : stack;
    }
}
