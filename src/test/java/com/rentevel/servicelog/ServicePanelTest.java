/*
 * JUnit tests drive the mod end to end through the stub platform. Each instance shares the bus
 * from ServicePanelExample.load but builds its own level and player. place puts a target block at
 * (0,64,0) and the panel beside it with rule items. add, open and ticks then fill the target, use
 * the panel and step the level, and ticks returns the rule-0 count, comparator signal, LIT and
 * light emission. place must run first, since it sets panel.
 */
package com.rentevel.servicelog;

import static com.rentevel.servicelog.example.ServicePanelExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.rentevel.servicelog.block.ServicePanelBlock;
import com.rentevel.servicelog.blockentity.ServicePanelBlockEntity;
import com.rentevel.servicelog.config.ServiceLogConfig;
import com.rentevel.servicelog.menu.ServicePanelMenu;
import com.rentevel.servicelog.registry.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.Test;

class ServicePanelTest {
    private static final String IRON = "minecraft:iron_ingot", GOLD = "minecraft:gold_ingot";
    private final IEventBus bus = load();
    private final ServerLevel level = new ServerLevel();
    /**
     * pos lies directly south of target (z + 1).
     */
    private final BlockPos target = new BlockPos(0, 64, 0), pos = new BlockPos(0, 64, 1);
    private final Player player = new Player(level, new Vec3(0.5, 64, 3.5));
    private ServicePanelBlockEntity panel;

    private void place(Block behind, String... filters) {
        level.setBlock(target, behind.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(pos, ModBlocks.SERVICE_PANEL.get().getStateForPlacement(new BlockPlaceContext(Direction.NORTH)), Block.UPDATE_ALL);
        panel = (ServicePanelBlockEntity) level.getBlockEntity(pos);
        for (int i = 0; i < filters.length; i++) {
            panel.getFilters().setStackInSlot(i, stack(filters[i], 1));
        }
    }

    /**
     * Assumes the target has a Container block entity; with air or a plain block the cast fails.
     */
    private void add(int slot, ItemStack stack) {
        ((Container) level.getBlockEntity(target)).setItem(slot, stack);
    }

    private static ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }

    /**
     * Sets the client player before use so that the opened screen and the button clicks find it;
     * returns the player's open menu.
     */
    private ServicePanelMenu open() {
        Minecraft.getInstance().player = player;
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
        return (ServicePanelMenu) player.containerMenu;
    }

