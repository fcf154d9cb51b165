// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import static net.minecraft.core.Registry.register;
import static net.minecraft.core.registries.BuiltInRegistries.BLOCK;
import static net.minecraft.resources.ResourceLocation.parse;
import static net.minecraft.world.level.block.state.BlockBehaviour.Properties.of;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Blocks {
    /**
     * AIR is a plain Block here, not Minecraft's AirBlock.
     */
    public static final Block AIR = register(BLOCK, parse("air"), new Block(of()));
    public static final Block CHEST = register(BLOCK, parse("chest"), new ChestBlock(of(), () -> BlockEntityType.CHEST));
}
