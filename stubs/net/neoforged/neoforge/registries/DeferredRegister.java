// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public record DeferredRegister<T>(Registry<T> registry, String namespace, Map<String, Map.Entry<DeferredHolder<T, T>, Supplier<? extends T>>> entries) {
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace, new LinkedHashMap<>()); }

    @SuppressWarnings("unchecked")
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>();
        // A repeated name replaces the earlier entry, where NeoForge throws on duplicate
        // registration.
        entries.put(name, Map.entry((DeferredHolder<T, T>) holder, supplier));
        return holder;
    }

    public void register(net.neoforged.bus.api.IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach((name, entry) -> {
            if (event.getRegistry() == registry) {
                // Registers straight into the registry, not through the event.
                entry.getKey().value = Registry.register(registry, ResourceLocation.fromNamespaceAndPath(namespace, name), entry.getValue().get());
            }
        }));
    }
}
