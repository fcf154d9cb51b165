// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title, playerInventoryTitle = Component.translatable("container.inventory");
    protected Font font;
    /**
     * All of these start at 0 here, unlike the real screen, which starts at 176 by 166 with its
     * title label at (8, 6).
     */
    protected int imageWidth, imageHeight, leftPos, topPos, titleLabelX, titleLabelY, inventoryLabelX, inventoryLabelY;
    private int width, height;
    private final List<Button> widgets = new ArrayList<>();

    protected AbstractContainerScreen(T menu, net.minecraft.world.entity.player.Inventory playerInventory, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public T getMenu() { return menu; }
    public List<Button> children() { return widgets; }
    protected void clearWidgets() { widgets.clear(); }
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBg(graphics, partialTick, mouseX, mouseY); }
    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
    protected abstract void renderLabels(GuiGraphics graphics, int mouseX, int mouseY);

    public final void init(Font font, int width, int height) { this.font = font; this.width = width; this.height = height; init(); }
    protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
    protected <W extends Button> W addRenderableWidget(W widget) { widgets.add(widget); return widget; }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        // Each button is drawn only as its message text at its position.
        widgets.forEach(widget -> graphics.drawString(font, widget.getMessage(), widget.getX(), widget.getY(), 0xFFFFFF, true));
        graphics.translate(leftPos, topPos);
        renderLabels(graphics, mouseX, mouseY);
        menu.slots.stream().filter(Slot::hasItem).forEach(slot -> graphics.renderItem(slot.getItem(), slot.x, slot.y));
        graphics.translate(-leftPos, -topPos);
    }

    protected void renderTooltip(GuiGraphics graphics, int x, int y) {
        for (Slot slot : menu.slots) {
            int dx = x - leftPos - slot.x, dy = y - topPos - slot.y;
            if (slot.hasItem() && dx >= 0 && dx < 16 && dy >= 0 && dy < 16) {
                graphics.renderTooltip(font, slot.getItem(), x, y);
            }
        }
    }
}
