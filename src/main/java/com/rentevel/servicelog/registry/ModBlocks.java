/*
 * Holds the deferred registers for the mod's blocks and items, with the service panel block and
 * its matching block item. register attaches both registers to the mod event bus, so the suppliers
 * run during registration.
 */
package com.rentevel.servicelog.registry;

import com.rentevel.servicelog.ServiceLogMod;
import com.rentevel.servicelog.block.ServicePanelBlock;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, ServiceLogMod.MODID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, ServiceLogMod.MODID);

    public static final DeferredHolder<Block, ServicePanelBlock> SERVICE_PANEL =
            BLOCKS.register("service_panel", () -> new ServicePanelBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_GRAY)
                    .strength(2.5F)
                    .requiresCorrectToolForDrops()
                    .lightLevel(state -> state.getValue(ServicePanelBlock.LIT) ? 8 : 0)));

    public static final DeferredHolder<Item, BlockItem> SERVICE_PANEL_ITEM =
            ITEMS.register("service_panel", () -> new BlockItem(SERVICE_PANEL.get(), new Item.Properties()));

    private ModBlocks() {
    }

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
    }
}
