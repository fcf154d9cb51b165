// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.io.*;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Drawn(String text, int x, int y, int color) {
        @Override public String toString() { return String.format("(%d, %d) #%06X %s", x, y, color, text); }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private int offsetX, offsetY;

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return drawString(font, text.getString(), x, y, color, dropShadow); }
    public void renderItem(ItemStack stack, int x, int y) { drawString(null, "[item " + stack.getHoverName().getString() + "]", x, y, 0, false); }
    public void renderTooltip(Font font, ItemStack stack, int x, int y) { drawString(font, "[tooltip " + stack.getHoverName().getString() + "]", x, y, 0, false); }
    public void translate(int x, int y) { offsetX += x; offsetY += y; }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Records the text at its offset position instead of drawing it; callers read these
        // records back.
        drawn.add(new Drawn(text, x + offsetX, y + offsetY, color));
        return x + new Font().width(text);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Only checks that the texture loads as an image, and throws if not, ignoring u, v and
        // sizes, where the real class draws a region of it.
        try (InputStream in = getClass().getResourceAsStream("/assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            if (in == null || javax.imageio.ImageIO.read(in) == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        drawString(null, "[" + texture + "]", x, y, 0, false);
    }
}
