// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

/**
 * Unlike Minecraft's, this tag is itself a HashMap of raw Java values, not of Tag objects.
 */
public class CompoundTag extends java.util.HashMap<String, Object> {
    public void putInt(String key, int value) { super.put(key, value); }
    public void putString(String key, String value) { super.put(key, value); }
    public boolean contains(String key) { return containsKey(key); }
    public int getInt(String key) { return get(key) instanceof Integer value ? value : 0; }
    public String getString(String key) { return get(key) instanceof String value ? value : ""; }
    public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
}
