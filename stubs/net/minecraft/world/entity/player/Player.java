// Stand-in for Minecraft's Player: profile, inventory (slot 0 is the main hand), experience and
// the chat lines it has been sent.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    public int f_36079_;
    /** Stand-in only: the chat lines this player has been sent. */
    public final List<String> messages = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.f_35977_, stack);
        else super.m_21008_(hand, stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        // Unlike Minecraft, spawns even an empty stack, 1.5 above the feet, with no throw motion
        // or pickup delay; traceItem is ignored.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_6756_(int points) {
        // Only adds the points, without Minecraft's clamping, level-ups or score change.
        f_36079_ += points;
    }

    public boolean m_7500_() {
        return false;
    }

    public boolean m_7578_() {
        return false;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message.getString());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        inventory.m_36068_();
    }
}
