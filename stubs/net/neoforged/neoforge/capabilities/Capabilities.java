// Stand-in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.*;

public final class Capabilities {
    public static final class ItemHandler {
        public static final BlockCapability<net.neoforged.neoforge.items.IItemHandler, net.minecraft.core.Direction> BLOCK = new BlockCapability<>();

        static {
            BLOCK.registerBlockEntity(BlockEntityType.CHEST, chest -> ((ChestBlockEntity) chest).items);
        }
    }
}
