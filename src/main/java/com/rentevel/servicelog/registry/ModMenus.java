/*
 * Registers the service panel menu type. IMenuTypeExtension.create uses the constructor that reads
 * extra data, so the client rebuilds the menu from the buffer the server sends on opening.
 */
package com.rentevel.servicelog.registry;

import com.rentevel.servicelog.ServiceLogMod;
import com.rentevel.servicelog.menu.ServicePanelMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(BuiltInRegistries.MENU, ServiceLogMod.MODID);

    public static final DeferredHolder<MenuType<?>, MenuType<ServicePanelMenu>> SERVICE_PANEL_MENU =
            MENUS.register("service_panel", () -> IMenuTypeExtension.create(ServicePanelMenu::new));

    private ModMenus() {
    }

    public static void register(IEventBus modBus) {
        // Must be called with the mod event bus, or the menu type is never registered.
        MENUS.register(modBus);
    }
}
