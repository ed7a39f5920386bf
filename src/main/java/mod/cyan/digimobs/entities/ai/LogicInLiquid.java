package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

/**
 * Liquid logic of a digimon. For now it only holds the digimon.
 */
public class LogicInLiquid {
    protected final DigimonEntity digi;

    public LogicInLiquid(DigimonEntity digi) {
        this.digi = digi;
    }
}
