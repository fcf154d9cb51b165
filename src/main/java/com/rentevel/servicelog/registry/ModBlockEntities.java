/*
 * Registers the service panel's block entity type under the mod's id and ties its constructor to
 * the service panel block. register must be called with the mod event bus, or the entry never
 * exists.
 */
package com.rentevel.servicelog.registry;

import com.rentevel.servicelog.ServiceLogMod;
import com.rentevel.servicelog.blockentity.ServicePanelBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, ServiceLogMod.MODID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ServicePanelBlockEntity>> SERVICE_PANEL =
            BLOCK_ENTITIES.register("service_panel", () ->
                    BlockEntityType.Builder.of(ServicePanelBlockEntity::new, ModBlocks.SERVICE_PANEL.get()).build(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus modBus) {
        BLOCK_ENTITIES.register(modBus);
    }
}
