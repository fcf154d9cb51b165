// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuildCreativeModeTabContentsEvent extends net.neoforged.bus.api.Event {
    private final ResourceLocation tabKey;
    private final List<Item> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) { this.tabKey = tabKey; }
    /**
     * Returns a ResourceLocation here, while NeoForge's event returns a ResourceKey.
     */
    public ResourceLocation getTabKey() { return tabKey; }
    public void accept(Item item) { entries.add(item); }
    public List<Item> getEntries() { return entries; }
}
