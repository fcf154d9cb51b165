/*
 * Defines the Service Panel block: it tracks a facing and a LIT flag, creates
 * ServicePanelBlockEntity and gives it a ticker on the server only. It also opens the panel's menu
 * on use, reports its comparator signal and drops its filters when the block is replaced. The
 * block entity holds the counts and rules; this class routes level events to it.
 */
package com.rentevel.servicelog.block;

import com.rentevel.servicelog.blockentity.ServicePanelBlockEntity;
import com.rentevel.servicelog.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class ServicePanelBlock extends Block implements EntityBlock {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final Property<Boolean> LIT = BlockStateProperties.LIT;

    public ServicePanelBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state, before placement picks a facing, is north and unlit.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, or Minecraft rejects the setValue calls on them
        // with an IllegalArgumentException.
        builder.add(FACING, LIT);
    }

    /** Faces the placing player, so the block it was placed against is behind it. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // For a context facing NORTH, FACING becomes SOUTH.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ServicePanelBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client or for another block entity type, so scans run only on
        // the server and the cast below only ever sees panels.
        if (level.isClientSide || type != ModBlockEntities.SERVICE_PANEL.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) ->
                ServicePanelBlockEntity.serverTick(tickLevel, pos, tickState, (ServicePanelBlockEntity) blockEntity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Opens the menu on the server only; passing pos writes it into the opening data that the
        // client-side menu reads.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ServicePanelBlockEntity panel) {
            player.openMenu(panel, pos);
        }
        // Gives SUCCESS on the client and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // Gives 0 when there is no panel block entity at pos.
        return level.getBlockEntity(pos) instanceof ServicePanelBlockEntity panel ? panel.getComparatorSignal() : 0;
    }

    /** A LIT change keeps the block; the filters drop only when the block itself is replaced. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops the filters before super.onRemove, because that call removes the block entity once
        // the block type changes.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ServicePanelBlockEntity panel) {
            panel.dropContents();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
