/*
 * Holds one farm area's state in three containers: the storage list of VPet stacks, the set of
 * built facilities and one position per facility. The getters hand out the live containers, so
 * callers change the area through them. Only Storage converts to and from NBT, as a compound
 * holding a VPets list of item compounds.
 */
package mod.cyan.digimobs.block.digifarm;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * One unlocked area: its stored digimon, its facilities and where each facility sits.
 */
public class DigiFarmAreaData {
    private final Storage storage = new Storage();
    private final Set<FarmFacility> facilities = EnumSet.noneOf(FarmFacility.class);
    private final Map<FarmFacility, BlockPos> offsets = new EnumMap<>(FarmFacility.class);

    public Storage getStorage() { return storage; }
    public Set<FarmFacility> getFacilities() { return facilities; }
    public Map<FarmFacility, BlockPos> getOffsets() { return offsets; }

    /**
     * The stored digimon, as their VPet stacks.
     */
    public static class Storage extends ArrayList<ItemStack> {

        public CompoundTag serializeNBT() {
            ListTag list = new ListTag();
            for (ItemStack vpet : this) list.add(vpet.m_41739_(new CompoundTag()));
            CompoundTag tag = new CompoundTag();
            tag.m_128365_("VPets", list);
            return tag;
        }

        public void deserializeNBT(CompoundTag tag) {
            // Clearing first makes a load replace the list instead of appending to what an earlier
            // load left.
            clear();
            ListTag list = tag.m_128437_("VPets", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) add(ItemStack.m_41712_(list.m_128728_(i)));
        }
    }
}
