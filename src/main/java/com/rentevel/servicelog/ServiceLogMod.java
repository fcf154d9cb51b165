/*
 * Mod entry point that sets everything up while the mod is being constructed. It registers blocks,
 * block entities and menus, adds a creative-tab listener and loads the server config, all on the
 * mod event bus. Screen registration is added only on the client.
 */
package com.rentevel.servicelog;

import com.rentevel.servicelog.client.ClientSetup;
import com.rentevel.servicelog.config.ServiceLogConfig;
import com.rentevel.servicelog.registry.ModBlockEntities;
import com.rentevel.servicelog.registry.ModBlocks;
import com.rentevel.servicelog.registry.ModMenus;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(ServiceLogMod.MODID)
public class ServiceLogMod {
    public static final String MODID = "servicelog";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The bus and container are supplied by the loader when it builds the mod. All listeners are
     * attached here so they are in place before the loading events they handle are posted.
     */
    public ServiceLogMod(IEventBus modBus, ModContainer modContainer) {
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModMenus.register(modBus);

        modBus.addListener(ServiceLogMod::buildCreativeTabContents);

        modContainer.registerConfig(ModConfig.Type.SERVER, ServiceLogConfig.SPEC);

        // The dist check keeps client-only screen classes from being loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.register(modBus);
        }
    }

    private static void buildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // Only the functional-blocks tab receives the panel item; events for every other tab are
        // ignored.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ModBlocks.SERVICE_PANEL_ITEM.get());
        }
    }
}
