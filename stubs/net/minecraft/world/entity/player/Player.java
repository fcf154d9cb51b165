// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public class Player {
    public AbstractContainerMenu containerMenu;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final Vec3 position;
    private int containerCounter;

    public Player(Level level, Vec3 position) { this.level = level; this.position = position; level.players.add(this); }
    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }
    public double distanceToSqr(Vec3 point) { return position.distanceToSqr(point); }

    public void openMenu(MenuProvider provider, BlockPos pos) {
        // The counter is never wrapped here, and the client menu is built in the same process from
        // the written position and linked for data sync, where NeoForge sends the opened menu to
        // the client over the network.
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf();
        extraData.writeBlockPos(pos);
        AbstractContainerMenu clientMenu = containerMenu.getType().create(containerMenu.containerId, inventory, extraData);
        containerMenu.setRemote(clientMenu);
        containerMenu.broadcastChanges();
        if (FMLEnvironment.dist == Dist.CLIENT) {
            Minecraft.getInstance().setScreen(MenuScreens.create(clientMenu, inventory, provider.getDisplayName()));
        }
    }
}
