/*
 * Client screen for the panel menu. It draws a 256×256 background and a 3×3 grid of rule cards,
 * each with a current/desired counter and four adjust buttons. A target and status header sits
 * above the grid and a summary box in the lower right. Every number is read from the menu each
 * time labels are drawn. Buttons change nothing locally and only send a numeric id through
 * inventory button clicks. Hovering a card shows its filter item's tooltip, drawn after the normal
 * render.
 */
package com.rentevel.servicelog.client;

import com.rentevel.servicelog.ServiceLogMod;
import com.rentevel.servicelog.blockentity.ServicePanelBlockEntity;
import com.rentevel.servicelog.menu.ServicePanelMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ServicePanelScreen extends AbstractContainerScreen<ServicePanelMenu> {
    private static final ResourceLocation BACKGROUND = ResourceLocation.fromNamespaceAndPath(
            ServiceLogMod.MODID,
            "textures/gui/service_panel.png");

    /**
     * Card layout values are offsets from the GUI origin. Cards are 74 wide on a 78 step, but 40
     * tall on a 36 step.
     */
    private static final int CARD_WIDTH = 74;
    private static final int CARD_HEIGHT = 40;
    private static final int CARD_START_X = 12;
    private static final int CARD_START_Y = 54;
    private static final int CARD_SPACING_X = 78;
    private static final int CARD_SPACING_Y = 36;
    private static final int SUMMARY_X = 178;
    private static final int SUMMARY_Y = 175;
    private static final int SUMMARY_TEXT_WIDTH = 64;

    public ServicePanelScreen(ServicePanelMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 256;
        this.imageHeight = 256;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 164;
        this.titleLabelX = 10;
        this.titleLabelY = 8;
    }

    @Override
    protected void init() {
        super.init();
        // Starts from an empty widget list before adding the 36 adjust buttons.
        this.clearWidgets();
        rebuildPanelWidgets();
    }

    private void rebuildPanelWidgets() {
        for (int slot = 0; slot < ServicePanelBlockEntity.RULE_SLOTS; slot++) {
            // Worked example for slot 5: row 1, col 2, so cardX = left + 12 + 156 and cardY = top
            // + 54 + 36.
            int row = slot / 3;
            int col = slot % 3;
            int cardX = leftPos + CARD_START_X + col * CARD_SPACING_X;
            int cardY = topPos + CARD_START_Y + row * CARD_SPACING_Y;
            int buttonY = cardY + 20;

            // Button id is slot × 4 plus the action index 0–3, in the order <<, <, >, >>. For
            // example, slot 2's ">" sends 10.
            addRenderableWidget(makeAdjustButton(cardX + 4, buttonY, slot * 4, "<<"));
            addRenderableWidget(makeAdjustButton(cardX + 21, buttonY, slot * 4 + 1, "<"));
            addRenderableWidget(makeAdjustButton(cardX + 38, buttonY, slot * 4 + 2, ">"));
            addRenderableWidget(makeAdjustButton(cardX + 55, buttonY, slot * 4 + 3, ">>"));
        }
    }

    private Button makeAdjustButton(int x, int y, int id, String label) {
        // The click only forwards the id to the server. The menu then decides which desired count
        // to change.
        return Button.builder(Component.literal(label), button ->
                        Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, id))
                .bounds(x, y, 16, 14)
                .build();
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies the whole 256×256 texture at the GUI's top-left corner.
        graphics.blit(BACKGROUND, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);

        // hasTargetInventory and getTargetName query the client's copy of the level around the
        // panel.
        Component target = menu.getBlockEntity().hasTargetInventory()
                ? Component.translatable("tooltip.servicelog.target", menu.getBlockEntity().getTargetName())
                : Component.translatable("tooltip.servicelog.target_missing");
        graphics.drawString(this.font, target, 10, 21, 0x303030, false);

        int alerts = menu.getFailingRules();
        int statusColor = alerts > 0 ? 0xAA2222 : 0x2B6E3C;
        Component status = alerts > 0
                ? Component.translatable("screen.servicelog.status.alert", alerts)
                : Component.translatable("screen.servicelog.status.ok");
        graphics.drawString(this.font, status, 10, 32, statusColor, false);

        Component redstone = alerts > 0
                ? Component.translatable("screen.servicelog.redstone.on")
                : Component.translatable("screen.servicelog.redstone.off");
        graphics.drawString(this.font, redstone, 10, 43, alerts > 0 ? 0xAA2222 : 0x666666, false);

        // Label coordinates are already relative to the GUI origin. That is why leftPos and topPos
        // are not added here, unlike the button and tooltip code.
        for (int slot = 0; slot < ServicePanelBlockEntity.RULE_SLOTS; slot++) {
            int row = slot / 3;
            int col = slot % 3;
            int cardX = CARD_START_X + col * CARD_SPACING_X;
            int cardY = CARD_START_Y + row * CARD_SPACING_Y;

            int desired = menu.getDesiredCount(slot);
            int current = menu.getCurrentCount(slot);
            // Red uses the same strict "below desired" test as the server's failure count.
            int color = current < desired ? 0xAA2222 : 0x2B6E3C;
            String counter = formatCount(current) + "/" + formatCount(desired);
            int counterWidth = this.font.width(counter);
            // The counter text is centred on a point 48 pixels into the card.
            graphics.drawString(this.font, counter, cardX + 48 - counterWidth / 2, cardY + 9, color, false);
        }

        renderSummaryPanel(graphics);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // super draws the background, slots and labels. The rule tooltip and then the normal slot
        // tooltip are drawn on top.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderRuleTooltip(graphics, mouseX, mouseY);
        renderTooltip(graphics, mouseX, mouseY);
    }

    private void renderRuleTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        for (int slot = 0; slot < ServicePanelBlockEntity.RULE_SLOTS; slot++) {
            int row = slot / 3;
            int col = slot % 3;
            int cardX = leftPos + CARD_START_X + col * CARD_SPACING_X;
            int cardY = topPos + CARD_START_Y + row * CARD_SPACING_Y;
            // Vertically adjacent cards overlap by 4 pixels. Returning at the first hit makes the
            // upper card win in that band.
            if (mouseX >= cardX && mouseX < cardX + CARD_WIDTH && mouseY >= cardY && mouseY < cardY + CARD_HEIGHT) {
                // Menu slots 0–8 are read as the filter slots.
                ItemStack filter = menu.getSlot(slot).getItem();
                if (!filter.isEmpty()) {
                    graphics.renderTooltip(this.font, filter, mouseX, mouseY);
                }
                return;
            }
        }
    }

    /**
     * Truncates rather than rounds. 999 stays "999", 1250 becomes "1.2k", 1999 becomes "1.9k",
     * 3000 becomes "3k" and 15500 becomes "15k".
     */
    private static String formatCount(int value) {
        if (value >= 10000) {
            return (value / 1000) + "k";
        }
        if (value >= 1000) {
            int whole = value / 1000;
            int tenths = (value % 1000) / 100;
            return tenths == 0 ? whole + "k" : whole + "." + tenths + "k";
        }
        return Integer.toString(value);
    }

    private void renderSummaryPanel(GuiGraphics graphics) {
        // Active rules are the non-empty filter slots counted on the client.
        int activeRules = 0;
        for (int slot = 0; slot < ServicePanelBlockEntity.RULE_SLOTS; slot++) {
            if (!menu.getSlot(slot).getItem().isEmpty()) {
                activeRules++;
            }
        }

        ItemStack missingStack = ItemStack.EMPTY;
        // Picks the first failing rule in slot order for the "Next Issue" line.
        for (int slot = 0; slot < ServicePanelBlockEntity.RULE_SLOTS; slot++) {
            ItemStack filter = menu.getSlot(slot).getItem();
            if (!filter.isEmpty() && menu.getCurrentCount(slot) < menu.getDesiredCount(slot)) {
                missingStack = filter;
                break;
            }
        }

        int alerts = menu.getFailingRules();
        // Floored at 0 in case the synced failing total exceeds the locally counted active rules.
        int rulesOk = Math.max(0, activeRules - alerts);

        graphics.drawString(this.font, Component.literal("Summary"), SUMMARY_X, SUMMARY_Y + 1, 0x404040, false);
        drawSummaryLine(graphics, "Rules", rulesOk + "/" + activeRules, SUMMARY_X, SUMMARY_Y + 12, alerts > 0 ? 0xAA2222 : 0x2B6E3C);
        drawSummaryLine(graphics, "Alerts", Integer.toString(alerts), SUMMARY_X, SUMMARY_Y + 22, alerts > 0 ? 0xAA2222 : 0x2B6E3C);
        drawSummaryLine(graphics, "Output", alerts > 0 ? "Active" : "Idle", SUMMARY_X, SUMMARY_Y + 32, alerts > 0 ? 0xAA2222 : 0x666666);
        graphics.drawString(this.font, Component.literal("Next Issue"), SUMMARY_X, SUMMARY_Y + 45, 0x404040, false);

        if (missingStack.isEmpty()) {
            graphics.drawString(this.font, Component.literal("None"), SUMMARY_X, SUMMARY_Y + 58, 0x2B6E3C, false);
        } else {
            graphics.renderItem(missingStack, SUMMARY_X, SUMMARY_Y + 56);
            // The item icon takes about 16 pixels, so the name starts 20 pixels right and is
            // trimmed to 44 pixels.
            graphics.drawString(this.font, Component.literal(trimToWidth(missingStack.getHoverName().getString(), 44)), SUMMARY_X + 20, SUMMARY_Y + 60, 0x303030, false);
        }
    }

    private void drawSummaryLine(GuiGraphics graphics, String label, String value, int x, int y, int valueColor) {
        graphics.drawString(this.font, Component.literal(label + ":"), x, y, 0x404040, false);
        // The value begins 2 pixels after the rendered label text.
        int valueX = x + this.font.width(label + ":") + 2;
        graphics.drawString(this.font, Component.literal(trimToWidth(value, SUMMARY_TEXT_WIDTH)), valueX, y, valueColor, false);
    }

    private String trimToWidth(String text, int width) {
        if (this.font.width(text) <= width) {
            return text;
        }

        // Reserves room for the ellipsis. If width is narrower than "...", no characters are kept
        // and only "..." is returned.
        return this.font.plainSubstrByWidth(text, Math.max(0, width - this.font.width("..."))) + "...";
    }
}
