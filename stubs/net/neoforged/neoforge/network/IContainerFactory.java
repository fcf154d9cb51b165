// Stand-in for NeoForge's IContainerFactory.
package net.neoforged.neoforge.network;

/**
 * Unlike NeoForge's, has no two-argument create.
 */
public interface IContainerFactory<T extends net.minecraft.world.inventory.AbstractContainerMenu> {
    T create(int id, net.minecraft.world.entity.player.Inventory inventory, net.minecraft.network.RegistryFriendlyByteBuf extraData);
}
