/*
 * Item that, when used, stamps the held stack with the user's UUID and looks for an entity pointed
 * at within 64 blocks. On the server, a pointed Digimon whose internal name is not yet registered
 * in the player's data is marked discovered if needed, then registered, and the player gets a chat
 * notice. On the client, every use opens the terminal screen, with or without a target.
 */
package mod.cyan.digimobs.item;

import mod.cyan.digimobs.client.gui.fieldguide.DTerminalScreen;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.util.CommandChatHandler;
import mod.cyan.digimobs.util.Tools;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DTerminalItem extends Item {

	public DTerminalItem(Item.Properties properties) {
		// Limits the stack size to one.
		super(properties.m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
		ItemStack itemStackIn = playerIn.m_21120_(hand);
		Entity target = Tools.getPointedEntity(playerIn, 64);
		DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(playerIn).getData(DigimobsPlayerData.class);

		// The tag must exist before the UUID is written into it on the next line.
		if (itemStackIn.m_41783_() == null) itemStackIn.m_41751_(new CompoundTag());
		itemStackIn.m_41783_().m_128359_("uuid", playerIn.m_20148_().toString());

		if (target != null && target instanceof DigimonEntity digi) {

			String digiName = digi.getInternalDigimonName();
			
			// Registration runs only on the server and only once per internal name, so repeated
			// uses on the same Digimon send no further chat messages.
			if (!worldIn.f_46443_ && !cap.isRegistered(digiName)) {

				// Discovery is recorded before registration so a Digimon never ends up registered
				// but undiscovered. The casts to ServerPlayer hold because this branch runs only
				// on the server.
				if (!cap.isDiscovered(digiName)) cap.markDiscovered((ServerPlayer) playerIn, digiName);
				cap.markRegistered((ServerPlayer) playerIn, digiName);

				CommandChatHandler.sendChat(playerIn, "§a" + digi.setup.getTrueName() + " has been registered to the D-Terminal.");
			}
			if (worldIn.f_46443_) openScreen(playerIn, digi, itemStackIn);
		}
		if (worldIn.f_46443_) openScreen(playerIn, target instanceof DigimonEntity ? (DigimonEntity) target : null, itemStackIn);

		return InteractionResultHolder.m_19098_(itemStackIn);
	}

	@OnlyIn(Dist.CLIENT)
	public void openScreen(Player player, DigimonEntity digi, ItemStack stack) {
		Minecraft.m_91087_().m_91152_(new DTerminalScreen(player));
	}
}
