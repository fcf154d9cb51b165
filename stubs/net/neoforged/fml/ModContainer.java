// Stand-in for FML's ModContainer.
package net.neoforged.fml;

public record ModContainer(String getModId) {
    public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, net.neoforged.neoforge.common.ModConfigSpec spec) {
        // Loads the file at once, where NeoForge loads server configs when a world starts.
        spec.load(java.nio.file.Path.of("serverconfig", getModId + "-server.toml"));
    }
}
