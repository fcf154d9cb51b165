// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

public class Font {
    /**
     * Every character counts as 6 pixels, unlike the real font's per-glyph widths.
     */
    public int width(String text) { return text.length() * 6; }
    public String plainSubstrByWidth(String text, int width) { return text.substring(0, Math.min(text.length(), width / 6)); }
}
