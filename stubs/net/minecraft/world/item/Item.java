// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
    /**
     * Ignores the properties, which Minecraft's item reads.
     */
    public Item(Properties properties) { }
    public String getDescriptionId() { return "item." + net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this).toString().replace(':', '.'); }
    public static class Properties { }
}
