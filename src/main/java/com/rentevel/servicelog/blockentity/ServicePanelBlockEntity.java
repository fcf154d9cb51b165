/*
 * Block entity for a panel that watches the inventory directly behind it. Each of nine filter
 * slots names an item and has a desired count. A periodic server tick counts matching items in
 * that block and records how many rules fall short. refresh() reads from the item-handler
 * capability, or from a plain Container if there is none. It then updates currentCounts and
 * failingRules, notifies comparators and toggles the LIT state. One flat ContainerData view
 * exposes all three values to the menu. Any edit to filters or desired counts calls forceRefresh,
 * so the next tick rescans at once.
 */
package com.rentevel.servicelog.blockentity;

import com.rentevel.servicelog.block.ServicePanelBlock;
import com.rentevel.servicelog.config.ServiceLogConfig;
import com.rentevel.servicelog.menu.ServicePanelMenu;
import com.rentevel.servicelog.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class ServicePanelBlockEntity extends BlockEntity implements MenuProvider {
    public static final int RULE_SLOTS = 9;

    /**
     * Each filter slot holds at most one item. Any change marks the block dirty and schedules an
     * immediate rescan.
     */
    private final ItemStackHandler filters = new ItemStackHandler(RULE_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            forceRefresh();
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    /**
     * desiredCounts is persisted. currentCounts and failingRules are recomputed by refresh and
     * never saved.
     */
    private final int[] desiredCounts = new int[RULE_SLOTS];
    private final int[] currentCounts = new int[RULE_SLOTS];
    /**
     * Flat index layout: 0–8 are desired counts, 9–17 are current counts and 18 is the failing
     * total. For example, index 12 maps to currentCounts[3].
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            if (index < RULE_SLOTS) {
                return desiredCounts[index];
            }
            if (index < RULE_SLOTS * 2) {
                return currentCounts[index - RULE_SLOTS];
            }
            return failingRules;
        }

        @Override
        public void set(int index, int value) {
            // Desired values written through this view are clamped like button edits. Writes to
            // index 18 or above fall through and are ignored.
            if (index < RULE_SLOTS) {
                desiredCounts[index] = clampDesired(value);
                setChanged();
                forceRefresh();
            } else if (index < RULE_SLOTS * 2) {
                // Incoming current counts are only floored at 0. The next refresh overwrites them
                // anyway.
                currentCounts[index - RULE_SLOTS] = Math.max(0, value);
            }
        }

        @Override
        public int getCount() {
            // 19 = 9 desired + 9 current + 1 failing total.
            return RULE_SLOTS * 2 + 1;
        }
    };

    private int tickCountdown = 0;
    private int failingRules = 0;
    private boolean needsRefresh = true;

    public ServicePanelBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SERVICE_PANEL.get(), pos, blockState);
        for (int i = 0; i < RULE_SLOTS; i++) {
            // Every rule starts at 16, the same default loadAdditional uses for missing keys.
            desiredCounts[i] = 16;
        }
    }

    /**
     * Registered as the server ticker. The instanceof check returns early on any non-server level.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, ServicePanelBlockEntity blockEntity) {
        if (!(level instanceof ServerLevel)) {
            return;
        }

        int interval = ServiceLogConfig.SCAN_INTERVAL_TICKS.get();
        // needsRefresh short-circuits, so a forced tick does not decrement the countdown.
        // Otherwise the post-decrement tests the old value. With interval 20, the values 20, 19, …
        // 0 are checked, so a rescan happens every 21 ticks.
        if (blockEntity.needsRefresh || blockEntity.tickCountdown-- <= 0) {
            blockEntity.tickCountdown = interval;
            blockEntity.refresh(level, pos, state);
            blockEntity.needsRefresh = false;
        }
    }

    public ItemStackHandler getFilters() {
        return filters;
    }

    public ContainerData getData() {
        return data;
    }

    /**
     * Only sets flags. The actual rescan waits for the next serverTick.
     */
    public void forceRefresh() {
        needsRefresh = true;
        tickCountdown = 0;
    }

    /**
     * Out-of-range slots are ignored and the sum is clamped. With a config maximum of 64, 60 + 10
     * gives 64 and 1 − 8 gives 1.
     */
    public void adjustDesiredCount(int slot, int delta) {
        if (slot < 0 || slot >= RULE_SLOTS) {
            return;
        }
        desiredCounts[slot] = clampDesired(desiredCounts[slot] + delta);
        setChanged();
        forceRefresh();
    }

    /**
     * slot must be in 0–8; there is no bounds check here.
     */
    public int getDesiredCount(int slot) {
        return desiredCounts[slot];
    }

    public int getCurrentCount(int slot) {
        return currentCounts[slot];
    }

    public int getFailingRules() {
        return failingRules;
    }

    /**
     * failingRules never exceeds the nine rules, so the signal stays in 0–9 and well under the cap
     * of 15.
     */
    public int getComparatorSignal() {
        return Math.min(15, failingRules);
    }

    /**
     * The watched block is the one behind the panel, on the side opposite FACING.
     */
    public BlockPos getTargetPos() {
        Direction facing = getBlockState().getValue(ServicePanelBlock.FACING);
        return worldPosition.relative(facing.getOpposite());
    }

    public Component getTargetName() {
        if (level == null) {
            return Component.literal("Unknown");
        }

        BlockState target = level.getBlockState(getTargetPos());
        return target.getBlock().getName();
    }

    /**
     * Uses the same lookup order as refresh: capability first, then a Container block entity.
     */
    public boolean hasTargetInventory() {
        if (level == null) {
            return false;
        }

        BlockPos targetPos = getTargetPos();
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, targetPos, null);
        if (handler != null) {
            return true;
        }

        BlockEntity blockEntity = level.getBlockEntity(targetPos);
        return blockEntity instanceof Container;
    }

    private void refresh(Level level, BlockPos pos, BlockState state) {
        // The capability is preferred; the Container fallback is consulted only when no handler
        // exists. If neither exists, every count is 0. Because desired counts are at least 1,
        // every non-empty rule then fails.
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, getTargetPos(), null);
        Container fallbackContainer = null;
        if (handler == null) {
            BlockEntity targetBlockEntity = level.getBlockEntity(getTargetPos());
            if (targetBlockEntity instanceof Container container) {
                fallbackContainer = container;
            }
        }

        int newFailingRules = 0;
        for (int i = 0; i < RULE_SLOTS; i++) {
            ItemStack filter = filters.getStackInSlot(i);
            // An empty filter slot counts 0 and never adds to the failing total.
            if (filter.isEmpty()) {
                currentCounts[i] = 0;
                continue;
            }

            int count = handler != null
                    ? countInHandler(handler, filter)
                    : countInContainer(fallbackContainer, filter);

            currentCounts[i] = count;
            // A rule fails only when strictly below its target. With desired 16, a count of 15
            // fails and 16 passes.
            if (count < desiredCounts[i]) {
                newFailingRules++;
            }
        }

        // Neighbours are notified only when the total changes, which prompts comparators to
        // re-read getComparatorSignal.
        if (newFailingRules != failingRules) {
            failingRules = newFailingRules;
            level.updateNeighbourForOutputSignal(pos, state.getBlock());
        }

        boolean shouldLight = newFailingRules > 0;
        // The block state is rewritten only when LIT actually differs, avoiding a full block
        // update on every scan.
        if (state.getValue(ServicePanelBlock.LIT) != shouldLight) {
            level.setBlock(pos, state.setValue(ServicePanelBlock.LIT, shouldLight), Block.UPDATE_ALL);
        }

        setChanged();
    }

    private int countInHandler(@Nullable IItemHandler handler, ItemStack filter) {
        if (handler == null) {
            return 0;
        }

        int total = 0;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            // Stacks match on item and data components, not on count. A filter of one renamed item
            // does not match plain copies of that item.
            if (ItemStack.isSameItemSameComponents(filter, stack)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    private int countInContainer(@Nullable Container container, ItemStack filter) {
        if (container == null) {
            return 0;
        }

        int total = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (ItemStack.isSameItemSameComponents(filter, stack)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    /**
     * Math.max is applied last, so the result is always at least 1, even if the configured maximum
     * is below 1.
     */
    private int clampDesired(int value) {
        return Math.max(1, Math.min(ServiceLogConfig.MAX_DESIRED_COUNT.get(), value));
    }

    /**
     * Drops only the filter items, at the block's corner coordinates. Desired counts are simply
     * lost with the block entity.
     */
    public void dropContents() {
        if (level == null) {
            return;
        }

        for (int i = 0; i < filters.getSlots(); i++) {
            ItemStack stack = filters.getStackInSlot(i);
            if (!stack.isEmpty()) {
                Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), stack);
            }
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("screen.servicelog.service_panel");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu gets this instance and the shared data view, so server-side reads see the live
        // arrays.
        return new ServicePanelMenu(containerId, playerInventory, this, data);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Desired counts are stored under keys desired_0 to desired_8 next to the serialized
        // filter handler.
        tag.put("filters", filters.serializeNBT(registries));
        for (int i = 0; i < RULE_SLOTS; i++) {
            tag.putInt("desired_" + i, desiredCounts[i]);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        filters.deserializeNBT(registries, tag.getCompound("filters"));
        for (int i = 0; i < RULE_SLOTS; i++) {
            // Missing keys fall back to 16. Stored values are re-clamped against the current
            // config maximum.
            desiredCounts[i] = clampDesired(tag.contains("desired_" + i) ? tag.getInt("desired_" + i) : 16);
        }
        // Schedules a rescan so current counts and the failing total are rebuilt on the first tick
        // after loading.
        forceRefresh();
    }
}
