package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

/**
 * Mount logic of a digimon. For now it only holds the digimon.
 */
public class LogicMounts {
    protected final DigimonEntity digi;

    public LogicMounts(DigimonEntity digi) {
        this.digi = digi;
    }
}
