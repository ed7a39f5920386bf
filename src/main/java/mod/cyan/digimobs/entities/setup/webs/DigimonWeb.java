package mod.cyan.digimobs.entities.setup.webs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.entities.setup.Digivolutions;
import mod.cyan.digimobs.entities.setup.Stats;
import mod.cyan.digimobs.entities.setup.helpers.Form;
import mod.cyan.digimobs.network.PacketSyncEvolutions;

/**
 * DigimonWeb: Unlocks evolutions. The base web unlocks what the species' field guide entry lists
 * under "evolutions" (id to required level); species webs override the stages they handle.
 */
public class DigimonWeb {
    public DigimonEntity digi;

    public DigimonWeb(DigimonEntity digimon) {
        this.digi = digimon;
    }

    /**
     * Runs the unlocks of this species' web (WebBaby for any baby, the base web otherwise), then
     * its failure evolution.
     */
    public void checkForEvolutionUnlock() {
        DigimonWeb web = switch (digi.getInternalDigimonName()) {
            case "dracumon" -> new WebDracumon(digi);
            case "mushroomon" -> new WebMushroomon(digi);
            case "ryudamon" -> new WebRyudamon(digi);
            default -> digi.stats.getForm() == Form.FormTypes.BABY ? new WebBaby(digi) : this;
        };
        web.unlockInTrainingEvolutions();
        web.unlockRookieEvolutions();
        web.unlockChampionEvolutions();
        web.unlockUltimateEvolutions();
        web.unlockMegaEvolutions();
        web.getFailureEvolution();
    }

    public void unlockInTrainingEvolutions() {
        unlockFromGuide(Form.FormTypes.INTRAINING);
    }

    public void unlockRookieEvolutions() {
        unlockFromGuide(Form.FormTypes.ROOKIE);
    }

    public void unlockChampionEvolutions() {
        unlockFromGuide(Form.FormTypes.CHAMPION);
    }

    public void unlockUltimateEvolutions() {
        unlockFromGuide(Form.FormTypes.ULTIMATE);
    }

    public void unlockMegaEvolutions() {
        unlockFromGuide(Form.FormTypes.MEGA);
    }

    /**
     * Unlocks the listed evolutions whose own entry has this form, once the level is reached.
     */
    private void unlockFromGuide(Form.FormTypes form) {
        JsonObject data = FieldGuideDatabase.getData(digi.getInternalDigimonName());
        if (data == null || !data.has("evolutions"))
            return;
        for (Map.Entry<String, JsonElement> evo : data.getAsJsonObject("evolutions").entrySet()) {
            JsonObject target = FieldGuideDatabase.getData(evo.getKey());
            if (target != null && form.name().equals(target.get("form").getAsString()) && hasNotUnlocked(evo.getKey())
                    && meetsStatRequirement("LEVEL", evo.getValue().getAsInt()))
                addEvolution(evo.getKey(), form);
        }
    }

    /**
     * The base web has no evolution on death.
     */
    public boolean checkForDeathEvolutionUnlock() {
        return false;
    }

    /**
     * The base web has no failure evolution.
     */
    public String getFailureEvolution() {
        return "";
    }

    /**
     * True while the evolution is neither waiting to be chosen nor chosen already.
     */
    public boolean hasNotUnlocked(String evolution) {
        String id = evolution.toLowerCase();
        Digivolutions evos = digi.digivolutions;
        return !evos.getUnlockedForms().m_128441_(id) && !evos.getChampionForms().m_128441_(id) && !evos.getUltimateForms().m_128441_(id)
                && !evos.getMegaForms().m_128441_(id) && !id.equals(evos.getInTrainingForm()) && !id.equals(evos.getRookieForm());
    }

    /**
     * True when the named stat is at least value. Unknown names never pass.
     */
    public boolean meetsStatRequirement(String stat, int value) {
        Stats stats = digi.stats;
        return switch (stat) {
            case "LEVEL" -> stats.getLevel() >= value;
            case "AGE" -> stats.getDigimonAge() >= value;
            case "ATTACK" -> stats.getAttack() >= value;
            case "DEFENSE" -> stats.getDefense() >= value;
            case "SPEED" -> stats.getSpeed() >= value;
            case "SPECIALDEFENSE" -> stats.getSpecialDefense() >= value;
            case "DRAGONEXP" -> stats.getDragonExp() >= value;
            case "BIRDEXP" -> stats.getBirdExp() >= value;
            default -> false;
        };
    }

    /**
     * Records the evolution as unlocked for its form, to be chosen later, and syncs.
     */
    public void addEvolution(String evolution, Form.FormTypes form) {
        digi.digivolutions.getUnlockedForms().m_128359_(evolution.toLowerCase(), form.name());
        PacketSyncEvolutions.sendUpdate(digi);
    }

    public boolean hasEmptySlots() {
        return digi.digivolutions.getEmptySlots() > 0;
    }
}
