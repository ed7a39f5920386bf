package mod.cyan.digimobs.util;

import net.minecraft.server.level.ServerLevel;

public class Rules {

    /**
     * How many age timer steps one Age call adds. Every level ages digimon at the normal rate of
     * one step per call.
     */
    public static int ageModifier(ServerLevel level) {
        return 1;
    }
}
