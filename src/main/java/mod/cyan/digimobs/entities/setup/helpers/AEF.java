package mod.cyan.digimobs.entities.setup.helpers;

public class AEF {

    /**
     * Attributes, elements and fields in one enum. The field guide names them in upper case.
     */
    public enum AefTypes {
        VACCINE, DATA, VIRUS, FREE,
        FIRE, WATER, ICE, WIND, THUNDER, EARTH, STEEL, WOOD, LIGHT, DARKNESS, NEUTRAL,
        DEEP_SAVERS, DRAGONS_ROAR, JUNGLE_TROOPERS, METAL_EMPIRE, NATURE_SPIRITS, NIGHTMARE_SOLDIERS, VIRUS_BUSTERS, WIND_GUARDIANS
    }
}
