// Stand-in for FML's FMLEnvironment.
package net.neoforged.fml.loading;

public final class FMLEnvironment {
    public static net.neoforged.api.distmarker.Dist dist;
}
