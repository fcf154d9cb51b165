/*
 * Container behind a service panel: nine filter slots, each holding one item and backed by the
 * block entity's item handler, then the player's inventory and hotbar. A 19-int ContainerData
 * mirrors desired counts, current counts and a failing-rule count. Button clicks encode a rule
 * slot and a step that the block entity applies, and shift-clicks move items between the grid and
 * the player's slots.
 */
package com.rentevel.servicelog.menu;

import com.rentevel.servicelog.blockentity.ServicePanelBlockEntity;
import com.rentevel.servicelog.registry.ModBlocks;
import com.rentevel.servicelog.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

public class ServicePanelMenu extends AbstractContainerMenu {

    public static final int RULE_SLOTS = 9;
    /** Buttons per rule slot: -16, -1, +1, +16. */
    private static final int BUTTONS_PER_SLOT = 4;

    private final ServicePanelBlockEntity blockEntity;
    private final IItemHandler handler;
    /**
     * Layout: indices 0-8 are desired counts, 9-17 are current counts and 18 is the failing-rule
     * count.
     */
    private final ContainerData data;

    /** Client constructor via IMenuTypeExtension. */
    public ServicePanelMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // The client finds the block entity from the position the server sent, and its data array
        // of 9 + 9 + 1 = 19 values is filled by sync.
        this(containerId, playerInventory,
                (ServicePanelBlockEntity) playerInventory.player.level().getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(RULE_SLOTS + RULE_SLOTS + 1));
    }

    public ServicePanelMenu(int containerId, Inventory playerInventory, ServicePanelBlockEntity blockEntity, ContainerData data) {
        super(ModMenus.SERVICE_PANEL_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.handler = blockEntity.getFilters();
        this.data = data;
        // Slots are added in this order, so menu indices 0-8 are the grid, 9-35 the main inventory
        // and 36-44 the hotbar; quickMoveStack relies on the grid coming first.
        addPanelSlots();
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
        addDataSlots(data);
    }

    private void addPanelSlots() {
        int i = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Grid cells are 78 pixels apart across and 36 down, and menu slot i uses handler
                // index i; for example, row 1, column 2 is handler slot 5 at (172, 94).
                addSlot(new SlotItemHandler(handler, i++, 16 + col * 78, 58 + row * 36) {
                    @Override
                    public int getMaxStackSize() {
                        return 1;
                    }
                });
            }
        }
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 10 + col * 18, 175 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 10 + col * 18, 231));
        }
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button id is slot * 4 + action; for example, id 13 gives slot 3 and action 1, so a step
        // of -1.
        int slot = id / BUTTONS_PER_SLOT;
        int action = id % BUTTONS_PER_SLOT;
        if (slot < 0 || slot >= RULE_SLOTS) {
            return false;
        }
        int delta = switch (action) {
            case 0 -> -16;
            case 1 -> -1;
            case 2 -> 1;
            case 3 -> 16;
            // An unknown action gives a step of 0, which is still passed on.
            default -> 0;
        };
        blockEntity.adjustDesiredCount(slot, delta);
        // Syncs the changed data values to the client straight away.
        broadcastChanges();
        return true;
    }

    public int getDesiredCount(int slot) {
        return data.get(slot);
    }

    public int getCurrentCount(int slot) {
        return data.get(RULE_SLOTS + slot);
    }

    public int getFailingRules() {
        return data.get(RULE_SLOTS + RULE_SLOTS);
    }

    public ServicePanelBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack result = stack.copy();
        // From the grid, items go into the player's slots, trying the hotbar end first; from the
        // player, they go into the grid.
        if (index < RULE_SLOTS) {
            if (!this.moveItemStackTo(stack, RULE_SLOTS, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, RULE_SLOTS, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        // Stays open while the panel block is still at its position and the player is within 8
        // blocks of its centre, since 64 is 8 squared.
        return player.level().getBlockState(blockEntity.getBlockPos()).is(ModBlocks.SERVICE_PANEL.get())
                && player.distanceToSqr(blockEntity.getBlockPos().getCenter()) <= 64;
    }
}
