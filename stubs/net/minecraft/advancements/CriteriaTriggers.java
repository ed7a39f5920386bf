// Stand-in for Minecraft's CriteriaTriggers (advancements are not kept here).
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.TameAnimalTrigger;

public final class CriteriaTriggers {
    public static final TameAnimalTrigger f_10590_ = new TameAnimalTrigger();

    private CriteriaTriggers() {}
}
