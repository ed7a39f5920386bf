package mod.cyan.digimobs.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;

public class Rules {

    /**
     * Game rule: how many age timer steps one Age call adds, 1 by default.
     */
    public static final GameRules.Key<GameRules.IntegerValue> AGEMODIFIER = GameRules.m_46189_("digimonAgeModifier", GameRules.Category.MOBS, GameRules.IntegerValue.m_46312_(1));

    public static int ageModifier(ServerLevel level) {
        return level.m_46469_().m_46215_(AGEMODIFIER);
    }
}
