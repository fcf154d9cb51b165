/*
 * Defines the mod's config spec with one "service_panel" section holding two bounded integer
 * settings: the panel scan interval in ticks and a cap on desired counts. SPEC is what gets
 * registered, and the IntValue fields are read at runtime.
 */
package com.rentevel.servicelog.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration for panel scan and slot limits.
 */
public final class ServiceLogConfig {

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue SCAN_INTERVAL_TICKS;
    public static final ModConfigSpec.IntValue MAX_DESIRED_COUNT;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Both values sit inside this section, so their paths are nested under it; pop closes the
        // section before build.
        builder.push("service_panel");
        SCAN_INTERVAL_TICKS = builder
                .comment("How often each panel refreshes its attached inventory scan.")
                .defineInRange("scanIntervalTicks", 20, 5, 200);
        MAX_DESIRED_COUNT = builder
                .comment("Maximum desired count per tracked rule.")
                .defineInRange("maxDesiredCount", 1024, 1, 8192);
        builder.pop();
        SPEC = builder.build();
    }

    private ServiceLogConfig() {
    }
}
