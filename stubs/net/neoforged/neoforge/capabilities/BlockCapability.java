// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
    private final Map<BlockEntityType<?>, Function<BlockEntity, T>> providers = new HashMap<>();

    public void registerBlockEntity(BlockEntityType<?> type, Function<BlockEntity, T> provider) { providers.put(type, provider); }

    /**
     * The context is never passed to the provider here, unlike NeoForge.
     */
    public T getCapability(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, C context) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Function<BlockEntity, T> provider = blockEntity == null ? null : providers.get(blockEntity.getType());
        return provider == null ? null : provider.apply(blockEntity);
    }
}
