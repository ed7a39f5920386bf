/*
 * Operator command "realize <id> [pos]" that creates a Digimon or DigiEgg entity for a species id
 * and places it in the source's level. Tab completion draws from a static id list supplied through
 * setDigimonIds, which starts empty. Ids ending in "egg" build a DigiEggEntity and all other ids
 * build a DigimonEntity. Both paths read the hitbox size from FieldGuideDatabase, then set the
 * species, model, stats and a level based on the target position. Without a position the source's
 * own position is used, and the yaw always comes from the source's rotation.
 */
package mod.cyan.digimobs.commands;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;
import java.util.Locale;

import mod.cyan.digimobs.entities.DigiEggEntity;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.init.ModEntities;
import mod.cyan.digimobs.util.Vector3;
import mod.cyan.digimobs.world.spawning.NPCSpawner;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.Vec3;

public final class RealizeCommand {

    private static List<String> DIGIMON_IDS = List.of();

    public static void setDigimonIds(List<String> ids) {
        // List.copyOf makes an unmodifiable copy and throws on a null list or null element, so
        // later edits to the caller's list do not reach the suggestions.
        DIGIMON_IDS = List.copyOf(ids);
    }

    /**
     * The lambda reads DIGIMON_IDS on every completion request, so ids set after registration
     * still show up.
     */
    private static final SuggestionProvider<CommandSourceStack> DIGIMON_SUGGESTS = (ctx, builder) -> SharedSuggestionProvider.m_82970_(DIGIMON_IDS, builder);

    private RealizeCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("realize")
                .requires(src -> src.m_6761_(2))
                .then(
                    Commands.m_82129_("id", StringArgumentType.word())
                        .suggests(DIGIMON_SUGGESTS)
                        .executes(ctx -> {
                            String id = StringArgumentType.getString(ctx, "id");
                            return spawnAtSource(ctx.getSource(), id);
                        })
                        .then(
                            Commands.m_82129_("pos", Vec3Argument.m_120841_())
                                .executes(ctx -> {
                                    String id = StringArgumentType.getString(ctx, "id");
                                    Vec3 pos = Vec3Argument.m_120844_(ctx, "pos");
                                    return spawnAt(ctx.getSource(), id, pos);
                                })
                        )
                )
        );
    }

    private static int spawnAtSource(CommandSourceStack source, String id) {
        return spawnAt(source, id, source.m_81371_());
    }

    private static int spawnAt(CommandSourceStack source, String digimonId, Vec3 pos) {
        // The suffix test ignores case under Locale.ROOT, so "xEgg", "xegg" and "XEGG" all take
        // the egg path, while "xEggs" takes the Digimon path.
        if (digimonId.toLowerCase(Locale.ROOT).endsWith("egg")) {
            return spawnEggAt(source, digimonId, pos);
        }
        return spawnDigimonAt(source, digimonId, pos);
    }

    private static int spawnDigimonAt(CommandSourceStack source, String digimonId, Vec3 pos) {
        ServerLevel level = source.m_81372_();
        // Every species shares this one entity type, and setDigimon chooses the species
        // afterwards.
        EntityType<? extends TamableAnimal> type = ModEntities.DIGIMON.get();
        TamableAnimal base = type.m_20615_(level);
        if (base == null) {
            source.m_81352_(Component.m_237113_("Failed to realize Digimon (null instance). Check entity registration."));
            return 0;
        }

        if (base instanceof DigimonEntity digimon) {
            JsonObject data = FieldGuideDatabase.getData(digimonId);
            
            // The entry's hitbox object supplies the width and height that setCustomSize applies
            // later.
            JsonObject dimensions = data.get("hitbox").getAsJsonObject();

            float width = dimensions.get("width").getAsJsonPrimitive().getAsFloat();
            float height = dimensions.get("height").getAsJsonPrimitive().getAsFloat();
         

            digimon.setup.setDigimon(digimonId);
            digimon.determineModelType();
            digimon.setup.initDigimon();
            digimon.setup.createFavoriteFood();
            // The level depends on where the entity will stand: getLevelBasedOnDistance receives a
            // fresh Vector3 holding the target coordinates together with the level, and setupStats
            // runs only after the level is set.
            digimon.stats.setLevel(NPCSpawner.getLevelBasedOnDistance(Vector3.getNewVector().set(pos.f_82479_, pos.f_82480_, pos.f_82481_), level));
            digimon.stats.setupStats();            
            // Places the entity at the target with the source's yaw and zero pitch before it is
            // added to the level.
            digimon.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, source.m_81376_().f_82471_, 0.0f);
            boolean ok = level.m_7967_(digimon);
            // Size and the stats update are applied after the add call but before its result is
            // checked.
            digimon.setCustomSize(width, height);
            digimon.stats.updateDigimon();
            
           
            if (!ok) {
                source.m_81352_(Component.m_237113_("Failed to add Digimon to the world (canceled by event or invalid pos)."));
                return 0;
            }
            // Success feedback is broadcast to other operators through the true flag, while
            // failures go only to the caller.
            source.m_288197_(() -> Component.m_237113_("Realized: " + digimonId), true);
            return 1;
        }

        source.m_81352_(Component.m_237113_("Realized entity is not a DigimonEntity. Check ModEntities.DIGIMON binding."));
        return 0;
    }
    /**
     * Builds a DigiEggEntity with the same setup steps as spawnDigimonAt, but applies the size and
     * the stats update before the entity is added to the level.
     */
    private static int spawnEggAt(CommandSourceStack source, String digimonId, Vec3 pos) {
        ServerLevel level = source.m_81372_();
        EntityType<? extends LivingEntity> eggType = ModEntities.DIGIEGG.get();
        LivingEntity digimon = eggType.m_20615_(level);

        if (digimon == null) {
            source.m_81352_(Component.m_237113_("Failed to realize DigiEgg (null instance). Check egg entity registration."));
            return 0;
        }

        if (digimon instanceof DigiEggEntity egg) {

            JsonObject data = FieldGuideDatabase.getData(digimonId);
            
            JsonObject dimensions = data.get("hitbox").getAsJsonObject();

            float width = dimensions.get("width").getAsJsonPrimitive().getAsFloat();
            float height = dimensions.get("height").getAsJsonPrimitive().getAsFloat();

            egg.setup.setDigimon(digimonId);
            egg.determineModelType();
            egg.setup.initDigimon();
            egg.setup.createFavoriteFood();
            egg.stats.setLevel(NPCSpawner.getLevelBasedOnDistance(Vector3.getNewVector().set(pos.f_82479_, pos.f_82480_, pos.f_82481_), level));
            egg.stats.setupStats();
            digimon.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, source.m_81376_().f_82471_, 0.0f);
            egg.setCustomSize(width, height);
            egg.stats.updateDigimon();
            egg.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, source.m_81376_().f_82471_, 0.0f);
            boolean ok = level.m_7967_(egg);   
            if (!ok) {
                source.m_81352_(Component.m_237113_("Failed to add DigiEgg to the world (canceled by event or invalid pos)."));
                return 0;
            }
            source.m_288197_(() -> Component.m_237113_("Realized egg: " + digimonId), true);
            return 1;
        }

        source.m_81352_(Component.m_237113_("Realized entity is not a DigiEggEntity. Check ModEntities.DIGI_EGG binding."));
        return 0;
    }
}
