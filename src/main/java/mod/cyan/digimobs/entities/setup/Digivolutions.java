package mod.cyan.digimobs.entities.setup;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.setup.helpers.Form;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * Reads and writes a digimon's evolutions in the compound from getEvolutions(), all ids lower
 * case. Chosen champions, ultimates and megas are keys of the ChampionForms, UltimateForms and
 * MegaForms compounds, and each key's compound holds that digimon's UltimateFormN or MegaFormN
 * branches. A rookie's ChampionFormN branches sit in a compound under its own id. Unlocked
 * evolutions wait in UnlockedForms (id to form) until one is chosen.
 */
public class Digivolutions {
    public DigimonEntity digi;

    public Digivolutions(DigimonEntity digimon) {
        this.digi = digimon;
    }

    private CompoundTag tag() {
        return this.digi.getEvolutions();
    }

    /**
     * The compound under key, stored first when missing, so changes to it are kept.
     */
    private static CompoundTag table(CompoundTag parent, String key) {
        if (!parent.m_128425_(key, Tag.TAG_COMPOUND))
            parent.m_128365_(key, new CompoundTag());
        return parent.m_128469_(key);
    }

    public CompoundTag getChampionForms() {
        return table(tag(), "ChampionForms");
    }

    public CompoundTag getUltimateForms() {
        return table(tag(), "UltimateForms");
    }

    public CompoundTag getMegaForms() {
        return table(tag(), "MegaForms");
    }

    public CompoundTag getUnlockedForms() {
        return table(tag(), "UnlockedForms");
    }

    /**
     * Builds the champion table, and for a rookie its own entry for ChampionFormN branches.
     */
    public void setChampionForms() {
        getChampionForms();
        if (this.digi.stats.getForm() == Form.FormTypes.ROOKIE)
            table(tag(), this.digi.getInternalDigimonName());
    }

    /**
     * Builds the ultimate table, and for a champion its own entry in the champion table.
     */
    public void setUltimateForms() {
        getUltimateForms();
        if (this.digi.stats.getForm() == Form.FormTypes.CHAMPION)
            table(getChampionForms(), this.digi.getInternalDigimonName());
    }

    /**
     * Builds the mega table, and for an ultimate its own entry in the ultimate table.
     */
    public void setMegaForms() {
        getMegaForms();
        if (this.digi.stats.getForm() == Form.FormTypes.ULTIMATE)
            table(getUltimateForms(), this.digi.getInternalDigimonName());
    }

    public void setBabyForm(String form) {
        tag().m_128359_("BabyForm", form);
    }

    public String getInTrainingForm() {
        return tag().m_128461_("InTrainingForm");
    }

    public void setInTrainingForm(String form) {
        tag().m_128359_("InTrainingForm", form);
    }

    public String getRookieForm() {
        return tag().m_128461_("RookieForm");
    }

    public void setRookieForm(String form) {
        tag().m_128359_("RookieForm", form);
    }

    /**
     * The egg this digimon reverts to is the species it is now.
     */
    public void determineEgg() {
        tag().m_128359_("EggForm", this.digi.getInternalDigimonName());
    }

    public int getEmptySlots() {
        return tag().m_128451_("EmptySlots");
    }

    public void setEmptySlots(int slots) {
        tag().m_128405_("EmptySlots", slots);
    }

    /**
     * Unset maximums are 4 champions, 6 ultimates and 4 megas.
     */
    public int getMaxChampion() {
        return getMax("MaxChampion", 4);
    }

    public void setMaxChampion(int max) {
        tag().m_128405_("MaxChampion", max);
    }

    public int getMaxUltimate() {
        return getMax("MaxUltimate", 6);
    }

    public void setMaxUltimate(int max) {
        tag().m_128405_("MaxUltimate", max);
    }

    public int getMaxMega() {
        return getMax("MaxMega", 4);
    }

    public void setMaxMega(int max) {
        tag().m_128405_("MaxMega", max);
    }

    private int getMax(String key, int unset) {
        return tag().m_128441_(key) ? tag().m_128451_(key) : unset;
    }

    /**
     * Set under FailEvolve when the digimon is to take its web's failure evolution.
     */
    public boolean getFailEvolve() {
        return tag().m_128471_("FailEvolve");
    }

    /**
     * Gives the new entity the same data tags, not copies, so later changes through either
     * entity reach both, and the same owner.
     */
    public void copyStats(DigimonEntity from, DigimonEntity to) {
        to.setDigimon(from.getDigimon());
        to.setStats(from.getStats());
        to.setEvolutions(from.getEvolutions());
        to.setSpecials(from.getSpecials());
        to.setNPC(from.getNPC());
        to.m_7105_(from.m_21824_());
        to.m_21816_(from.m_21805_());
    }
}
