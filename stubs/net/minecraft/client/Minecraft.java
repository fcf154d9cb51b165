// Stand-in for the Minecraft client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final GameMode gameMode = new GameMode();
    public net.minecraft.world.entity.player.Player player;
    public AbstractContainerScreen<?> screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public void setScreen(AbstractContainerScreen<?> screen) { this.screen = screen; screen.init(font, 480, 270); }

    public class GameMode {
        /**
         * Calls the player's menu directly, where the real client sends a button-click packet to
         * the server.
         */
        public void handleInventoryButtonClick(int containerId, int buttonId) {
            var menu = player.containerMenu;
            if (menu != null && menu.containerId == containerId && menu.stillValid(player) && menu.clickMenuButton(player, buttonId)) {
                menu.broadcastChanges();
            }
        }
    }
}
