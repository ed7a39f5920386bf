/*
 * Evolution rules for one digimon line: while under its champion cap it checks six champions
 * against level and stat requirements, and a rookie's failed evolution leads to Vegiemon.
 * RedVegiemon requires Vegiemon already unlocked, which links the failure path to the champion
 * checks.
 */
package mod.cyan.digimobs.entities.setup.webs;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.setup.helpers.Form;

/**
 * DigimonWeb: Unlocks certain digimon X routes
 */

public class WebMushroomon extends DigimonWeb {

    public WebMushroomon(DigimonEntity digimon) {
        super(digimon);
    }

    @Override
    public void unlockChampionEvolutions() { //Unlock Evolutions Automatically
        // The cap is checked here once, and the checks below are independent, so a digimon passing
        // both the Ninjamon and Woodmon checks gains both in one call.
        if (digi.digivolutions.getChampionForms().m_128440_() < digi.digivolutions.getMaxChampion()) {
            if (hasNotUnlocked("Birdramon") && meetsStatRequirement("LEVEL", 16) && (meetsStatRequirement("DRAGONEXP", 100) && meetsStatRequirement("BIRDEXP", 200))) {
                addEvolution("Birdramon", Form.FormTypes.CHAMPION);
            }
            if (hasNotUnlocked("Ninjamon") && meetsStatRequirement("LEVEL", 18) && meetsStatRequirement("SPEED", 32)) {
                addEvolution("Ninjamon", Form.FormTypes.CHAMPION);
            }
            // !hasNotUnlocked means Vegiemon must already be unlocked, which getFailureEvolution
            // does here.
            if (hasNotUnlocked("RedVegiemon") && !hasNotUnlocked("Vegiemon") && meetsStatRequirement("LEVEL", 16) && (meetsStatRequirement("ATTACK", 32))) {
                addEvolution("RedVegiemon", Form.FormTypes.CHAMPION);
            }
            if (hasNotUnlocked("Sunflowmon") && meetsStatRequirement("LEVEL", 16) && (meetsStatRequirement("SPECIALDEFENSE", 30))) {
                addEvolution("Sunflowmon", Form.FormTypes.CHAMPION);
            }
            if (hasNotUnlocked("Woodmon") && meetsStatRequirement("LEVEL", 16) && (meetsStatRequirement("DEFENSE", 30))) {
                addEvolution("Woodmon", Form.FormTypes.CHAMPION);
            }
            if (hasNotUnlocked("Chamblemon") && meetsStatRequirement("LEVEL",15)) {
                addEvolution("Chamblemon", Form.FormTypes.CHAMPION);
            }
        }
    }

    @Override
    public void unlockUltimateEvolutions() {
        if(digi.digivolutions.getUltimateForms().m_128440_() < digi.digivolutions.getMaxUltimate()) {

        }
    }

    @Override
    public void unlockMegaEvolutions() {

        if(digi.digivolutions.getMegaForms().m_128440_() < digi.digivolutions.getMaxMega()) {

        }
    }

    @Override
    public boolean checkForDeathEvolutionUnlock() {
        return false;
    }

    @Override
    public String getFailureEvolution() {
        // Any rookie gets Vegiemon back, but the unlock is added only once and only when
        // getFailEvolve() is true; other forms get an empty string.
        if(digi.stats.getForm() == Form.FormTypes.ROOKIE) {
            if(hasNotUnlocked("Vegiemon") && digi.digivolutions.getFailEvolve()) {
                addEvolution("Vegiemon", Form.FormTypes.CHAMPION);
            }
            return "Vegiemon";
        }
        return "";
    }

}
