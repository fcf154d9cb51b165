// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf extends java.util.ArrayDeque<Integer> {
    /**
     * Queues three ints instead of the real packed long.
     */
    public void writeBlockPos(BlockPos pos) { addAll(java.util.List.of(pos.getX(), pos.getY(), pos.getZ())); }
    public BlockPos readBlockPos() { return new BlockPos(remove(), remove(), remove()); }
}
