package mod.cyan.digimobs.entities.setup;

import com.google.gson.JsonObject;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.entities.setup.helpers.AEF;
import mod.cyan.digimobs.entities.setup.helpers.Form;
import mod.cyan.digimobs.network.PacketSyncSetup;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Reads and writes a digimon's numbers as entries in the compound from getStats(). Form,
 * attribute, element and field are copied in upper case from the species' field guide entry.
 */
public class Stats {
    public DigimonEntity digi;

    // Species lists for the type genetics. Avian, shade and dragon come from the guide instead.
    public static String[] dinotype = {"agumon", "blackagumon", "greymon"};
    public static String[] beasttype = {"gabumon", "bearmon", "armadillomon", "coronamon"};
    public static String[] insecttype = {"tentomon"};
    public static String[] planttype = {"floramon", "palmon", "mushroomon", "vegiemon", "redvegiemon", "sunflowmon", "woodmon", "chamblemon"};
    public static String[] aquatictype = {"gomamon", "penguinmon"};
    public static String[] holytype = {};
    public static String[] ghosttype = {"candlemon"};
    public static String[] machinetype = {"hagurumon", "solarmon"};
    public static String[] cyborgtype = {};
    public static String[] puppettype = {"toyagumon"};
    public static String[] fairytype = {};
    public static String[] mutanttype = {"nanimon", "bombernanimon", "ninjamon"};
    public static String[] unknowntype = {"botamon", "koromon"};
    /**
     * Species that carry the X antibody.
     */
    public static String[] xcarrier = {};

    public Stats(DigimonEntity digimon) {
        this.digi = digimon;
    }

    private CompoundTag tag() {
        return this.digi.getStats();
    }

    private int get(String key) {
        return tag().m_128451_(key);
    }

    private void set(String key, int value) {
        tag().m_128405_(key, value);
    }

    public int getLevel() {
        return get("Level");
    }

    public void setLevel(int level) {
        set("Level", level);
    }

    public int getBond() {
        return get("Bond");
    }

    public void setBond(int bond) {
        set("Bond", bond);
    }

    public int getEnergy() {
        return get("Energy");
    }

    public void setEnergy(int energy) {
        set("Energy", energy);
    }

    public void incrementEnergy(int amount) {
        setEnergy(getEnergy() + amount);
    }

    public int getMaxEnergy() {
        return get("MaxEnergy");
    }

    public int getAttack() {
        return get("Attack");
    }

    public int getDefense() {
        return get("Defense");
    }

    public int getSpeed() {
        return get("Speed");
    }

    public int getSpecialAttack() {
        return get("SpecialAttack");
    }

    public int getSpecialDefense() {
        return get("SpecialDefense");
    }

    /**
     * Ticks between attacks.
     */
    public int getDelay() {
        return get("Delay");
    }

    /**
     * Ticks of cooldown after a special.
     */
    public int getSpecialDelay() {
        return get("SpecialDelay");
    }

    /**
     * 0 to 10, F to UR.
     */
    public int getRank() {
        return get("Rank");
    }

    public int getDigimonAge() {
        return get("Age");
    }

    public void incrementDigimonAge(int amount) {
        set("Age", getDigimonAge() + amount);
    }

    public long getDigimonAgeTimer() {
        return tag().m_128454_("AgeTimer");
    }

    public void setDigimonAgeTimer(long timer) {
        tag().m_128356_("AgeTimer", timer);
    }

    public int getBeastExp() {
        return get("BeastExp");
    }

    public int getDragonExp() {
        return get("DragonExp");
    }

    public int getBirdExp() {
        return get("BirdExp");
    }

    /**
     * Null until the guide values have been copied in.
     */
    public Form.FormTypes getForm() {
        String form = tag().m_128461_("Form");
        return form.isEmpty() ? null : Form.FormTypes.valueOf(form);
    }

    public AEF.AefTypes getAttribute() {
        return aef("Attribute");
    }

    public AEF.AefTypes getElement() {
        return aef("Element");
    }

