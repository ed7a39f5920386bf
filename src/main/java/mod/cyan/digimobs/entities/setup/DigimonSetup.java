/*
 * Reads and writes a digimon's identity, looks, personality, favourite food, home position and
 * genetics, storing almost every value under a named key in the data tag returned by
 * digi.getDigimon(), so each getter reflects the latest setter. Species-wide facts such as tame
 * items, credits, spawn biomes, model scales and species type are looked up in FieldGuideDatabase
 * by the lowercased internal name. initDigimon or initDigimonbyID seed a fresh tag,
 * createFavoriteFood and createPersonality fill in rolled traits, and setGenetics turns stored
 * values plus species data into alleles on the stats helper.
 */
package mod.cyan.digimobs.entities.setup;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.entities.setup.helpers.Form;
import mod.cyan.digimobs.entities.setup.helpers.Genetics;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.util.TComponent;
import mod.cyan.digimobs.util.Tools;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class DigimonSetup {
    /**
     * Every accessor reads or writes through this entity's data tag, so the setup keeps no copy of
     * those values itself.
     */
    public DigimonEntity digi;

    public DigimonSetup(DigimonEntity digimon) {
        this.digi = digimon;
    }

    /**
     * Builds the translation key from the stored species, or "agumon" if none is stored yet, but
     * takes the texture from the entity's internal name; it also clears the nickname and marks the
     * digimon not recruitable.
     */
    public void initDigimon() {
        this.setName("entity.digimobs." + this.getDigimon());
        this.setNickname("");
        this.setDigimonTexture(this.digi.getInternalDigimonName().toLowerCase());
        this.setCanBeRecruited(false);
    }

    /**
     * The species is written first because the name key below is built from getDigimon; the
     * evolution forms, unlock check, model type and stats are then refreshed for the new species.
     */
    public void initDigimonbyID(String digimon) {
        this.setDigimon(digimon);
        this.setName("entity.digimobs." + this.getDigimon());
        this.setDigimonTexture(digimon.toLowerCase());
        this.digi.digivolutions.setChampionForms();
        this.digi.digivolutions.setUltimateForms();
        this.digi.digivolutions.setMegaForms();
        this.digi.web.checkForEvolutionUnlock();
        this.digi.determineModelType();
        this.digi.stats.updateDigimon();
    }

    public void spawnNewDigimon(String digimon) {
    }

    /**
     * Strips the translation prefix and uppercases the rest, so "entity.digimobs.agumon" gives
     * "AGUMON".
     */
    public String convertToInternalDigimonName(String name) {
        return name.replaceAll("entity.digimobs.", "").toUpperCase();
    }

    /**
     * An empty stored value falls back to "agumon", so this never returns an empty string.
     */
    public String getDigimon() {
        if (!this.digi.getDigimon().m_128461_("Digimon").isEmpty()) {
            return this.digi.getDigimon().m_128461_("Digimon");
        }
        return "agumon";
    }

    public void setDigimon(String name) {
        this.digi.getDigimon().m_128359_("Digimon", name);
    }

    public String getName() {
        return this.digi.getDigimon().m_128461_("Name");
    }

    public void setName(String name) {
        this.digi.getDigimon().m_128359_("Name", name);
    }

    // this finds an entity's name and effectively makes it automatically change for
    // language
    public String getTrueName() {
        // isBlank treats a whitespace-only nickname as no nickname, so the translated species name
        // is shown instead.
        return digi.setup.getNickname().isBlank()
                ? TComponent.translatable(this.digi.setup.getName()).getString()
                : this.digi.setup.getNickname();
    }

    public String getNickname() {
        return this.digi.getDigimon().m_128461_("Nickname");
    }

    public void setNickname(String nickname) {
        this.digi.getDigimon().m_128359_("Nickname", nickname);
    }

    public String getDigimonTexture() {
        return this.digi.getDigimon().m_128461_("Texture");
    }

    public void setDigimonTexture(String texture) {
        this.digi.getDigimon().m_128359_("Texture", texture);
    }

    public String getSpecialTexture() {
        // An empty Skin reads as "default"; getSpecialModel likewise reads an empty Variant as
        // "base".
        if (this.digi.getDigimon().m_128461_("Skin").isEmpty()) {
            return "default";
        }
        return this.digi.getDigimon().m_128461_("Skin");
    }

    public void setSpecialTexture(String skin) {
        this.digi.getDigimon().m_128359_("Skin", skin);
    }

    public String getSpecialModel() {
        if (this.digi.getDigimon().m_128461_("Variant").isEmpty()) {
            return "base";
        }
        return this.digi.getDigimon().m_128461_("Variant");
    }

    public void setSpecialModel(String variant) {
        this.digi.getDigimon().m_128359_("Variant", variant);
    }

    public String getPassive() {
        return this.digi.getDigimon().m_128461_("Passive");
    }

    public void setPassive(String pass) {
        this.digi.getDigimon().m_128359_("Passive", pass);
    }

    public String getModelType() {
        return this.digi.getDigimon().m_128461_("Model");
    }

    public void setModelType(String model) {
        this.digi.getDigimon().m_128359_("Model", model);
    }

    public String getColor() {
        return this.digi.getDigimon().m_128461_("Color");
    }

    public void setColor(String color) {
        this.digi.getDigimon().m_128359_("Color", color);
    }

    public String getScale() {
        return this.digi.getDigimon().m_128461_("Scale");
    }

    public void setScale(String scale) {
        this.digi.getDigimon().m_128359_("Scale", scale);
    }

    public String getPersonality() {
        return this.digi.getDigimon().m_128461_("Personality");
    }

    public void setPersonality(String personality) {
        this.digi.getDigimon().m_128359_("Personality", personality);
    }

    /**
     * Holds an index into the species' tame_items array, or -1 when the species has no such array,
     * as written by createFavoriteFood.
     */
    public int getFavoriteFood() {
        return this.digi.getDigimon().m_128451_("FavoriteFoodValue");
    }

    public void setFavoriteFood(int food) {
        this.digi.getDigimon().m_128405_("FavoriteFoodValue", food);
    }

    public String getFavoriteFoodString() {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName().toLowerCase());
        // A missing or empty tame_items list yields the translated "notame.txt" text; otherwise
        // the stored index picks an item id, which is resolved through the item registry to its
        // display name.
        if (data.has("tame_items")) {
            JsonArray favorite = data.getAsJsonArray("tame_items");
            if (favorite.isEmpty()) {
                return TComponent.translatable("notame.txt").getString();
            } else {
                return ForgeRegistries.ITEMS
                        .getValue(new ResourceLocation(favorite.get(digi.setup.getFavoriteFood()).getAsString()))
                        .m_41466_().getString();
            }
        } else {
            return TComponent.translatable("notame.txt").getString();
        }
    }

    public boolean canBeRecruited() {
        return this.digi.getDigimon().m_128471_("CanBeRecruited");
    }

    public void setCanBeRecruited(boolean recruit) {
        this.digi.getDigimon().m_128379_("CanBeRecruited", recruit);
    }

    public String getSignature() {
        return this.digi.getDigimon().m_128461_("Signature");
    }

    public void setSignature(String signature) {
        this.digi.getDigimon().m_128359_("Signature", signature);
    }

    public String getSpecial1() {
        return this.digi.getDigimon().m_128461_("Special1");
    }

    public void setSpecial1(String special1) {
        this.digi.getDigimon().m_128359_("Special1", special1);
    }

    public String getSpecial2() {
        return this.digi.getDigimon().m_128461_("Special2");
    }

    public void setSpecial2(String special2) {
        this.digi.getDigimon().m_128359_("Special2", special2);
    }

    public Item[] favoritefood = { ItemStack.f_41583_.m_41720_() };

    public double getBaseX() {
        return this.digi.getDigimon().m_128459_("baseX");
    }

    public void setBaseX(double pos) {
        this.digi.getDigimon().m_128347_("baseX", pos);
    }

    public double getBaseY() {
        return this.digi.getDigimon().m_128459_("baseY");
    }

    public void setBaseY(double pos) {
        this.digi.getDigimon().m_128347_("baseY", pos);
    }

    public double getBaseZ() {
        return this.digi.getDigimon().m_128459_("baseZ");
    }

    public void setBaseZ(double pos) {
        this.digi.getDigimon().m_128347_("baseZ", pos);
    }

    /**
     * Each stored double is cast to int, which truncates toward zero: a stored -3.7 gives -3, not
     * -4. Values written by setBasePos are already whole numbers.
     */
    public BlockPos getBasePos() {
        return new BlockPos((int) this.getBaseX(), (int) this.getBaseY(), (int) this.getBaseZ());
    }

    public void setBasePos(int x, int y, int z) {
        this.setBaseX(x);
        this.setBaseY(y);
        this.setBaseZ(z);
    }

    /**
     * Arrays.asList gives a fixed-size list, so entries can be replaced but not added or removed;
     * the six items are fetched when the class is first initialised.
     */
    public static List<Item> thanksgivingdrops = Arrays.asList(ModItems.MEATSMALL.get(),
            ModItems.SUPERCARROT.get(), ModItems.SUPERVEGGY.get(), ModItems.ACORN.get(),
            ModItems.HAWKRADISH.get(), ModItems.MUSCLEYAM.get());

    /**
     * Results depend on stored state, so the form, attribute, Color and Scale must be set before
     * this is called.
     */
    public void setGenetics() {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName().toLowerCase());
        // Only the initial genetics roll and the type alleles need the species entry; the
        // attribute, color, size and X-antibody steps below run even without it.
        if (data.has("species")) {
            String species = data.get("species").getAsJsonPrimitive().getAsString();
            // Genetics are rolled only for baby, in-training and rookie forms that have no
            // Genetics entry yet, so a second call keeps the existing roll.
            if ((digi.stats.getForm() == Form.FormTypes.BABY || digi.stats.getForm() == Form.FormTypes.INTRAINING
                    || digi.stats.getForm() == Form.FormTypes.ROOKIE) && !this.digi.getStats().m_128441_("Genetics")) {
                digi.stats.setGenetics();
            }
            // Each type check is a separate if, so a name in several lists triggers several
            // setTypeGenetics calls in the order written; avian, shade and dragon come from the
            // species field, the rest from name lists in Stats.
            if (Arrays.asList(Stats.dinotype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.DINO.getAllele());
            }
            if (Arrays.asList(Stats.beasttype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.BEAST.getAllele());
            }
            if (species.equals("avian")) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.AVIAN.getAllele());
            }
            if (Arrays.asList(Stats.insecttype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.INSECT.getAllele());
            }
            if (Arrays.asList(Stats.planttype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.PLANT.getAllele());
            }
            if (Arrays.asList(Stats.aquatictype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.AQUATIC.getAllele());
            }
            if (Arrays.asList(Stats.holytype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.HOLY.getAllele());
            }
            if (species.equals("shade")) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.SHADE.getAllele());
            }
            if (Arrays.asList(Stats.ghosttype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.GHOST.getAllele());
            }
            if (Arrays.asList(Stats.machinetype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.MACHINE.getAllele());
            }
            if (Arrays.asList(Stats.cyborgtype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.CYBORG.getAllele());
            }
            if (Arrays.asList(Stats.puppettype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.PUPPET.getAllele());
            }
            if (Arrays.asList(Stats.fairytype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.FAIRY.getAllele());
            }
            if (species.equals("dragon")) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.DRAGON.getAllele());
            }
            if (Arrays.asList(Stats.mutanttype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.MUTANT.getAllele());
            }
            if (Arrays.asList(Stats.unknowntype).contains(this.digi.getInternalDigimonName())) {
                digi.stats.setTypeGenetics(Genetics.GeneticTypes.UNKNOWN.getAllele());
            }
        }
        // Eggs skip the attribute allele; for other forms the attribute's text, uppercased, must
        // name a GeneticTypes constant, or valueOf throws IllegalArgumentException.
        if (digi.stats.getForm() != Form.FormTypes.EGG)
            digi.stats.setAttributeGenetics(Genetics.GeneticTypes.valueOf(digi.stats.getAttribute().toString()
                    .toUpperCase()).getAllele());
        // An unset Color or Scale gives "WW"; a set one must, once uppercased, match a
        // GeneticTypes constant.
        String hasColor = !digi.setup.getColor().isEmpty()
                ? Genetics.GeneticTypes.valueOf(digi.setup.getColor().toUpperCase()).getAllele()
                : "WW";
        digi.stats.setColorGenetics(hasColor);
        String hasSize = !digi.setup.getScale().isEmpty()
                ? Genetics.GeneticTypes.valueOf(digi.setup.getScale().toUpperCase()).getAllele()
                : "WW";
        digi.stats.setSizeGenetics(hasSize);
        // Names listed in xcarrier get the lowercase "xx" allele pair, all others "XX".
        String hasXAntibody = Arrays.asList(this.digi.stats.xcarrier).contains(this.digi.getInternalDigimonName())
                ? "xx"
                : "XX";
        digi.stats.setXAntibodyGenetics(hasXAntibody);
    }

    public void createFavoriteFood() {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName().toLowerCase());
        if (data.has("tame_items")) {
            JsonArray favorite = data.getAsJsonArray("tame_items");
            // Math.max keeps the upper bound at 1 for an empty array, and subtracting 1 turns the
            // 1-based pick into an array index; getFavoriteFoodString handles the empty case
            // itself.
            int selected = Tools.getRandomNumber(1, Math.max(1, favorite.size()));
            System.out.println(selected);
            this.setFavoriteFood(selected - 1);
        } else {
            // -1 marks a species with no tame_items entry at all.
            this.setFavoriteFood(-1);
        }
    }

    public void createPersonality(int personality) {
        // Values 0 to 6 map to the seven personalities; any other value, negative included, gives
        // Balanced, the same as 0.
        switch (personality) {
            case 0:
                digi.setup.setPersonality("Balanced");
                break;
            case 1:
                digi.setup.setPersonality("Headstrong");
                break;
            case 2:
                digi.setup.setPersonality("Cautious");
                break;
            case 3:
                digi.setup.setPersonality("Agile");
                break;
            case 4:
                digi.setup.setPersonality("Intelligent");
                break;
            case 5:
                digi.setup.setPersonality("Intuitive");
                break;
            case 6:
                digi.setup.setPersonality("Deft");
                break;
            default:
                digi.setup.setPersonality("Balanced");
        }
    }

    public String getCredits(String type) {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName().toLowerCase());
        // Each credit falls back to "None" when its field is absent, and so does any type other
        // than model, texture, animation or sprite.
        JsonObject author = data.get("credits").getAsJsonObject();
        switch (type) {
            case "model":
                return author.has("model") ? author.get("model").getAsJsonPrimitive().getAsString() : "None";
            case "texture":
                return author.has("texture") ? author.get("texture").getAsJsonPrimitive().getAsString() : "None";
            case "animation":
                return author.has("animation") ? author.get("animation").getAsJsonPrimitive().getAsString() : "None";
            case "sprite":
                return author.has("sprite") ? author.get("sprite").getAsJsonPrimitive().getAsString() : "None";
            default:
                return "None";
        }
    }

    /**
     * Static because it needs only the species key, used as passed rather than lowercased; returns
     * a new list of the "spawning" object's keys, so callers may change it.
     */
    public static List<String> getBiomes(String digimon) {
        JsonObject data = FieldGuideDatabase.getData(digimon);
        JsonObject spawns = data.getAsJsonObject("spawning");
        return Lists.newArrayList(spawns.keySet());
    }

    /**
     * Only the presence of an "hd" key under "scale" counts, not its value; hasSDModel does the
     * same for "sd".
     */
    public boolean hasHDModel() {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName().toLowerCase());
        JsonObject model = data.get("scale").getAsJsonObject();
        return model.has("hd");
    }

    public boolean hasSDModel() {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName().toLowerCase());
        JsonObject model = data.get("scale").getAsJsonObject();
        return model.has("sd");
    }
}
