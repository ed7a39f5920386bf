/*
 * Evolution rules for one digimon line: while under its champion cap it unlocks Sangloupmon at the
 * LEVEL 15 requirement, and a rookie's failed evolution leads to Nanimon.
 */
package mod.cyan.digimobs.entities.setup.webs;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.setup.helpers.Form;

public class WebDracumon extends DigimonWeb {

    public WebDracumon(DigimonEntity digimon) {
        super(digimon);
    }

    @Override
    public void unlockChampionEvolutions() { //Unlock Evolutions Automatically
        // Runs only while getChampionForms().m_128440_() is below getMaxChampion().
        if (digi.digivolutions.getChampionForms().m_128440_() < digi.digivolutions.getMaxChampion()) {
            if (hasNotUnlocked("Sangloupmon") && meetsStatRequirement("LEVEL",15)) {
                addEvolution("Sangloupmon", Form.FormTypes.CHAMPION);
            }
        }
    }

    @Override
    public void unlockUltimateEvolutions() {
        if (digi.digivolutions.getUltimateForms().m_128440_() < digi.digivolutions.getMaxUltimate()) {

        }
    }

    @Override
    public void unlockMegaEvolutions() {
        if (digi.digivolutions.getMegaForms().m_128440_() < digi.digivolutions.getMaxMega()) {

        }
    }

    @Override
    public boolean checkForDeathEvolutionUnlock() {
        return false;
    }

    @Override
    public String getFailureEvolution() {
        // Any rookie gets Nanimon back, but the unlock is added only if not yet unlocked and
        // getFailEvolve() is true; other forms get an empty string.
        if(digi.stats.getForm() == Form.FormTypes.ROOKIE) {
            if (hasNotUnlocked("Nanimon") && digi.digivolutions.getFailEvolve()) {
                addEvolution("Nanimon", Form.FormTypes.CHAMPION);
            }
            return "Nanimon";
        }
        return "";
    }

}
