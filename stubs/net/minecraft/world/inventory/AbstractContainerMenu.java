// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private final Map<String, Integer> sent = new HashMap<>();
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> getType() { return menuType; }
    public Slot getSlot(int index) { return slots.get(index); }
    protected void addDataSlots(ContainerData values) { data.add(values); }
    public boolean clickMenuButton(Player player, int id) { return false; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public void setRemote(AbstractContainerMenu remote) { this.remote = remote; }
    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }

    /**
     * Copies only changed data-slot values straight into the linked client menu; item slots are
     * never synced and no packet is sent, unlike Minecraft.
     */
    public void broadcastChanges() {
        for (int d = 0; d < data.size(); d++) {
            for (int i = 0; i < data.get(d).getCount(); i++) {
                int value = data.get(d).get(i);
                if (remote != null && !Objects.equals(sent.put(d + ":" + i, value), value)) {
                    remote.data.get(d).set(i, value);
                }
            }
        }
    }

    /**
     * Fills empty slots without asking whether the slot accepts the item, unlike Minecraft.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.getItem();
                int room = slot.getMaxStackSize(stack) - target.getCount();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target) && room > 0) {
                    target.grow(stack.split(room).getCount());
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && target.isEmpty()) {
                    slot.set(stack.split(room));
                    return true;
                }
            }
        }
        return moved;
    }
}
