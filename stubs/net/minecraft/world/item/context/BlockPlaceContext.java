// Stand-in for Minecraft's BlockPlaceContext: the host gives the way the placing player looks.
package net.minecraft.world.item.context;

public record BlockPlaceContext(net.minecraft.core.Direction getHorizontalDirection) { }