    public AEF.AefTypes getField() {
        return aef("Field");
    }

    private AEF.AefTypes aef(String key) {
        String value = tag().m_128461_(key);
        return value.isEmpty() ? null : AEF.AefTypes.valueOf(value);
    }

    /**
     * Starts the "Genetics" compound with the wild type "WW" for every gene.
     */
    public void setGenetics() {
        CompoundTag genes = new CompoundTag();
        for (String gene : new String[]{"Type", "Attribute", "Color", "Size", "XAntibody"})
            genes.m_128359_(gene, "WW");
        tag().m_128365_("Genetics", genes);
    }

    public void setTypeGenetics(String allele) {
        setGene("Type", allele);
    }

    public void setAttributeGenetics(String allele) {
        setGene("Attribute", allele);
    }

    public void setColorGenetics(String allele) {
        setGene("Color", allele);
    }

    public void setSizeGenetics(String allele) {
        setGene("Size", allele);
    }

    public void setXAntibodyGenetics(String allele) {
        setGene("XAntibody", allele);
    }

    private void setGene(String gene, String allele) {
        if (!tag().m_128441_("Genetics"))
            tag().m_128365_("Genetics", new CompoundTag());
        tag().m_128469_("Genetics").m_128359_(gene, allele);
    }

    /**
     * Derives the stats from the level and the species' form: every stage above egg adds 5 to
     * each. Energy starts full at 100, and rank rises by one per 10 levels.
     */
    public void setupStats() {
        copyGuideValues();
        int level = getLevel();
        int bonus = getForm() == null ? 0 : getForm().ordinal() * 5;
        set("Health", 20 + level * 5 + bonus);
        set("Attack", 5 + level * 2 + bonus);
        set("Defense", 5 + level * 2 + bonus);
        set("SpecialAttack", 5 + level * 2 + bonus);
        set("SpecialDefense", 5 + level * 2 + bonus);
        set("Speed", 5 + level + bonus);
        set("MaxEnergy", 100);
        set("Energy", 100);
        set("Delay", Math.max(6, 30 - getSpeed() / 4));
        set("SpecialDelay", 100);
        set("Rank", Math.min(10, level / 10));
    }

    /**
     * Copies the guide values again, puts Health into the max health attribute, runs updateStats
     * and syncs.
     */
    public void updateDigimon() {
        copyGuideValues();
        if (get("Health") > 0)
            this.digi.m_21051_(Attributes.f_22276_).m_22100_(get("Health"));
        updateStats();
        PacketSyncSetup.sendUpdate(this.digi);
    }

    /**
     * Keeps energy between 0 and the maximum.
     */
    public void updateStats() {
        setEnergy(Math.max(0, Math.min(getEnergy(), getMaxEnergy())));
    }

    /**
     * An NPC shows its own species as model.
     */
    public void updateNPC() {
        this.digi.npcsetup.setModel(this.digi.getInternalDigimonName());
    }

    /**
     * Becomes the species evolution: its name, texture, specials, guide values and hitbox, with
     * stats for the new form at the same level.
     */
    public void digivolve(String evolution) {
        String id = evolution.toLowerCase();
        this.digi.setup.setDigimon(id);
        this.digi.setup.setName("entity.digimobs." + id);
        this.digi.setup.setDigimonTexture(id);
        this.digi.specials.initSpecialsExtras();
        setupStats();
        JsonObject data = FieldGuideDatabase.getData(id);
        if (data != null && data.has("hitbox")) {
            JsonObject hitbox = data.getAsJsonObject("hitbox");
            this.digi.setCustomSize(hitbox.get("width").getAsFloat(), hitbox.get("height").getAsFloat());
        }
        this.digi.determineModelType();
    }

    private void copyGuideValues() {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName());
        if (data != null) {
            for (String key : new String[]{"Form", "Attribute", "Element", "Field"})
                if (data.has(key.toLowerCase()))
                    tag().m_128359_(key, data.get(key.toLowerCase()).getAsString());
        }
    }
}
