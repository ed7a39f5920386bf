/*
 * Sets up one DigimonEntity as an NPC: picks a job, stocks eight inventory slots from a name list,
 * and reads and writes job, model, quest and refresh stamp on the tag from npc.getNPC(). initJobs
 * chooses the job, calls initShop and zeroes the stamp; refreshShop restocks later and records
 * npc.m_9236_().m_46467_(). Each item name is upper-cased and looked up in
 * VendorSaleValues.VendorTypes, so a list needs at least eight names that match its constants.
 */
package mod.cyan.digimobs.entities.setup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mod.cyan.digimobs.config.DigimobsConfig;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.setup.helpers.VendorSaleValues;
import mod.cyan.digimobs.quests.old.Bonemeal;
import mod.cyan.digimobs.quests.old.Quests;
import mod.cyan.digimobs.util.Tools;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NPCSetup {


    /**
     * The entity whose inventory and NPC tag every method here works on; set once by the
     * constructor.
     */
    public DigimonEntity npc;

    public static List<String> foodnpc = Arrays.asList("agumon", "biyomon", "penguinmon");
    public static List<String> npcvendorlistmid = Arrays.asList("toyagumon", "hagurumon", "tentomon", "agumon");
    public static List<String> plainsnpcmid = Arrays.asList("biyomon", "floramon", "palmon");
    public static List<String> snowynpcmid = Arrays.asList("gabumon", "bearmon");
    public static List<String> hotnpcmid = Arrays.asList("armadillomon", "palmon");
    public static List<String> volcanonpcmid = Arrays.asList("candlemon", "coronamon", "blackagumon", "solarmon");
    public static List<String> volcanovendorlistmidhigh = Arrays.asList();
    public static List<String> npcvendorlistmidhigh = Arrays.asList();
    public static List<String> npcvendorlisthigh = Arrays.asList();
    public static List<String> veryhighnpclist = Arrays.asList();
    public static List<String> veryhighquestnpc = Arrays.asList();


    /**
     * Sixteen weapon names, of which a shop stocks eight. The list belongs to this instance, so
     * shuffling it leaves other NPCs' lists alone.
     */
    public List<String> weaponvendor = Arrays.asList("noviceblade", "bronzeblade", "silverblade", "goldblade", "crystalsword", "doubleaxe", "shamanspear", "auxdagger", "scalescimitar", "titaniumsaber", "shademace", "broadrapier", "leafdagger", "chickendagger", "lumberaxe", "ankh");
    /**
     * Exactly eight names, so an armor shop always sells all of them and shuffling only changes
     * slot order.
     */
    public List<String> armorvendor = Arrays.asList("crystalguard", "doubleplate", "shamanhelm", "auxhelm", "scaleshield", "titaniumshield", "shadehelm", "broadshield");
    public List<String> foodvendor = Arrays.asList("acorn", "bigberry", "blueapple", "supercarrot", "superveggy", "sweetnut", "calmberry", "chainmelon", "digianchovy", "digiblacktrout", "digitrout", "goldenacorn", "hawkradish", "meatsmall", "muscleyam", "orangebanana", "pricklypear", "redberry", "meatseeds", "hawkradishseeds", "muscleyamseed", "supercarrotseed", "superveggyseeds", "floraseed", "yokoflower", "palbloom", "aurabloom", "togecactus", "digiblossom", "digishroom", "iceshroom", "happyshroom", "deluxeshroom", "digisapling", "swampsapling", "junglesapling", "palmsapling");

    public NPCSetup(DigimonEntity digimonEntity) {
        npc = digimonEntity;
    }

    public void initNPC() {
        setVendorRefresh(0);
    }

    /**
     * The type is matched without regard to case. An unknown type gives a Traveler with no stock,
     * and every path ends by zeroing the refresh stamp.
     */
    public void initJobs(String type) {
        if (type.equalsIgnoreCase("Vendor")) {
            initShop(DigimobsConfig.ServerConfig.VENDORSHOPS.spawnBiomes);
            setJob("Vendor");
        } else if (type.equalsIgnoreCase("Weapon")) {
            initShop(weaponvendor);
            setJob("Weapon Vendor");
        }else if (type.equalsIgnoreCase("Armor")) {
            initShop(armorvendor);
            setJob("Armor Vendor");
        }else if (type.equalsIgnoreCase("Food")) {
            initShop(foodvendor);
            setJob("Food Vendor");
        }
        else if (type.equalsIgnoreCase("TravelerOrVendor")) {
            // A roll of 50 or more gives a Traveler with no shop; a lower roll gives a Vendor
            // stocked from the configured VENDORSHOPS list.
            if(Tools.getRandomNumber(1, 100) >= 50) {
                setJob("Traveler");
            }else {
                initShop(DigimobsConfig.ServerConfig.VENDORSHOPS.spawnBiomes);
                setJob("Vendor");
            }
        }
        else if (type.equalsIgnoreCase("WeaponOrArmor")) {
            // Same split: 50 or more gives weapons, lower gives armor.
            if(Tools.getRandomNumber(1, 100) >= 50) {
                initShop(weaponvendor);
                setJob("Weapon Vendor");
            }else {
                initShop(armorvendor);
                setJob("Armor Vendor");
            }
        }
        else {
            setJob("Traveler");
        }
        setVendorRefresh(0);
    }

    /**
     * Acts only while Quest is empty, so an NPC keeps the quest it has. The stored name comes from
     * Bonemeal.getQuestName(); the argument only adds its dialogues.
     */
    public void setQuestGiver(Quests quest){
        if(getOfferedQuest().isEmpty()){
            setOfferedQuest(Bonemeal.getQuestName());
            quest.addDialogues(npc);
        }
    }

    /**
     * Stocks only when npc.inventory.m_7983_() is true, so a second call leaves a stocked vendor
     * alone. The caller's list is shuffled in place; "bronzeblade" becomes BRONZEBLADE for
     * valueOf, and an unmatched name throws IllegalArgumentException.
     */
    public void initShop(List<? extends String> items) {
        if(npc.inventory.m_7983_()) {
            Collections.shuffle(items);
            npc.inventory.m_6836_(0, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(0).toUpperCase()).getItem()));
            npc.inventory.m_6836_(1, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(1).toUpperCase()).getItem()));
            npc.inventory.m_6836_(2, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(2).toUpperCase()).getItem()));
            npc.inventory.m_6836_(3, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(3).toUpperCase()).getItem()));
            npc.inventory.m_6836_(4, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(4).toUpperCase()).getItem()));
            npc.inventory.m_6836_(5, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(5).toUpperCase()).getItem()));
            npc.inventory.m_6836_(6, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(6).toUpperCase()).getItem()));
            npc.inventory.m_6836_(7, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(7).toUpperCase()).getItem()));
        }
    }

    /**
     * Unlike initShop it skips the emptiness check and overwrites all eight slots, then stamps the
     * refresh time that getVendorRefresh returns.
     */
    public void refreshShop(List<? extends String> items) {
        Collections.shuffle(items);
        npc.inventory.m_6836_(0, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(0).toUpperCase()).getItem()));
        npc.inventory.m_6836_(1, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(1).toUpperCase()).getItem()));
        npc.inventory.m_6836_(2, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(2).toUpperCase()).getItem()));
        npc.inventory.m_6836_(3, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(3).toUpperCase()).getItem()));
        npc.inventory.m_6836_(4, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(4).toUpperCase()).getItem()));
        npc.inventory.m_6836_(5, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(5).toUpperCase()).getItem()));
        npc.inventory.m_6836_(6, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(6).toUpperCase()).getItem()));
        npc.inventory.m_6836_(7, new ItemStack(VendorSaleValues.VendorTypes.valueOf(items.get(7).toUpperCase()).getItem()));
        setVendorRefresh(npc.m_9236_().m_46467_());
    }


    /**
     * The cast needs a ServerLevel. Example: 57.5 blocks away gives 5.75, cut to 5, so level 6; at
     * spawn the level is 1.
     */
    public int getLevelBasedOnDistance(Entity entity, Level world) {
        //One level per 10 blocks of Manhattan distance from the world spawn, starting at level 1
        BlockPos spawnPos = ((ServerLevel) world).m_220360_();
        double distanceFromSpawn = distance(spawnPos, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        int levelBase = (int) (distanceFromSpawn / 10);
        return Math.abs(levelBase) + 1;
    }

    /**
     * Example: pos (0, 64, 0) and point (3, 60, -4) give 3 + 4 + 4 = 11.
     */
    public static double distance(BlockPos pos, double x, double y, double z) {
        double dx = Math.abs(pos.m_123341_() - x);
        double dy = Math.abs(pos.m_123342_() - y);
        double dz = Math.abs(pos.m_123343_() - z);
        return dx + dy + dz;
    }


    /**
     * Model, Job and Quest are strings under those keys in the NPC tag.
     */
    public String getModel() {
        return npc.getNPC().m_128461_("Model");
    }

    public void setModel(String name) {
        npc.getNPC().m_128359_("Model", name);
    }

    public String getJob() {
        return npc.getNPC().m_128461_("Job");
    }

    public void setJob(String name) {
        npc.getNPC().m_128359_("Job", name);
    }

    public String getOfferedQuest() {
        return npc.getNPC().m_128461_("Quest");
    }

    public void setOfferedQuest(String name) {
        npc.getNPC().m_128359_("Quest", name);
    }

    /**
     * getVendorRefresh, the game time at which the vendor shop was last refreshed
     */
    public long getVendorRefresh() {
        return npc.getNPC().m_128454_("VendorRefresh");
    }

    /**
     * initNPC and initJobs write 0 here; refreshShop writes the m_46467_() value.
     */
    public void setVendorRefresh(long refresh) {
        npc.getNPC().m_128356_("VendorRefresh", refresh);
    }
}
