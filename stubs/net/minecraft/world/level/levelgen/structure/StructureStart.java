// Stand-in for Minecraft's StructureStart: a placed structure or the invalid start.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart(null);
    private final Structure structure;

    public StructureStart(Structure structure) {
        this.structure = structure;
    }

    public boolean m_73603_() {
        return structure != null;
    }
}
