package mod.cyan.digimobs.entities.setup.helpers;

public class Form {

    /**
     * The stages a digimon passes through, in order, plus the digital entities that never evolve.
     */
    public enum FormTypes {
        EGG, BABY, INTRAINING, ROOKIE, CHAMPION, ULTIMATE, MEGA, DIGITALENTITY
    }
}