    private List<Object> ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
        BlockState state = level.getBlockState(pos);
        return List.of(panel.getCurrentCount(0), state.getAnalogOutputSignal(level, pos), state.getValue(ServicePanelBlock.LIT), state.getLightEmission());
    }

    /**
     * Writes a [service_panel] section, registers the server config so that it is read, then
     * deletes the file; an empty string gives the defaults, as the last config case shows.
     */
    private static void config(String toml) throws Exception {
        Path file = Files.createDirectories(Path.of("serverconfig")).resolve("servicelog-server.toml");
        Files.writeString(file, "[service_panel]\n" + toml);
        new ModContainer(ServiceLogMod.MODID).registerConfig(ModConfig.Type.SERVER, ServiceLogConfig.SPEC);
        Files.delete(file);
    }

    @Test
    void loadingRegistersThePanelAndItsScreenOnTheClientOnly() {
        ResourceLocation id = ResourceLocation.parse("servicelog:service_panel");
        assertEquals(List.of(ModBlocks.SERVICE_PANEL.get(), ModBlocks.SERVICE_PANEL_ITEM.get(), ModBlockEntities.SERVICE_PANEL.get(), ModMenus.SERVICE_PANEL_MENU.get()),
                List.of(BuiltInRegistries.BLOCK.get(id), BuiltInRegistries.ITEM.get(id), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id), BuiltInRegistries.MENU.get(id)));
        assertEquals(List.of(ModBlocks.SERVICE_PANEL_ITEM.get()), bus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)).getEntries());
        assertEquals(List.of(), bus.post(new BuildCreativeModeTabContentsEvent(ResourceLocation.parse("building_blocks"))).getEntries());
        // A second mod instance is built under the server dist on its own bus; dist is reset at
        // once so that later tests run as the client.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        IEventBus serverBus = BusBuilder.builder().build();
        new ServiceLogMod(serverBus, new ModContainer(ServiceLogMod.MODID));
        FMLEnvironment.dist = Dist.CLIENT;
        assertEquals(Map.of(), serverBus.post(new RegisterMenuScreensEvent(new HashMap<>())).screens());
    }

    @Test
    void watchingCountsMatchingItemsAndLightsWhileRulesFail() {
        place(Blocks.CHEST, IRON, GOLD);
        add(0, stack(IRON, 40));
        add(1, stack(GOLD, 3));
        // After one tick 40 iron are counted, and gold 3 is below the default 16, so one rule
        // fails, the comparator gives 1 and the lit panel emits 8.
        assertEquals(List.of(40, 1, true, 8), ticks(1));
        assertEquals(List.of(3, 1), List.of(panel.getCurrentCount(1), panel.getFailingRules()));
        // 3 + 13 gives 16 gold, which meets the desired 16; after the next scheduled scan nothing
        // fails, so the signal is 0 and the panel goes dark.
        add(2, stack(GOLD, 13));
        assertEquals(List.of(40, 0, false, 0), ticks(21));
    }

    @Test
    void rulesCountExactItemsOnScheduleNotifyOnlyNewFailureCountsAndFallBackToAContainer() {
        place(Blocks.CHEST, IRON);
        level.tick();
        ItemStack named = stack(IRON, 30);
        // The custom name makes this stack differ from plain iron, so it is never counted.
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Spare"));
        add(0, named);
        add(1, stack(IRON, 16));
        // Twenty ticks after the first tick the count is still 0, with one output update from the
        // rule failing at the start.
        assertEquals(List.of(0, 1), List.of(ticks(20).get(0), level.outputSignalUpdates.size()));
        // The next tick counts only the plain 16, and the signal falling from 1 to 0 is the second
        // output update.
        assertEquals(List.of(16, 0, 2), List.of(ticks(1).get(0), panel.getFailingRules(), level.outputSignalUpdates.size()));
        add(2, stack(IRON, 5));
        // Desired becomes 17; 21 meets it, so the signal stays 0 and no new output update is sent.
        panel.adjustDesiredCount(0, 1);
        assertEquals(List.of(21, 2), List.of(ticks(1).get(0), level.outputSignalUpdates.size()));
        // A chest from a new ChestBlock instance rather than Blocks.CHEST; after forceRefresh the
        // next tick counts its 7 iron, below 17, so the signal is 1.
        level.setBlock(target, new ChestBlock(BlockBehaviour.Properties.of(), () -> null).defaultBlockState(), Block.UPDATE_ALL);
        add(0, stack(IRON, 7));
        panel.forceRefresh();
        assertEquals(List.of(7, 1), ticks(1).subList(0, 2));
        // With air as the target and a gold rule in slot 5, both rules count 0 and fail, which
        // gives signal 2.
        level.setBlock(target, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        panel.getFilters().setStackInSlot(5, stack(GOLD, 1));
        assertEquals(List.of(0, 2), ticks(1).subList(0, 2));
        assertFalse(panel.hasTargetInventory());
    }

    @Test
    void screenShowsTargetStatusCountersAndSummary() {
        place(Blocks.CHEST, IRON, GOLD);
        // 19 stacks of 64 plus 34 make 1250 iron, which is drawn as 1.2k against 16.
        for (int slot = 0; slot < 20; slot++) {
            add(slot, stack(IRON, slot < 19 ? 64 : 34));
        }
        open();
        level.tick();
        List<String> drawn = render().stream().map(GuiGraphics.Drawn::text).toList();
        assertTrue(drawn.containsAll(List.of("Service Panel", "Target: block.minecraft.chest", "1 rule(s) below target", "Redstone: on",
                "1.2k/16", "0/16", "Rules:", "1/2", "Alerts:", "1", "Active", "[item item.minecraft.gold_ingot]")), drawn.toString());
        // The background texture is drawn once per render.
        assertEquals(1, Collections.frequency(drawn, "[servicelog:textures/gui/service_panel.png]"));
    }

    @Test
    void buttonsStepTheDesiredCountOnTheServerWithinItsRange() {
        place(Blocks.CHEST);
        ServicePanelMenu server = open();
        var screen = Minecraft.getInstance().screen;
        List<Integer> seen = new ArrayList<>();
        for (int button : new int[] {3, 1, 2, 0, 0}) {
            // Four buttons per rule, so index 2 * 4 + button hits rule 2: from 16 the presses give
            // 32, 31, 32, 16, then 1.
            screen.children().get(2 * 4 + button).onPress();
            seen.add(((ServicePanelMenu) screen.getMenu()).getDesiredCount(2));
        }
        assertEquals(List.of(32, 31, 32, 16, 1), seen);
        // Button ids 36 and -4 are out of range, so the server menu rejects both.
        assertFalse(server.clickMenuButton(player, 36) || server.clickMenuButton(player, -4));
        // Writing 100000 into data slot 2 reads back as 1024, the default maximum.
        panel.getData().set(2, 100000);
        panel.getData().set(18, 5);
        assertEquals(List.of(1024, 0), List.of(panel.getDesiredCount(2), panel.getFailingRules()));
    }

    @Test
    void shiftClickMovesOneItemIntoTheFirstFreeRuleSlotAndBack() {
        place(Blocks.CHEST, GOLD);
        player.getInventory().setItem(4, stack(IRON, 5));
        // Inventory slot 4 is menu slot 40; rule 0 already holds gold, so one iron goes to rule 1
        // and the player keeps 4.
        open().quickMoveStack(player, 40);
        ItemStack rule = panel.getFilters().getStackInSlot(1);
        assertEquals(List.of(item(IRON), 1, 4), List.of(rule.getItem(), rule.getCount(), player.getInventory().getItem(4).getCount()));
        // Menu slot 1 is rule slot 1; moving it back empties the rule and returns the item.
        player.containerMenu.quickMoveStack(player, 1);
        assertEquals(List.of(true, 5), List.of(rule.isEmpty(), player.getInventory().getItem(4).getCount()));
    }

    @Test
    void savingKeepsFiltersAndDesiredCountsWithinTheCurrentMaximum() throws Exception {
        place(Blocks.CHEST, IRON);
        // Rule 0 goes from 16 to 46 and rule 4 from 16 to 116.
        panel.adjustDesiredCount(0, 30);
        panel.adjustDesiredCount(4, 100);
        var tag = panel.saveWithoutMetadata(null);
        // Without its key, rule 5 loads as the default 16.
        tag.remove("desired_5");
        ServicePanelBlockEntity loaded = ModBlockEntities.SERVICE_PANEL.get().create(pos, level.getBlockState(pos));
        // Loading under a maximum of 64 clamps 116 to 64 and leaves 46.
        config("maxDesiredCount = 64\n");
        loaded.loadWithComponents(tag, null);
        config("");
        assertEquals(List.of(item(IRON), 46, 64, 16), List.of(loaded.getFilters().getStackInSlot(0).getItem(),
                loaded.getDesiredCount(0), loaded.getDesiredCount(4), loaded.getDesiredCount(5)));
    }

    @Test
    void breakingDropsTheFiltersButALitChangeDoesNot() {
        place(Blocks.CHEST, IRON, GOLD);
        // Two rules on an empty chest both fail; becoming lit changes only LIT, so nothing drops.
        assertEquals(List.of(0, 2, true, 8), ticks(1));
        assertEquals(List.of(), level.droppedItems);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Replacing the panel with air drops both filters in slot order.
        assertEquals(List.of(item(IRON), item(GOLD)), level.droppedItems.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void configValuesFromTheFileAreClampedIntoTheirRanges() throws Exception {
        List<Integer> read = new ArrayList<>();
        for (String toml : new String[] {"scanIntervalTicks = 7\nmaxDesiredCount = 99999", "scanIntervalTicks = 1\nmaxDesiredCount = 0", ""}) {
            config(toml);
            read.addAll(List.of(ServiceLogConfig.SCAN_INTERVAL_TICKS.get(), ServiceLogConfig.MAX_DESIRED_COUNT.get()));
        }
        // 7 is kept and 99999 clamps to 8192; 1 rises to 5 and 0 to 1; an empty file gives 20 and
        // 1024.
        assertEquals(List.of(7, 8192, 5, 1, 20, 1024), read);
    }
}
