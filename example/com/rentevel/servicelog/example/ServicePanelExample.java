/*
 * Boots the mod on the stub platform and runs one scripted Service Panel session. load builds one
 * mod event bus under the client dist, constructs ServiceLogMod on it and posts the registration,
 * creative-tab and menu-screen events; main and every test instance share that bus. main stocks a
 * chest from namespace:item=count arguments, then places and opens the panel and shift-clicks one
 * of each item into the rules. It then ticks and prints the drawn screen with comparator, LIT and
 * light, presses one button and prints the first counter again.
 */
package com.rentevel.servicelog.example;

import com.rentevel.servicelog.ServiceLogMod;
import com.rentevel.servicelog.block.ServicePanelBlock;
import com.rentevel.servicelog.registry.ModBlocks;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Does the host's part through stubs/ and runs a Service Panel on a chest of namespace:item=count stacks. */
public final class ServicePanelExample {
    private static IEventBus modBus;

    private ServicePanelExample() {
    }

    /** Loads the mod once per JVM, as NeoForge does on a client. */
    public static synchronized IEventBus load() {
        // Each test instance calls load from a field initializer, so this guard keeps the mod
        // constructed and its events posted once per JVM; later calls just return the stored bus.
        if (modBus == null) {
            // Set before ServiceLogMod is built: the test shows that a mod constructed under the
            // dedicated-server dist registers no screen.
            FMLEnvironment.dist = Dist.CLIENT;
            modBus = BusBuilder.builder().build();
            new ServiceLogMod(modBus, new ModContainer(ServiceLogMod.MODID));
            List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)
                    .forEach(registry -> modBus.post(new RegisterEvent(registry)));
            BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS);
            System.out.println("Functional blocks tab: " + modBus.post(tab).getEntries().stream().map(BuiltInRegistries.ITEM::getKey).toList());
            // Hands over the shared SCREENS map, which MenuScreens.create later reads to build the
            // panel screen.
            modBus.post(new RegisterMenuScreensEvent(MenuScreens.SCREENS));
        }
        return modBus;
    }

    public static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        // An unknown id gets a plain Item registered on first use, since the stub registry gives
        // null for it; later calls with the same id return that Item, so stacks built from it
        // count as the same item.
        return item != null ? item : Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()));
    }

    public static void main(String[] args) {
        load();
        ServerLevel level = new ServerLevel();
        BlockPos chestPos = new BlockPos(0, 64, 0);
        level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
        Container chest = (Container) level.getBlockEntity(chestPos);
        Player player = new Player(level, new Vec3(0.5, 64, 3.5));
        Minecraft.getInstance().player = player;

        List<String> stacks = List.of(args.length > 0 ? args : new String[] {"minecraft:iron_ingot=40", "minecraft:gold_ingot=3"});
        int chestSlot = 0;
        for (int i = 0; i < stacks.size(); i++) {
            String[] parts = stacks.get(i).split("=");
            // Splits each count into stacks of at most 64 in consecutive chest slots, continuing
            // across entries: 100 gives 64 then 36, and 0 adds none.
            for (int left = Integer.parseInt(parts[1]); left > 0; left -= 64) {
                chest.setItem(chestSlot++, new ItemStack(item(parts[0]), Math.min(64, left)));
            }
            player.getInventory().setItem(i, new ItemStack(item(parts[0]), 1));
        }

        BlockPos pos = chestPos.relative(Direction.SOUTH);
        level.setBlock(pos, ModBlocks.SERVICE_PANEL.get().getStateForPlacement(new BlockPlaceContext(Direction.NORTH)), Block.UPDATE_ALL);
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
        for (int i = 0; i < stacks.size(); i++) {
            // Hotbar slot i is menu slot 36 + i, as in the test where inventory slot 4 is menu
            // slot 40; each move puts one item into the first free rule slot, so the rules follow
            // argument order.
            player.containerMenu.quickMoveStack(player, i < 9 ? 36 + i : i);
        }
        level.tick();

        render().forEach(System.out::println);
        BlockState state = level.getBlockState(pos);
        System.out.printf("comparator %d, LIT %s, light %d%n",
                state.getAnalogOutputSignal(level, pos), state.getValue(ServicePanelBlock.LIT), state.getLightEmission());

        // Fourth button of the first rule; in the test the same button on rule 2 took the desired
        // count from 16 to 32.
        Minecraft.getInstance().screen.children().get(3).onPress();
        level.tick();
        System.out.println("after >>: " + render().stream().filter(drawn -> drawn.text().matches("[\\d.k]+/[\\d.k]+")).findFirst().orElseThrow());
    }

    /** Draws the open screen once and returns what it drew. */
    public static List<GuiGraphics.Drawn> render() {
        // A fresh GuiGraphics per call keeps only this frame's records.
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        return graphics.drawn;
    }
}
