/*
 * Exercises DigimonEntity on a TestServer by creating each digimon with the "/realize" command and
 * then, when needed, running Forge's finalize-spawn event so that setup, stats and evolution webs
 * are filled in. Each test then drives the entity directly: save and load, Evolve calls,
 * createBranch, taming, specials, riding, VPet conversion, setup data and NPC jobs. Results are
 * checked through the chat list captured for the test player, through NBT tags, and through counts
 * of entities in the level. All helpers share the one TestServer of the test instance, so entities
 * made earlier in a test stay in the level and are included in later counts.
 */
package mod.cyan.digimobs.entities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.entities.setup.DigimonSetup;
import mod.cyan.digimobs.entities.setup.NPCSetup;
import mod.cyan.digimobs.entities.setup.SpecialsList.SpecialTypes;
import mod.cyan.digimobs.entities.setup.helpers.AEF.AefTypes;
import mod.cyan.digimobs.entities.setup.helpers.Form.FormTypes;
import mod.cyan.digimobs.init.ModEntities;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.quests.old.Quests;
import mod.cyan.digimobs.quests.old.TameDigimonQuest;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class DigimonEntityTest {
    final TestServer t = new TestServer();
    /**
     * Live list of the messages sent to the test player, so clearing it makes the next assertions
     * see only messages from the calls that follow.
     */
    final List<String> chat = t.player.messages;

    /**
     * Takes the last entity in the level's list as the one the command created, so this depends on
     * the command adding exactly one entity at the end; any other type there makes the cast throw.
     */
    DigimonEntity realize(String id) {
        t.run(t.player, "/realize " + id + " 3 64 3");
        List<Entity> all = t.level.getAllEntities();
        return (DigimonEntity) all.get(all.size() - 1);
    }

    /**
     * realize plus the finalize-spawn event, for tests that need a fully initialised digimon.
     */
    DigimonEntity spawn(String id) {
        return fin(realize(id));
    }

    /**
     * Fires finalize-spawn with the NATURAL spawn type and null for the two trailing arguments,
     * and returns the same entity so calls can be chained.
     */
    DigimonEntity fin(DigimonEntity d) {
        ForgeEventFactory.onFinalizeSpawn(d, t.level, t.level.m_6436_(d.m_20183_()), MobSpawnType.NATURAL, null, null);
        return d;
    }

    long count(EntityType<?> type) {
        return t.level.getAllEntities().stream().filter(e -> e.m_6095_() == type).count();
    }

    /**
     * Each Evolve call advances the digivolution sequence by one step, so tests count calls to
     * reach each stage.
     */
    void evolve(DigimonEntity d, int calls) {
        for (int i = 0; i < calls; i++) d.Evolve();
    }

    /**
     * Copies the key set so that later changes to the tag cannot alter the set a test compares
     * against.
     */
    Set<String> unlocked(DigimonEntity d) {
        return new TreeSet<>(d.digivolutions.getUnlockedForms().m_128431_());
    }

    @Test
    void finalizeSpawnSaveLoadSizeSyncAndLevelZero() {
        DigimonEntity d = spawn("agumon");
        // A spawned agumon must have passive, scale and colour filled in by finalize-spawn.
        assertFalse(d.setup.getPassive().isEmpty() || d.setup.getScale().isEmpty() || d.setup.getColor().isEmpty());
        assertEquals("fire_ball", d.setup.getSignature());
        assertEquals("tackle", d.setup.getSpecial1());
        // Tag type 10 is an NBT compound, so the evolutions tag must hold a compound entry keyed
        // by the base id.
        assertTrue(d.getEvolutions().m_128425_("agumon", 10));
        assertEquals("HD", d.setup.getModelType());
        assertEquals(d.m_21233_(), d.m_21223_());
        d.inventory.m_6836_(3, new ItemStack(ModItems.MEATSMALL.get(), 2));
        d.setFarmPos(new net.minecraft.core.BlockPos(4, 65, -6));
        // Save, load into a fresh entity, then save again: the two tags match only if every saved
        // field is read back in full.
        CompoundTag saved = new CompoundTag();
        d.m_7380_(saved);
        DigimonEntity c = ModEntities.DIGIMON.get().m_20615_(t.level);
        c.m_7378_(saved);
        CompoundTag again = new CompoundTag();
        c.m_7380_(again);
        assertEquals(saved, again);
        assertEquals(0.8F, c.m_20205_());
        assertEquals(2, c.inventory.m_8020_(3).m_41613_());
        assertEquals(-6, c.getFarmPos().m_123343_());
        c.setHeight(3F);
        assertEquals(3F, c.m_20206_());
        // A level-zero digimon that is already in the level is gone after one tick.
        t.level.m_7967_(c);
        c.stats.setLevel(0);
        t.level.tick();
        assertFalse(t.level.getAllEntities().contains(c));
        // Level zero set before finalize-spawn marks the entity removed during the spawn event
        // itself.
        DigimonEntity z = realize("koromon");
        z.stats.setLevel(0);
        fin(z);
        assertTrue(z.m_213877_());
        DigimonEntity g = realize("gomamon");
        // Gomamon's attribute base is recalculated on each tick: 0.35 while the f_19798_ flag is
        // set, 0.3 after it is cleared.
        g.f_19798_ = true;
        t.level.tick();
        assertEquals(0.35, g.m_21051_(Attributes.f_22279_).m_22115_());
        g.f_19798_ = false;
        t.level.tick();
        assertEquals(0.3, g.m_21051_(Attributes.f_22279_).m_22115_());
    }

    @Test
    void evolveTickByTick() {
        DigimonEntity d = spawn("agumon");
        d.tameDigimon(t.player);
        // "digivolvingstart" names the target form that Evolve works toward.
        d.getDigimon().m_128359_("digivolvingstart", "Greymon");
        int energy = d.stats.getEnergy();
        chat.clear();
        // Calls 1 to 9 send nothing, and call 10 sends the two announcement lines.
        evolve(d, 9);
        assertTrue(chat.isEmpty());
        evolve(d, 1);
        assertEquals(List.of("Agumon...", "Digivolve to..."), chat);
        // By call 15 the original entity is removed, one evolution entity stands in the level, and
        // energy has dropped by 51.
        evolve(d, 5);
        assertTrue(d.m_213877_());
        assertEquals(1, count(ModEntities.EVOLUTION.get()));
        assertEquals(energy - 51, d.stats.getEnergy());
        // Calls 16 to 62 leave no DIGIMON entity in the level; call 63 spawns the tamed greymon
        // with the finish flag set and the start key removed.
        evolve(d, 47);
        assertEquals(0, count(ModEntities.DIGIMON.get()));
        evolve(d, 1);
        DigimonEntity done = (DigimonEntity) t.level.getAllEntities().stream().filter(e -> e.m_6095_() == ModEntities.DIGIMON.get()).findFirst().get();
        assertEquals("greymon", done.setup.getDigimon());
        assertTrue(done.getDigimon().m_128471_("digivolvingfinish"));
        assertFalse(done.getDigimon().m_128441_("digivolvingstart"));
        assertTrue(done.m_21830_(t.player));
        assertEquals("Agumon!", t.lastMessage(t.player));

        DigimonEntity a = spawn("gabumon");
        a.tameDigimon(t.player);
        a.getDigimon().m_128359_("digivolvingstart", "garurumon");
        // Setting evolutiontype to armor changes the announcement text and lengthens the sequence:
        // garurumon appears only on call 99, not call 63.
        a.getDigimon().m_128359_("evolutiontype", "armor");
        chat.clear();
        evolve(a, 10);
        assertTrue(chat.contains("Armor digivolve to..."));
        evolve(a, 88);
        // Count is 1 here because gabumon has been replaced by its evolution entity and only
        // greymon remains; garurumon raises it to 2.
        assertEquals(1, count(ModEntities.DIGIMON.get()));
        evolve(a, 1);
        assertEquals(2, count(ModEntities.DIGIMON.get()));
    }

    @Test
    void createBranchBothForms() {
        DigimonEntity r = spawn("agumon");
        r.tameDigimon(t.player);
        chat.clear();
        // Expected messages in order: no slots yet; greymon needs the champion form, which a
        // rookie lacks; unlock succeeds once two slots are set; the repeat is already unlocked;
        // with maxChampion 1, birdramon has no room at this form.
        r.createBranch(r, FormTypes.ROOKIE, "greymon");
        r.digivolutions.setEmptySlots(2);
        r.createBranch(r, FormTypes.CHAMPION, "greymon");
        r.createBranch(r, FormTypes.ROOKIE, "greymon");
        r.createBranch(r, FormTypes.ROOKIE, "greymon");
        r.digivolutions.setMaxChampion(1);
        r.createBranch(r, FormTypes.ROOKIE, "birdramon");
        assertEquals(List.of("§CAgumon has no free evolution slots.", "§CThis evolution needs the form champion",
                "§aAgumon has unlocked a new evolution!", "§CThat evolution is already unlocked.",
                "§CNo more evolutions can be added at this form."), chat);
        assertEquals("greymon", r.getEvolutions().m_128469_("agumon").m_128461_("ChampionForm1"));
        assertEquals(Set.of("greymon"), r.digivolutions.getChampionForms().m_128431_());
        // Only the successful unlock used a slot, so 2 became 1.
        assertEquals(1, r.digivolutions.getEmptySlots());

        DigimonEntity g = spawn("greymon");
        g.digivolutions.setEmptySlots(1);
        // Called from a champion, the branch is stored as UltimateForm1 under a greymon compound
        // inside the champion forms.
        g.createBranch(g, FormTypes.CHAMPION, "metalgreymon");
        assertEquals("metalgreymon", g.digivolutions.getChampionForms().m_128469_("greymon").m_128461_("UltimateForm1"));

        chat.clear();
        ItemStack stack = new ItemStack(ModItems.ACORN.get());
        // The item-stack overload checks attribute, element and field separately, and each failed
        // check sends its own message.
        r.createBranch(stack, r, FormTypes.ROOKIE, AefTypes.VIRUS, null, null, "ninjamon");
        r.createBranch(stack, r, FormTypes.ROOKIE, null, AefTypes.WATER, null, "ninjamon");
        r.createBranch(stack, r, FormTypes.ROOKIE, null, null, AefTypes.DEEP_SAVERS, "ninjamon");
        r.digivolutions.setMaxChampion(4);
        // With maxChampion raised to 4 and all three requirements matching agumon, ninjamon
        // unlocks and is recorded as CHAMPION.
        r.createBranch(stack, r, FormTypes.ROOKIE, AefTypes.VACCINE, AefTypes.FIRE, AefTypes.VIRUS_BUSTERS, "ninjamon");
        r.createBranch(stack, r, FormTypes.ROOKIE, null, null, null, "ninjamon");
        assertEquals(List.of("§CThis evolution needs the attribute virus", "§CThis evolution needs the element water",
                "§CThis evolution needs the field deep savers",
                "§aAgumon has unlocked a new evolution!", "§CThat evolution is already unlocked."), chat);
        assertEquals("CHAMPION", r.digivolutions.getUnlockedForms().m_128461_("ninjamon"));
        // Still 1: this unlock through the item-stack overload did not use an empty slot.
        assertEquals(1, r.digivolutions.getEmptySlots());
    }

    /**
     * Sets level, Attack and the FailEvolve flag before finalize-spawn, so the evolution web is
     * checked at spawn time with these values.
     */
    DigimonEntity webbed(String id, int level, boolean fail) {
        DigimonEntity d = realize(id);
        d.stats.setLevel(level);
        d.getStats().m_128405_("Attack", 32);
        d.getEvolutions().m_128379_("FailEvolve", fail);
        return fin(d);
    }

    @Test
    void websUnlockAndAgingGoal() {
        // Agumon unlocks greymon at level 15 but nothing at 14, which puts the threshold at 15.
        assertEquals(Set.of(), unlocked(webbed("agumon", 14, true)));
        assertEquals(Set.of("greymon"), unlocked(webbed("agumon", 15, true)));
        assertEquals(Set.of("sangloupmon", "nanimon"), unlocked(webbed("dracumon", 15, true)));
        // Ryudamon gets only ginryumon without FailEvolve; with the flag set, bombernanimon is
        // added.
        assertEquals(Set.of("ginryumon"), unlocked(webbed("ryudamon", 15, false)));
        assertEquals(Set.of("ginryumon", "bombernanimon"), unlocked(webbed("ryudamon", 15, true)));
        DigimonEntity m = webbed("mushroomon", 16, true);
        assertEquals(Set.of("chamblemon", "vegiemon"), unlocked(m));
        // A second web check adds redvegiemon on top of the two forms unlocked at spawn.
        m.web.checkForEvolutionUnlock();
        assertEquals(Set.of("chamblemon", "vegiemon", "redvegiemon"), unlocked(m));

        DigimonEntity b = webbed("botamon", 3, false);
        assertEquals(Set.of(), unlocked(b));
        // From 23998 the first tick leaves the age at 0, and the second rolls the timer over to 0
        // with age 1, so the rollover comes when the timer would reach 24000.
        b.stats.setDigimonAgeTimer(23998);
        t.level.tick();
        assertEquals(0, b.stats.getDigimonAge());
        t.level.tick();
        assertEquals(1, b.stats.getDigimonAge());
        assertEquals(0, b.stats.getDigimonAgeTimer());
        b.web.checkForEvolutionUnlock();
        // At age 1 the botamon web unlocks koromon as an INTRAINING form.
        assertEquals("INTRAINING", b.digivolutions.getUnlockedForms().m_128461_("koromon"));
        DigimonEntity w = webbed("botamon", 3, false);
        w.stats.incrementDigimonAge(1);
        // Age 1 together with one BeastExp point unlocks wanyamon, and koromon is not unlocked
        // alongside it.
        w.getStats().m_128405_("BeastExp", 1);
        w.web.checkForEvolutionUnlock();
        assertEquals(Set.of("wanyamon"), unlocked(w));
    }

    @Test
    void tamingJoiningAndBond() {
        DigimonEntity d = spawn("agumon");
        d.tameDigimon(t.player);
        DigimobsPlayerData data = PlayerDataHandler.getInstance().getPlayerData(t.player).getData(DigimobsPlayerData.class);
        // Taming also records agumon as discovered, registered and tamed before in the player's
        // data.
        assertTrue(data.isDiscovered("agumon") && data.isRegistered("agumon") && data.hasTamedBefore("agumon"));
        assertTrue(d.m_21830_(t.player) && d.m_21825_());

        DigimonEntity w = spawn("palmon");
        // A roll of -1 does not make palmon recruitable, while 99 does and sends the join message.
        w.chanceToTame(-1, t.player);
        assertFalse(w.setup.canBeRecruited());
        w.chanceToTame(99, t.player);
        assertTrue(w.setup.canBeRecruited());
        assertEquals("Palmon wants to join your team!", t.lastMessage(t.player));
        // The tame quest must be active before joinTeam for joinTeam to complete it and start the
        // bond quest.
        new TameDigimonQuest(t.player).addQuest();
        // Health is lowered to 1 to show that joining restores it to the maximum.
        w.m_21153_(1);
        w.joinTeam(t.player);
        assertTrue(w.m_21830_(t.player) && w.m_21825_());
        assertEquals(w.m_21233_(), w.m_21223_());
        assertEquals(100, w.stats.getBond());
        assertTrue(w.getEvolutions().m_128441_("becomeEgg"));
        assertTrue(data.hasCompletedQuest("tamedigimon"));
        assertTrue(Quests.isQuestActive(t.player, "bonddigimon"));

        // The lock keys are present but false, so the following calls show which ones
        // removeTamedPenalties deletes at each bond level.
        for (String key : new String[]{"becomeEgg", "evolveToRookie", "evolveToChampion", "evolveToUltimate", "evolveToMega"})
            w.getEvolutions().m_128379_(key, false);
        chat.clear();
        // At bond 250 the rookie and champion locks are removed, each with an unlock message, and
        // the bond quest completes.
        w.stats.setBond(250);
        w.removeTamedPenalties();
        assertEquals(Set.of("becomeEgg", "evolveToUltimate", "evolveToMega"), locks(w));
        assertEquals(2, chat.stream().filter("Palmon has unlocked an evolution!"::equals).count());
        assertTrue(data.hasCompletedQuest("bonddigimon"));
        // At 300 the egg-revert lock goes, and at 500 no lock keys remain.
        w.stats.setBond(300);
        w.removeTamedPenalties();
        assertTrue(chat.contains("Palmon has unlocked the ability to revert into an egg!"));
        w.stats.setBond(500);
        w.removeTamedPenalties();
        assertEquals(Set.of(), locks(w));
    }

    /**
     * Keeps only becomeEgg and the evolveTo keys of the evolutions tag.
     */
    Set<String> locks(DigimonEntity d) {
        Set<String> keys = new TreeSet<>(d.getEvolutions().m_128431_());
        keys.removeIf(k -> !k.equals("becomeEgg") && !k.startsWith("evolveTo"));
        return keys;
    }

    @Test
    void tamedPenaltiesByForm() {
        DigimonEntity d = realize("agumon");
        // Each entry lists the evolveTo suffixes that may be locked for form ordinal f + 1; the
        // last two forms allow none.
        String[] allowed = {"RookieChampionUltimateMega", "ChampionUltimateMega", "UltimateMega", "Mega", "", ""};
        for (int f = 0; f < 6; f++)
            for (int i = 0; i < 20; i++) {
                d.setEvolutions(new CompoundTag());
                d.getStats().m_128359_("Form", FormTypes.values()[f + 1].name());
                d.setTamedPenalties();
                for (String k : locks(d))
                    assertTrue(k.equals("becomeEgg") || allowed[f].contains(k.substring(8)), f + k);
                assertTrue(d.getEvolutions().m_128441_("becomeEgg"));
                // An ultimate lock must come with a mega lock.
                if (locks(d).contains("evolveToUltimate")) assertTrue(locks(d).contains("evolveToMega"));
            }
    }

    @Test
    void attackGoalChoosesMeleeOrSpecial() {
        DigimonEntity a = spawn("agumon");
        DigimonEntity b = spawn("palmon");
        b.getStats().m_128405_("Health", 5000);
        b.stats.updateDigimon();
        b.m_21153_(5000);
        // Palmon gets a large health pool and the Scrappy passive so it survives the fights below.
        b.setup.setPassive("Scrappy");
        a.m_6710_(t.player);
        for (int i = 0; i < 300; i++) t.level.tick();
        // A wild agumon targeting the player hurts it by melee alone, so no world text is shown.
        assertEquals("", a.getWorldText());
        assertTrue(t.player.m_21223_() < t.player.m_21233_());
        a.tameDigimon(t.player);
        a.m_21839_(false);
        a.m_6710_(b);
        for (int i = 0; i < 300; i++) t.level.tick();
        assertEquals("", a.getWorldText());
        // Each melee hit on palmon removes an even amount of health.
        assertEquals(0, (5000 - b.m_21223_()) % 2);
        assertTrue(b.m_21223_() < 5000);
        DigimonEntity w = spawn("agumon");
        w.m_6710_(b);
        // Runs up to 3000 ticks until a world text appears; it starts with §f, and palmon records
        // the attacker's id as its enemy.
        for (int i = 0; i < 3000 && w.getWorldText().isEmpty(); i++) t.level.tick();
        assertTrue(w.getWorldText().startsWith("§f"));
        assertEquals(w.m_19879_(), b.getEnemyInfo());
    }

    @Test
    void doSpecialDamageEnergyAndCooldown() {
        DigimonEntity a = spawn("agumon");
        DigimonEntity b = spawn("palmon");
        a.tameDigimon(t.player);
        b.getStats().m_128405_("Health", 500);
        b.stats.updateDigimon();
        b.m_21153_(500);
        a.getStats().m_128405_("SpecialAttack", 60);
        b.getStats().m_128405_("SpecialDefense", 50);
        // Inputs: SpecialAttack 60 against SpecialDefense 50, ICE target, with the biome at the
        // attacker set; the base loss is 135.
        b.getStats().m_128359_("Element", "ICE");
        t.level.setBiome(a.m_20183_(), Biomes.f_48203_);
        a.setEnemyInfo(b.m_19879_());
        chat.clear();
        a.doSpecial(0);
        // A resistance message in chat scales the loss: none keeps 1, "partially" gives 0.5, any
        // other gives 0.25; for example 0.5 leaves 500 - round(67.5) = 432.
        double res = chat.isEmpty() ? 1 : chat.get(0).contains("partially") ? 0.5 : 0.25;
        assertEquals(500 - Math.round(135 * res), b.m_21223_());
        assertEquals(a.m_19879_(), b.getEnemyInfo());
        assertSame(a, b.m_5448_());
        assertEquals(90, a.stats.getEnergy());
        // Cooldown starts at 100 and drops by 1 each tick.
        assertEquals(100, a.abilitycooldown);
        t.level.tick();
        assertEquals(99, a.abilitycooldown);
        a.stats.setEnergy(5);
        a.doSpecial(0);
        assertEquals("Not enough energy!", t.lastMessage(t.player));
        // Enemy id -1 reaches the bugged-entity branch instead of attacking.
        a.setEnemyInfo(-1);
        a.doSpecial(1);
        assertEquals("You've encountered a bugged entity. The special attack does nothing!", t.lastMessage(t.player));
    }

    @Test
    void specialRules() {
        DigimonEntity a = realize("agumon");
        DigimonEntity b = realize("palmon");
        a.setup.setSignature("fire_ball");
        // Rows of SpecialAttack, expected getV and getM: the values step up at 50 and at 100 and
        // are capped from 100 on.
        int[][] tiers = {{49, 20, 1}, {50, 40, 2}, {100, 60, 3}, {250, 60, 3}};
        for (int[] tier : tiers) {
            a.getStats().m_128405_("SpecialAttack", tier[0]);
            assertEquals(tier[1], a.getV(0));
            assertEquals(tier[2], a.getM(0));
        }
        a.getStats().m_128405_("SpecialAttack", 40);
        // With SpecialAttack 40, a SpecialDefense of 30 or more gives 40, 10 to 29 gives 20, and
        // below 10 gives 10.
        int[][] dstat = {{30, 40}, {29, 20}, {10, 20}, {9, 10}};
        for (int[] row : dstat) {
            b.getStats().m_128405_("SpecialDefense", row[0]);
            assertEquals(row[1], a.getDSTAT(a, b));
        }
        b.getStats().m_128405_("SpecialDefense", 40);
        a.stats.setLevel(60);
        assertEquals(330, a.getMagicAccuracy(a, b));
        a.stats.setLevel(1);
        // Rows of enemy level and hit rate with the attacker at level 1; level -100 yields 95, the
        // highest value in the table.
        int[][] hit = {{0, 94}, {15, 50}, {17, 47}, {40, 12}, {-100, 95}};
        for (int[] row : hit) {
            b.stats.setLevel(row[0]);
            assertEquals(row[1], a.getMagicHitRate(a, b), "enemy level " + row[0]);
        }

        // Space-delimited winner>loser pairs, so contains() matches whole element names only.
        String strong = " FIRE>ICE THUNDER>WATER ICE>WIND WIND>WOOD STEEL>EARTH EARTH>THUNDER WOOD>STEEL WATER>FIRE LIGHT>DARKNESS DARKNESS>LIGHT ";
        for (SpecialTypes s : SpecialTypes.values())
            for (int e = AefTypes.FIRE.ordinal(); e <= AefTypes.NEUTRAL.ordinal(); e++) {
                String own = s.getElement().name(), their = AefTypes.values()[e].name();
                a.setup.setSignature(s.name().toLowerCase());
                b.getStats().m_128359_("Element", their);
                // An advantage gives +0.5 and a disadvantage -0.5, but LIGHT and DARKNESS never
                // take the penalty; every other pair gives 0.
                float expected = strong.contains(" " + own + ">" + their + " ") ? 0.5F
                        : strong.contains(" " + their + ">" + own + " ") && !own.equals("LIGHT") && !own.equals("DARKNESS") ? -0.5F : 0;
                assertEquals(expected, a.getElementAdvantage(0, b), own + " vs " + their);
            }
        // No target means no element advantage.
        assertEquals(0, a.getElementAdvantage(0, null));

        assertEquals(1.0F, a.getBiomeAdvantage(SpecialTypes.FIRE_BALL));
        // After the biome is set, FIRE_BALL gets 1.5 there while WATER_SHOT stays at 1.0.
        t.level.setBiome(a.m_20183_(), Biomes.f_48203_);
        assertEquals(1.5F, a.getBiomeAdvantage(SpecialTypes.FIRE_BALL));
        assertEquals(1.0F, a.getBiomeAdvantage(SpecialTypes.WATER_SHOT));
    }

    @Test
    void ridingJumpSpeedsOffsetAndTravel() {
        DigimonEntity r = spawn("agumon");
        // Rows of jump input and jumpPower times 1000 after truncation: below 0 acts as 0, 0 to 89
        // fits 1.4 + j*0.2/45 (89 gives 1.7955, so 1795), and 90 or more gives 1.0.
        int[][] jumps = {{-5, 1400}, {0, 1400}, {45, 1600}, {89, 1795}, {90, 1000}, {200, 1000}};
        for (int[] j : jumps) {
            r.m_7888_(j[0]);
            assertEquals(j[1], (int) (r.jumpPower * 1000));
        }
        r.getStats().m_128405_("Speed", 80);
        assertEquals(0.45F, r.travelMountSpeed(), 1e-6);
        assertEquals(0.9F, r.flyingMountSpeed(), 1e-6);
        DigimonEntity s = spawn("gomamon");
        s.getStats().m_128405_("Speed", 80);
        s.f_19798_ = true;
        // Gomamon flagged in water travels faster (1.25) but flies slower (0.3) than agumon at the
        // same Speed 80.
        assertEquals(1.25F, s.travelMountSpeed(), 1e-6);
        assertEquals(0.3F, s.flyingMountSpeed(), 1e-6);
        assertEquals(0.72, s.m_6048_(), 1e-6);
        assertEquals(0.9, r.m_6048_(), 1e-6);

        // Yaw 90 on the mount and 0 on the rider show that travel turns the mount to the rider's
        // yaw.
        r.m_146922_(90);
        r.doPlayerRide(t.player);
        assertSame(t.player, r.m_6688_());
        t.player.m_146922_(0);
        t.player.f_20902_ = 1;
        r.m_6853_(true);
        r.m_7888_(45);
        r.m_7023_(new net.minecraft.world.phys.Vec3(0, 0, 1));
        assertEquals(0, r.m_146908_());
        // With forward input 1, z advances by half of travelMountSpeed, and y stays at 64 despite
        // the pending jump on the server level.
        assertEquals(3 + 0.5 * r.travelMountSpeed(), r.m_20189_(), 1e-6);
        assertEquals(64, r.m_20186_());

        // On a client level the same travel call uses the pending jump: vertical motion becomes
        // 0.8 and jumpPower is reset to 0.
        var client = new net.minecraft.client.multiplayer.ClientLevel(net.minecraft.world.level.Level.f_46428_);
        var local = new net.minecraft.client.player.LocalPlayer(client, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "C"));
        DigimonEntity c = ModEntities.DIGIMON.get().m_20615_(client);
        c.m_6853_(true);
        local.m_20329_(c);
        local.f_20902_ = 1;
        c.m_7888_(45);
        c.m_7023_(new net.minecraft.world.phys.Vec3(0, 0, 1));
        assertEquals(0.5 * c.travelMountSpeed(), c.m_20189_(), 1e-6);
        assertEquals(0.8, c.m_20184_().f_82480_, 1e-6);
        assertEquals(0, c.jumpPower);
    }

    @Test
    void digimonToVPetKeepsDataAndRank() {
        DigimonEntity d = spawn("agumon");
        d.tameDigimon(t.player);
        CompoundTag saved = new CompoundTag();
        d.m_7380_(saved);
        CompoundTag tag = DigimonEntity.digimonToVPet(d).m_41783_();
        // Converting to a VPet removes the entity from the world.
        assertTrue(d.m_213877_());
        assertEquals(saved, tag.m_128469_("digimon"));
        assertEquals("Tamer", tag.m_128461_("tamer"));
        assertEquals(t.player.m_20148_().toString(), tag.m_128461_("uuid"));
        assertEquals("digimobs:digimon", tag.m_128461_("mobid"));
        assertEquals("agumon", tag.m_128461_("internalname"));
        assertEquals(d.m_21233_(), tag.m_128457_("maxhealth"));
        // Rank index i maps to these names, and index 11 maps to an empty string.
        String[] ranks = {"F", "E", "D", "C", "B", "A", "S", "SS", "SSS", "U", "UR", ""};
        for (int i = 0; i < ranks.length; i++) {
            d.getStats().m_128405_("Rank", i);
            assertEquals(ranks[i], DigimonEntity.digimonToVPet(d).m_41783_().m_128461_("rank"));
        }
        DigimonEntity egg = realize("botaegg");
        egg.tameDigimon(t.player);
        // A tamed egg is stored under the digiegg mob id rather than the digimon one.
        assertEquals("digimobs:digiegg", DigimonEntity.digimonToVPet(egg).m_41783_().m_128461_("mobid"));
    }

    String gene(DigimonEntity d, String key) {
        return d.getStats().m_128469_("Genetics").m_128461_(key);
    }

    @Test
    void digimonSetupRules() {
        // Pairs of id and expected Type+Attribute codes; every id in the table adds Color and Size
        // "WW" and XAntibody "XX".
        String[][] types = {{"agumon", "DnVa"}, {"biyomon", "AvVa"}, {"dracumon", "ShVi"}, {"ryudamon", "DrVa"}, {"palmon", "PlDa"}, {"botamon", "UnFr"}};
        for (String[] row : types) {
            DigimonEntity d = realize(row[0]);
            d.setup.setGenetics();
            assertEquals(row[1] + "WWWWXX", gene(d, "Type") + gene(d, "Attribute") + gene(d, "Color") + gene(d, "Size") + gene(d, "XAntibody"));
        }
        DigimonEntity egg = realize("botaegg");
        egg.setup.setGenetics();
        // Eggs get only the Color, Size and XAntibody genetics keys.
        assertEquals(Set.of("Color", "Size", "XAntibody"), egg.getStats().m_128469_("Genetics").m_128431_());

        DigimonEntity d = realize("agumon");
        // Thirty draws check that the favourite food is one of agumon's two candidates.
        for (int i = 0; i < 30; i++) {
            d.setup.createFavoriteFood();
            assertTrue(Set.of("item.digimobs.meatsmall", "item.digimobs.bigberry").contains(d.setup.getFavoriteFoodString()));
        }
        DigimonEntity n = realize("nanimon");
        n.setup.createFavoriteFood();
        assertEquals("None", n.setup.getFavoriteFoodString());
        d.setup.createPersonality(3);
        assertEquals("Agile", d.setup.getPersonality());
        // An out-of-range index falls back to Balanced.
        d.setup.createPersonality(-1);
        assertEquals("Balanced", d.setup.getPersonality());
        assertEquals("mod team", d.setup.getCredits("model"));
        assertEquals("None", n.setup.getCredits("texture"));
        assertEquals(List.of("minecraft:river", "minecraft:ocean"), DigimonSetup.getBiomes("gomamon"));
        assertTrue(d.setup.hasHDModel() && !d.setup.hasSDModel());
        assertEquals("SD", n.setup.getModelType());
    }

    @Test
    void npcJobsShopsAndRefresh() {
        DigimonEntity npc = ModEntities.NPC.get().m_20615_(t.level);
        // The NPC entity type registers MoveBackToVillageGoal on construction, before any setup.
        assertTrue(npc.f_21345_.all().stream().anyMatch(g -> g instanceof net.minecraft.world.entity.ai.goal.MoveBackToVillageGoal));
        npc.setup.setDigimon("agumon");
        npc.setup.initDigimon();
        npc.stats.setLevel(3);
        npc.stats.setupStats();
        fin(npc);
        assertTrue(npc.isNPC());
        assertEquals("HD", npc.setup.getModelType());
        // The inventory is empty exactly when the random job is Traveler.
        assertEquals(npc.npcsetup.getJob().equals("Traveler"), npc.inventory.m_7983_());

        NPCSetup setup = realize("agumon").npcsetup;
        List<String> all = new java.util.ArrayList<>(setup.weaponvendor);
        all.addAll(setup.armorvendor);
        all.addAll(setup.foodvendor);
        all.addAll(mod.cyan.digimobs.config.DigimobsConfig.ServerConfig.VENDORSHOPS.spawnBiomes);
        // Every vendor item name and configured shop name must resolve to a registered digimobs
        // item.
        for (String name : all)
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("digimobs", name)), name);
        setup.initJobs("armor");
        assertEquals("Armor Vendor", setup.getJob());
        Set<String> stock = new TreeSet<>();
        // The eight armour slots together hold every armorvendor item.
        for (int i = 0; i < 8; i++) stock.add(ForgeRegistries.ITEMS.getKey(setup.npc.inventory.m_8020_(i).m_41720_()).m_135815_());
        assertEquals(new TreeSet<>(setup.armorvendor), stock);
        setup.initJobs("food");
        assertEquals("Food Vendor", setup.getJob());
        // initJobs("food") changes the job name but leaves the armour stock in place until
        // refreshShop runs.
        assertTrue(setup.armorvendor.contains(ForgeRegistries.ITEMS.getKey(setup.npc.inventory.m_8020_(0).m_41720_()).m_135815_()));
        t.level.tick();
        setup.refreshShop(setup.foodvendor);
        assertTrue(setup.foodvendor.contains(ForgeRegistries.ITEMS.getKey(setup.npc.inventory.m_8020_(0).m_41720_()).m_135815_()));
        // refreshShop records the current game time as the vendor refresh time.
        assertEquals(t.level.m_46467_(), setup.getVendorRefresh());
        setup.initJobs("WeaponOrArmor");
        assertTrue(Set.of("Weapon Vendor", "Armor Vendor").contains(setup.getJob()));
        setup.initJobs("anything");
        assertEquals("Traveler", setup.getJob());
        // An unknown job string gives Traveler and resets the refresh time to 0.
        assertEquals(0, setup.getVendorRefresh());

        setup.setQuestGiver(new mod.cyan.digimobs.quests.old.Bonemeal(t.player));
        // A second setQuestGiver call leaves the first quest as the offered one.
        setup.setQuestGiver(new TameDigimonQuest(t.player));
        assertEquals("bonemeal", setup.getOfferedQuest());
        assertFalse(setup.npc.getNPC().m_128461_("Dialogue").isEmpty());
        setup.npc.m_6034_(25, 70, -12);
        // At position 25, 70, -12 the NPC's level works out to 5.
        assertEquals(5, setup.getLevelBasedOnDistance(setup.npc, t.level));
    }
}
