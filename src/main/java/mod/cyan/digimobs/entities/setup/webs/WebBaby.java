package mod.cyan.digimobs.entities.setup.webs;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.setup.helpers.Form;

/**
 * DigimonWeb: Unlocks certain digimon X routes
 */

public class WebBaby extends DigimonWeb {

    public WebBaby(DigimonEntity digimon) {
        super(digimon);
    }

    @Override
    public void unlockInTrainingEvolutions() {
        // Only a botamon with no in-training form yet gets an unlock; level 3 and age 1 give
        // Koromon, or Wanyamon when its beast exp is above its dragon exp.
        if (digi.digivolutions.getInTrainingForm().isEmpty() && digi.getInternalDigimonName().equals("botamon")) {
            if (meetsStatRequirement("LEVEL", 3) && meetsStatRequirement("AGE", 1) && digi.stats.getBeastExp() <= digi.stats.getDragonExp()) {
                addEvolution("Koromon", Form.FormTypes.INTRAINING);
            }else if (meetsStatRequirement("LEVEL", 3) && meetsStatRequirement("AGE", 1) && digi.stats.getBeastExp() > digi.stats.getDragonExp()) {
                addEvolution("Wanyamon", Form.FormTypes.INTRAINING);
            }
        }
    }

    /**
     * This web grants no rookie unlocks.
     */
    @Override
    public void unlockRookieEvolutions() {}

}
