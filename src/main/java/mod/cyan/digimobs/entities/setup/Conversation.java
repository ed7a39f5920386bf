package mod.cyan.digimobs.entities.setup;

import mod.cyan.digimobs.entities.DigimonEntity;

/**
 * Holds the digimon that a conversation belongs to.
 */
public class Conversation {
    public DigimonEntity digi;

    public Conversation(DigimonEntity digimon) {
        this.digi = digimon;
    }
}
