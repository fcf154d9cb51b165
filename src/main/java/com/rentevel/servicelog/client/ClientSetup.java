/*
 * Client-only hook that binds ServicePanelScreen to the panel menu type when the
 * screen-registration event fires on the mod bus.
 */
package com.rentevel.servicelog.client;

import com.rentevel.servicelog.registry.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class ClientSetup {
    /**
     * Static holder with no instances.
     */
    private ClientSetup() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ClientSetup::registerScreens);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.SERVICE_PANEL_MENU.get(),
                (menu, playerInventory, title) -> new ServicePanelScreen(menu, playerInventory, title));
    }
}
