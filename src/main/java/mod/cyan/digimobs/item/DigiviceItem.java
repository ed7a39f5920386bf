/*
 * Digivice-family items linking a player to their own Digimon and handling interactions. Each
 * inventory tick checks that the stored "digiid" still names a tame Digimon owned by the holder,
 * and otherwise removes the "digiid" and "digimon" keys. Using the item stamps the user's UUID
 * and, when pointing at an NPC Digimon, syncs player data from the server and opens dialogue on
 * the client. The D-Tector variant also breaks fractal cores clicked on the server. Client-only
 * helpers open or close the radial menus and the dialogue screen.
 */
package mod.cyan.digimobs.item;

import java.util.List;

import javax.annotation.Nullable;

import mod.cyan.digimobs.block.fractal.FractalCore;
import mod.cyan.digimobs.block.fractal.FractalElements;
import mod.cyan.digimobs.client.gui.NPCDialogueScreen;
import mod.cyan.digimobs.client.gui.overlay.RadialMenu;
import mod.cyan.digimobs.client.gui.overlay.RadialMenuEnemy;
import mod.cyan.digimobs.datagen.FractalDropRegistry;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.util.TComponent;
import mod.cyan.digimobs.util.Tools;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DigiviceItem extends Item {

	public DigiviceItem(Item.Properties properties) {
		super(properties.m_41487_(1));
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		if (!stack.m_41782_())
			stack.m_41751_(new CompoundTag());
		if (!stack.m_41783_().m_128456_()) {
			// A missing "digiid" reads as 0, so a stack with other keys but no link still gets
			// checked and cleaned here.
			Entity mon = entity.m_9236_().m_6815_(stack.m_41783_().m_128451_("digiid"));
			// Both link keys are dropped together, whether the entity is gone, is not a Digimon,
			// is untamed or belongs to someone else.
			if (!(mon instanceof DigimonEntity digi) || !digi.m_21824_() || digi.m_269323_() != entity) {
				if (stack.m_41783_().m_128441_("digiid"))
					stack.m_41783_().m_128473_("digiid");
				if (stack.m_41783_().m_128441_("digimon"))
					stack.m_41783_().m_128473_("digimon");
			}
		}
	}
	
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
	    Level level = context.m_43725_();
	    BlockPos pos = context.m_8083_();

	    // Only the D-Tector instance of this class reacts to block clicks; other digivices pass.
	    if (this == ModItems.DTECTOR.get()) {
	        // The biome element is looked up on both sides, but only the server uses it, for the
	        // loot drop.
	        FractalElements.FractalElement element = FractalElements.getElementForBiome(level, pos);
	        // Fade, loot and sound happen only on the server and only for a FractalCore block; any
	        // other block falls through to PASS.
	        if (!level.f_46443_ && level.m_8055_(pos).m_60734_() instanceof FractalCore core) {
	            core.triggerFade((ServerLevel) level, pos);
	            FractalDropRegistry.dropLoot(level, pos, element);
	            level.m_5594_(null, pos, SoundEvents.f_11738_, SoundSource.BLOCKS, 1f, 1f);
	            return InteractionResult.SUCCESS;
	        }
	    }
	    return InteractionResult.PASS;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
		ItemStack itemStackIn = playerIn.m_21120_(hand);

		if (itemStackIn.m_41783_() == null)
			itemStackIn.m_41751_(new CompoundTag());
		// The UUID is written on every use, even when no NPC is targeted.
		itemStackIn.m_41783_().m_128359_("uuid", playerIn.m_20148_().toString());
		Entity target = Tools.getPointedEntity(playerIn, 64);
		// Only NPC Digimon trigger the dialogue path; any other target, or none, takes the else
		// branch.
		if (target != null && target instanceof DigimonEntity digi && digi.isNPC()) {
			// The server pushes the "digimobs-data" sync while the client opens the dialogue
			// screen, each side acting in the same call.
			if (!worldIn.f_46443_)
				PacketSyncPlayer.syncData(playerIn, "digimobs-data");
			if (worldIn.f_46443_)
				openNPCDialogue(playerIn, digi);
			return InteractionResultHolder.m_19098_(itemStackIn);
		} else
			return InteractionResultHolder.m_19100_(itemStackIn);
	}

	@OnlyIn(Dist.CLIENT)
	public void openScreen(Player player, ItemStack stack, DigimonEntity digi) {
		// Works as a toggle: an open radial menu is closed, and a new one opens only when no other
		// screen is showing, so an open screen of another kind is never replaced.
		if (Minecraft.m_91087_().f_91080_ instanceof RadialMenu) {
			Minecraft.m_91087_().f_91074_.m_6915_();
		} else if (Minecraft.m_91087_().f_91080_ == null) {
			// The menu is given the Digimon's entity id and the stack, not the entity itself.
			Minecraft.m_91087_().m_91152_(new RadialMenu(digi.m_19879_(), stack));
		}

	}

	@OnlyIn(Dist.CLIENT)
	public void openEnemyScreen(Player player, ItemStack stack, DigimonEntity digi) {
		// Closes only when the current screen is a RadialMenu; the enemy menu opens only when no
		// screen is showing.
		if (Minecraft.m_91087_().f_91080_ instanceof RadialMenu) {
			Minecraft.m_91087_().f_91074_.m_6915_();
		} else if (Minecraft.m_91087_().f_91080_ == null) {
			Minecraft.m_91087_().m_91152_(new RadialMenuEnemy(digi.m_19879_(), stack));
		}

	}

	@OnlyIn(Dist.CLIENT)
	public void openNPCDialogue(Player player, DigimonEntity digi) {
		Minecraft.m_91087_().m_91152_(new NPCDialogueScreen(player, digi));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		// The translated "digivice.tip1" text is prefixed with the dark green color code.
		tooltip.add(TComponent.translatable("§2" + TComponent.translatable("digivice.tip1").getString()));
	}
}
