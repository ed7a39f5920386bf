/*
 * Holds one player's mod data: quest progress, tutorial and guide flags, a bits counter and
 * DigiFarm areas. Quest, tutorial and guide mutators change their compound and then send it to the
 * client through PacketSyncPlayer.syncData under the "digimobs-data" identifier. readFromNBT and
 * writeToNBT map each field to a fixed key, so the two methods must keep the same key names.
 * completeQuest calls startQuest for a follow-up quest, so finishing one quest can start the next.
 */
package mod.cyan.digimobs.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mod.cyan.digimobs.block.digifarm.DigiFarmAreaData;
import mod.cyan.digimobs.block.digifarm.DigiFarmAreas;
import mod.cyan.digimobs.block.digifarm.DigiFarmData;
import mod.cyan.digimobs.block.digifarm.FarmFacility;
import mod.cyan.digimobs.datagen.database.QuestDatabase;
import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.quests.QuestData;
import mod.cyan.digimobs.quests.QuestReward;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class DigimobsPlayerData extends PlayerDataHandler.PlayerData {

    /**
     * Stored under "bits". setBits accepts any int.
     */
    int bits;
    /**
     * Active and completed quests are used as sets keyed by quest id with the value true; the code
     * only checks whether a key is present.
     */
    private CompoundTag active = new CompoundTag();
    private CompoundTag completed = new CompoundTag();
    private final DigiFarmData digifarmData = new DigiFarmData();
    /**
     * Each tutorial id maps to a byte where bit 1 means unlocked and bit 2 means completed.
     */
    private CompoundTag tutorialFlags = new CompoundTag();
    /**
     * Keys are the tutorial and step joined with "|", for example "intro|step1".
     */
    private CompoundTag tutorialStepRead = new CompoundTag();
    private CompoundTag discovered = new CompoundTag();
    private CompoundTag registered = new CompoundTag();
    private CompoundTag tamedBefore = new CompoundTag();

    @Override
    public String dataFileName() {
        return "digimobsData"; // dont ever change!
    }

    @Override
    public String getIdentifier() {
        // The same string is passed to every syncData call in this class.
        return "digimobs-data"; // dont ever change!
    }

    @SuppressWarnings("deprecation")
    public void startQuest(ServerPlayer player, String questId) {
        QuestData quest = QuestDatabase.getQuestById(questId);
        if (quest == null) return;
        // A quest already active or already completed is ignored, so repeat calls do nothing. An
        // unknown id has already returned above.
        if (!getCompletedQuests().m_128441_(questId) && !getActiveQuests().m_128441_(questId)) {
            active.m_128379_(questId, true);
           
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("\u00a7aQuest Accepted:")));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("\u00a7f" + quest.title)));
            // The arguments are fade-in, stay and fade-out times in ticks for the title shown
            // above.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 10));
            PacketSyncPlayer.syncData(player, "digimobs-data");
        }
    }

    public void completeQuest(ServerPlayer player, String questId) {
        QuestData quest = QuestDatabase.getQuestById(questId);
        if (quest == null) return;
        // Only an active quest can complete, so a second call for the same id gives no second
        // reward.
        if (!getActiveQuests().m_128441_(questId)) return;

        // The quest is moved to completed before rewards are handed out.
        getActiveQuests().m_128473_(questId);
        getCompletedQuests().m_128379_(questId, true);

        // Apply rewards
        QuestReward reward = quest.getReward();
        if (!reward.getItems().isEmpty()) {
            for (ItemStack stack : reward.getItems()) {
                ItemStack given = stack.m_41777_();
                if (!player.m_150109_().m_36054_(given)) {
                    player.m_36176_(given, false);
                }
            }
        }
        if (reward.getExperience() > 0) {
            player.m_6756_(reward.getExperience());
        }

        // Send completion feedback
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("\u00a7aQuest Complete!")));
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("\u00a7f" + quest.title)));
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 10));

        // Start next quest if defined
        if (quest.next != null && !quest.next.isEmpty()) {
            startQuest(player, quest.next);
        }
        PacketSyncPlayer.syncData(player, "digimobs-data");
    }

    /**
     * Clearing both sets lets startQuest accept this quest again.
     */
    public void resetQuest(ServerPlayer player, String questId) {
        getActiveQuests().m_128473_(questId);
        getCompletedQuests().m_128473_(questId);
        PacketSyncPlayer.syncData(player, "digimobs-data");
    }

    public void resetAllQuests(ServerPlayer player) {
        this.setActiveQuests(new CompoundTag());
        this.setCompletedQuests(new CompoundTag());
        PacketSyncPlayer.syncData(player, "digimobs-data");
    }

    /**
     * Builds a new list, so callers can change it without touching the stored compound.
     */
    public List<String> getCompletedQuestIds() {
        CompoundTag tag = getCompletedQuests();
        List<String> result = new ArrayList<>();
        for (String key : tag.m_128431_()) {
            result.add(key);
            System.out.println(key);
        }
        return result;
    }

    public boolean hasActiveQuest(String questId) {
        return getActiveQuests().m_128441_(questId);
    }

    public boolean hasCompletedQuest(String questId) {
        return getCompletedQuests().m_128441_(questId);
    }
    public boolean isTutorialUnlocked(String id) {
        return (tutorialFlags.m_128445_(id)&1)!=0;
    }
    public boolean isTutorialCompleted(String id) {
        return (tutorialFlags.m_128445_(id)&2)!=0;
    }
    public void unlockTutorial(ServerPlayer p, String id) {
        byte v = tutorialFlags.m_128445_(id);
        // Writes and syncs only when the bit is not yet set, so repeat unlocks send no packets.
        if ((v&1)==0) {
            tutorialFlags.m_128344_(id,(byte)(v|1));
            sync(p);
        }
    }
    public void completeTutorial(ServerPlayer p, String id) {
        byte v = tutorialFlags.m_128445_(id);
        if ((v&2)==0) {
            // From 0 or 1 the byte becomes 3, so completed always implies unlocked. An already
            // completed tutorial (2 or 3) causes no write and no sync.
            tutorialFlags.m_128344_(id,(byte)(v|3)); // sets completed|unlocked
            sync(p);
        }
    }
    public boolean isStepRead(String tut, String step) {
        return tutorialStepRead.m_128471_(tut+"|"+step);
    }
    public void markStepRead(ServerPlayer p, String tut, String step) {
        String key = tut+"|"+step;
        if (!tutorialStepRead.m_128471_(key)) {
            tutorialStepRead.m_128379_(key,true);
            sync(p);
        }
    }
    public boolean isDiscovered(String id){return discovered.m_128471_(id);}    
    public boolean isRegistered(String id){return registered.m_128471_(id);}    
    public boolean hasTamedBefore(String id){return tamedBefore.m_128471_(id);}    
    /**
     * These three guide markers work the same way: the first mark writes true and syncs, and later
     * marks do nothing.
     */
    public void markDiscovered(ServerPlayer p,String id){ if(!discovered.m_128471_(id)){discovered.m_128379_(id,true);sync(p);} }    
    public void markRegistered(ServerPlayer p,String id){ if(!registered.m_128471_(id)){registered.m_128379_(id,true);sync(p);} }    
    public void markTamedBefore(ServerPlayer p,String id){ if(!tamedBefore.m_128471_(id)){tamedBefore.m_128379_(id,true);sync(p);} }    

    public int getBits(){
        return this.bits;
    }
    public void setBits(int bits){
        this.bits=bits;
    }
    /**
     * The quest setters store the given compound as is, with no null check. The tutorial and guide
     * setters below throw NullPointerException on null through Objects.requireNonNull.
     */
    public void setActiveQuests(CompoundTag quests){
        this.active=quests;
    }
    public CompoundTag getActiveQuests(){
        return this.active;
    }
    public void setCompletedQuests(CompoundTag quests){
        this.completed=quests;
    }
    public CompoundTag getCompletedQuests(){
        return this.completed;
    }
    public void setTutorialFlags(CompoundTag t){tutorialFlags=Objects.requireNonNull(t);}    
    public CompoundTag getTutorialFlags(){return tutorialFlags;}
    public void setTutorialStepRead(CompoundTag t){tutorialStepRead=Objects.requireNonNull(t);}    
    public CompoundTag getTutorialStepRead(){return tutorialStepRead;}
    public void setGuideDiscovered(CompoundTag t){discovered=Objects.requireNonNull(t);}    
    public CompoundTag getGuideDiscovered(){return discovered;}
    public void setGuideRegistered(CompoundTag t){registered=Objects.requireNonNull(t);}    
    public CompoundTag getGuideRegistered(){return registered;}
    public void setGuideTamedBefore(CompoundTag t){tamedBefore=Objects.requireNonNull(t);}    
    public CompoundTag getGuideTamedBefore(){return tamedBefore;}

    /**
     * digifarmData is final, so readFromNBT fills the existing object instead of replacing it.
     */
    public DigiFarmData getDigiFarm(){
        return this.digifarmData;
    }
    @Override
    public boolean shouldSync() {
        return true;
    }
    public void sync(ServerPlayer player) {
        PacketSyncPlayer.syncData(player, "digimobs-data");
    }

    @Override
    public void readFromNBT(CompoundTag tag) {
        // Each compound field is replaced by whatever is stored under its key. The keys must match
        // the ones written in writeToNBT.
        bits=tag.m_128451_("bits");
        this.active=tag.m_128469_("activequests");
        this.completed=tag.m_128469_("completedquests");
        this.tutorialFlags=tag.m_128469_("tutorialFlags");
        this.tutorialStepRead=tag.m_128469_("tutorialStepRead");
        this.discovered=tag.m_128469_("guideDiscovered");
        this.registered=tag.m_128469_("guideRegistered");
        this.tamedBefore=tag.m_128469_("guideTamedBefore");
        // The active area and each area key go through safeValueOf, while facility names below use
        // the enum's valueOf, which throws IllegalArgumentException on an unknown name.
        DigiFarmAreas activeArea = DigiFarmAreas.safeValueOf(tag.m_128461_("ActiveArea"));
        digifarmData.setActiveArea(activeArea);
        CompoundTag areasTag = tag.m_128469_("DigiFarmAreas");
        // Each stored area is unlocked before its data is fetched and filled. Facilities and
        // offsets are added to whatever the area data already holds.
        for (String areaKey : areasTag.m_128431_()) {
             DigiFarmAreas area=DigiFarmAreas.safeValueOf(areaKey);
             digifarmData.unlockArea(area);
             DigiFarmAreaData areaData = digifarmData.getArea(area);
             CompoundTag areaTag = areasTag.m_128469_(areaKey);
             areaData.getStorage().deserializeNBT(areaTag.m_128469_("Digimon"));
             ListTag facilityList = areaTag.m_128437_("Facilities", Tag.TAG_STRING);
             for (Tag t : facilityList) {
                areaData.getFacilities().add(FarmFacility.valueOf(t.m_7916_()));
            }
            CompoundTag offsets = areaTag.m_128469_("Offsets");
            for (String key : offsets.m_128431_()) {
                areaData.getOffsets().put(FarmFacility.valueOf(key), NbtUtils.m_129239_(offsets.m_128469_(key)));
            }
        }
    }
    @Override
    public void writeToNBT(CompoundTag tag) {
        tag.m_128405_("bits", bits);
        tag.m_128365_("activequests", active);
        tag.m_128365_("completedquests", completed);
        tag.m_128365_("tutorialFlags",tutorialFlags);
        tag.m_128365_("tutorialStepRead",tutorialStepRead);
        tag.m_128365_("guideDiscovered",discovered);
        tag.m_128365_("guideRegistered",registered);
        tag.m_128365_("guideTamedBefore",tamedBefore);
        // Saved by enum name, which readFromNBT turns back into an area through safeValueOf.
        tag.m_128359_("ActiveArea",digifarmData.getActiveArea().name());
        CompoundTag areasTag = new CompoundTag();
        // Only unlocked areas are written, each under its enum name. Reading those keys back and
        // calling unlockArea restores the same unlocked set.
        for(DigiFarmAreas area : digifarmData.getUnlockedAreas()){
            CompoundTag areaTag = new CompoundTag();
            DigiFarmAreaData areaData = digifarmData.getArea(area);
            areaTag.m_128365_("Digimon",areaData.getStorage().serializeNBT());
            ListTag facilityList = new ListTag();
            for (FarmFacility facility : areaData.getFacilities()) {
                facilityList.add(StringTag.m_129297_(facility.name()));
            }
            areaTag.m_128365_("Facilities", facilityList);
            CompoundTag offsets = new CompoundTag();
            // Offsets are keyed by facility name, with each BlockPos turned into a compound by
            // NbtUtils and read back the same way in readFromNBT.
            for (Map.Entry<FarmFacility, BlockPos> entry : areaData.getOffsets().entrySet()) {
                offsets.m_128365_(entry.getKey().name(), NbtUtils.m_129224_(entry.getValue()));
            }
            areaTag.m_128365_("Offsets", offsets);
            areasTag.m_128365_(area.name(),areaTag);

        }
        tag.m_128365_("DigiFarmAreas", areasTag);
    }
}
