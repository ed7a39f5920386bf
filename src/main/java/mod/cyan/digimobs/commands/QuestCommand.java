/*
 * Operator commands under "digimobs quest" that complete, reset or clear quest state in the
 * running player's DigimobsPlayerData. The permission check sits on the root literal, so it covers
 * all three subcommands. Only "complete" looks the id up in QuestDatabase first. "reset" and
 * "reset_all" pass straight to the player data with no lookup. Each handler acts on the player who
 * runs the command, not on a named player.
 */
package mod.cyan.digimobs.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import mod.cyan.digimobs.datagen.database.QuestDatabase;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class QuestCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("digimobs")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("quest")
                    .then(Commands.m_82127_("complete")
                        .then(Commands.m_82129_("id", StringArgumentType.string())
                            .executes(ctx -> {
                                ServerPlayer player = ctx.getSource().m_81375_();
                                // The id uses StringArgumentType.string(), so an id containing
                                // spaces or symbols can be given in double quotes.
                                String questId = StringArgumentType.getString(ctx, "id");
                                DigimobsPlayerData data = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

                                // Look up quest in database
                                var quest = QuestDatabase.getQuestById(questId);
                                // An unknown id sends a failure message and leaves the player data
                                // untouched, yet the handler still returns 1, so the command
                                // counts as a success either way.
                                if (quest != null) {
                                    // Mark as completed
                                    data.completeQuest(player, questId);
                                    ctx.getSource().m_288197_(() -> Component.m_237113_("Quest '" + questId + "' marked as completed."), false);
                                } else {
                                    // Quest not found in database
                                    ctx.getSource().m_81352_(Component.m_237113_("Quest '" + questId + "' was not found."));
                                }
                                return 1;
                            })
                        )
                    )
                    .then(Commands.m_82127_("reset")
                        .then(Commands.m_82129_("id", StringArgumentType.string())
                            .executes(ctx -> {
                                ServerPlayer player = ctx.getSource().m_81375_();
                                String questId = StringArgumentType.getString(ctx, "id");
                                DigimobsPlayerData data = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);
                                // No database check happens here, so any string is handed to
                                // resetQuest, including ids that do not exist.
                                data.resetQuest(player, questId);
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Quest '" + questId + "' reset."), false);
                                return 1;
                            })
                        )
                    )
                    .then(Commands.m_82127_("reset_all")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            DigimobsPlayerData data = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);
                            // Delegates to resetAllQuests with only the player, and there is no
                            // confirmation step before it runs.
                            data.resetAllQuests(player);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("All quests reset."), false);
                            return 1;
                        })
                    )
                )
        );
    }
}
