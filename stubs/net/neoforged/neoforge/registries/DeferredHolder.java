// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

public class DeferredHolder<R, T extends R> implements java.util.function.Supplier<T> {
    /**
     * Set directly by DeferredRegister here.
     */
    T value;

    @Override
    public T get() { return java.util.Objects.requireNonNull(value, "Registry entry not present"); }
}
