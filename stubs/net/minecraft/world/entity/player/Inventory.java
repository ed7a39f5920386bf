// Stand-in for Minecraft's player Inventory: 36 slots, slot 0 selected; tick() calls each
// item's inventory tick.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public int f_35977_;
    private final SimpleContainer items = new SimpleContainer(36);

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return items.m_8020_(f_35977_);
    }

    /**
     * Walks the slots in order and puts the whole rest into the first empty slot, while Minecraft
     * first tops up a matching stack, starting with the selected slot.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < m_6643_() && !stack.m_41619_(); i++) {
            ItemStack here = items.m_8020_(i);
            if (here.m_41619_()) {
                items.m_6836_(i, stack.m_41777_());
                stack.m_41764_(0);
            } else if (ItemStack.m_150942_(here, stack) && here.m_41613_() < here.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), here.m_41741_() - here.m_41613_());
                here.m_41764_(here.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }

    public int m_18947_(Item item) {
        int count = 0;
        for (int i = 0; i < m_6643_(); i++) if (items.m_8020_(i).m_41720_() == item) count += items.m_8020_(i).m_41613_();
        return count;
    }

    public void m_36068_() {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = items.m_8020_(i);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, f_35978_.m_9236_(), f_35978_, i, i == f_35977_);
        }
    }

    @Override
    public int m_6643_() {
        // 36 slots here, with no armor or offhand slots.
        return items.m_6643_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.m_8020_(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.m_6836_(slot, stack);
    }

    @Override
    public boolean m_7983_() {
        return items.m_7983_();
    }
}
