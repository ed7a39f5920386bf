/*
 * Egg item that picks its baby Digimon lazily and hatches it on use. While the egg sits in an
 * inventory, its first tick with an empty tag writes a "Baby" name, either drawn from a themed
 * pool or fixed by the egg's registry path. Using the egg on the server spawns a tamed level 1
 * Digimon entity built from that path and the stored baby, places it next to the player and
 * consumes one egg. The tooltip shows the stored baby name.
 */
package mod.cyan.digimobs.item;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.init.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class DigiEggItem extends Item {

	public DigiEggItem(Item.Properties properties) {
		super(properties.m_41487_(1));
	}

	/**
	 * Candidate babies for the mixed eggs, one list per theme; the registry path of the egg item
	 * picks the list in the inventory tick.
	 */
	private static final List<String> DRAGONPOOL = List.of("Botamon", "Chibomon", "Petitmon", "Dodomon", "Jyarimon");
	private static final List<String> BEASTPOOL = List.of("Punimon", "Paomon", "Popomon");
	private static final List<String> AVIANPOOL = List.of("Pururumon", "Puwamon");
	private static final List<String> JUNGLEPOOL = List.of("Nyokimon", "Yuramon", "Pabumon", "Leafmon");
	private static final List<String> AQUANPOOL = List.of("Pichimon", "Poyomon", "Puyomon");
	private static final List<String> MACHINEPOOL = List.of("MetalKoromon");
	private static final List<String> LIGHTPOOL = List.of("YukimiBotamon", "Pafumon");
	private static final List<String> EVILPOOL = List.of("Cocomon", "Kiimon", "Mokumon", "Zurumon");

	/**
	 * Picks uniformly: for the three-name BEASTPOOL, nextInt(3) yields 0, 1 or 2, so each name has
	 * a one in three chance. An empty pool returns an empty string rather than throwing.
	 */
	public static String getRandomBaby(List<String> pool) {
		if (pool.isEmpty())
			return "";
		int idx = ThreadLocalRandom.current().nextInt(pool.size());
		return pool.get(idx);
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		if (!stack.m_41782_())
			stack.m_41751_(new CompoundTag());
		// The baby is chosen only while the tag is empty, so once "Baby" is written the choice
		// stays fixed for that stack. A registry path not listed below writes nothing, and the
		// check repeats on every tick.
		if (stack.m_41783_().m_128456_()) {
			switch (ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()) {
			// Paths ending in a themed pool roll randomly; the remaining cases always give the
			// same named baby.
			case "dregg" -> addBaby(stack, getRandomBaby(DRAGONPOOL));
			case "nspegg" -> addBaby(stack, getRandomBaby(BEASTPOOL));
			case "wgegg" -> addBaby(stack, getRandomBaby(AVIANPOOL));
			case "jtegg" -> addBaby(stack, getRandomBaby(JUNGLEPOOL));
			case "dsegg" -> addBaby(stack, getRandomBaby(AQUANPOOL));
			case "meegg" -> addBaby(stack, getRandomBaby(MACHINEPOOL));
			case "vbegg" -> addBaby(stack, getRandomBaby(LIGHTPOOL));
			case "nsegg" -> addBaby(stack, getRandomBaby(EVILPOOL));
			case "botaegg" -> addBaby(stack, "Botamon");
			case "argoegg" -> addBaby(stack, "ArgomonBaby");
			case "bomegg" -> addBaby(stack, "Bommon");
			case "chibickegg" -> addBaby(stack, "Chibickmon");
			case "chiboegg" -> addBaby(stack, "Chibomon");
			case "cocoegg" -> addBaby(stack, "Cocomon");
			case "cotsucoegg" -> addBaby(stack, "Cotsucomon");
			case "puniegg" -> addBaby(stack, "Punimon");
			case "nyokiegg" -> addBaby(stack, "Nyokimon");
			case "pabuegg" -> addBaby(stack, "Pabumon");
			case "yuraegg" -> addBaby(stack, "Yuramon");
			case "pichiegg" -> addBaby(stack, "Pichimon");
			case "poyoegg" -> addBaby(stack, "Poyomon");
			case "yukimibotaegg" -> addBaby(stack, "YukimiBotamon");
			case "meicooyukimibotaegg" -> addBaby(stack, "YukimiBotamon");
			case "metalkoroegg" -> addBaby(stack, "MetalKoromon");
			case "mokuegg" -> addBaby(stack, "Mokumon");
			case "zuruegg" -> addBaby(stack, "Zurumon");
			case "tsubuegg" -> addBaby(stack, "Tsubumon");
			case "paoegg" -> addBaby(stack, "Paomon");
			case "popoegg" -> addBaby(stack, "Popomon");
			case "kuraegg" -> addBaby(stack, "Kuramon");
			case "pururuegg" -> addBaby(stack, "Pururumon");
			case "leafegg" -> addBaby(stack, "Leafmon");
			case "jyariegg" -> addBaby(stack, "Jyarimon");
			case "releegg" -> addBaby(stack, "Relemon");
			case "zeriegg" -> addBaby(stack, "Zerimon");
			case "ketoegg" -> addBaby(stack, "Ketomon");
			case "kiiegg" -> addBaby(stack, "Kiimon");
			case "puwaegg" -> addBaby(stack, "Puwamon");
			case "pafuegg" -> addBaby(stack, "Pafumon");
			case "dodoegg" -> addBaby(stack, "Dodomon");
			case "fufuegg" -> addBaby(stack, "Fufumon");
			case "pupuegg" -> addBaby(stack, "Pupumon");
			case "puttiegg" -> addBaby(stack, "Puttimon");
			case "petitegg" -> addBaby(stack, "Petitmon");
			case "sakuegg" -> addBaby(stack, "Sakumon");
			case "curiegg" -> addBaby(stack, "Curimon");
			case "dokiegg" -> addBaby(stack, "Dokimon");
			case "fusaegg" -> addBaby(stack, "Fusamon");
			case "pusuegg" -> addBaby(stack, "Pusumon");
			case "sandegg" -> addBaby(stack, "Sandmon");
			case "puyoegg" -> addBaby(stack, "Puyomon");
			case "pyonegg" -> addBaby(stack, "Pyonmon");
			case "yolkegg" -> addBaby(stack, "Yolkmon");
			}
		}
	}

	/**
	 * Writes nothing when the stack has no tag; the inventory tick creates one before calling
	 * this.
	 */
	public void addBaby(ItemStack stack, String baby) {
		if (stack.m_41783_() != null) {
			stack.m_41783_().m_128359_("Baby", baby);
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand hand) {
		ItemStack stack = playerIn.m_21120_(hand);
		String meicoo = this.m_5456_() == ModItems.MEICOOYUKIMIBOTAEGG.get() ? "meicoo" : "";

		// Every egg item spawns the same "digimobs:digiegg" entity type; what it becomes is set
		// afterwards from the item path and the stored baby.
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("digimobs", "digiegg"));

		// Each use makes its own entity, so a client and a server call never share one.
		DigimonEntity createdEntity = (DigimonEntity) type.m_20615_(worldIn);
		// Only the server configures and adds the entity; on the client the created instance is
		// simply dropped.
		if (!worldIn.f_46443_ && createdEntity != null) {
			// The item's registry path, such as "dregg", is passed as the Digimon name for the egg
			// entity.
			createdEntity.setup.setDigimon(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_());
			createdEntity.determineModelType();
			createdEntity.setup.initDigimon();
			// Sets the evolution limits for a fresh egg: no empty slots, and caps of 4 champion, 6
			// ultimate and 4 mega forms.
			createdEntity.digivolutions.setEmptySlots(0);
			createdEntity.digivolutions.setMaxChampion(4);
			createdEntity.digivolutions.setMaxUltimate(6);
			createdEntity.digivolutions.setMaxMega(4);
			createdEntity.digivolutions.determineEgg();
			// The stored name is lowercased before use, so "MetalKoromon" becomes "metalkoromon".
			// A stack without a "Baby" key reads as an empty string here.
			createdEntity.digivolutions.setBabyForm(stack.m_41783_().m_128461_("Baby").toLowerCase());
			createdEntity.tameDigimon(playerIn);
			createdEntity.stats.setLevel(1);
			createdEntity.stats.setBond(100);
			createdEntity.stats.setupStats();
			createdEntity.createPassives();
			// Spawns at the player's position, shifted one block toward negative Z.
			createdEntity.m_6034_(playerIn.m_20185_(), playerIn.m_20186_(), playerIn.m_20189_() - 1);
			playerIn.m_9236_().m_7967_(createdEntity);
			// One egg is used up per hatch, after the entity has been added to the world.
			stack.m_41774_(1);
			createdEntity.stats.updateDigimon();
		}
		return InteractionResultHolder.m_19098_(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		CompoundTag nbtTagCompound = stack.m_41783_();
		if (nbtTagCompound != null) {
			tooltip.add(Component.m_237115_("§aBaby: " + nbtTagCompound.m_128461_("Baby")));
		}

	}
}
