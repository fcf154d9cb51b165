// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.entity.*;

public class ChestBlock extends Block implements EntityBlock {
    private final Supplier<BlockEntityType<? extends ChestBlockEntity>> type;

    public ChestBlock(Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> type) { super(properties); this.type = type; }

    @Override
    public BlockEntity newBlockEntity(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        // Builds the entity with the supplied type, unlike Minecraft's, which always makes a
        // vanilla chest entity.
        return new ChestBlockEntity(type.get(), pos, state);
    }
}
