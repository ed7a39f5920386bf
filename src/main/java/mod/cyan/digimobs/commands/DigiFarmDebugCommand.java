/*
 * Registers the permission-level-2 command "digifarmdebug", which passes the running player to
 * DigiFarmUtils.logStoredDigimon to write that player's stored Digimon to the server console.
 */
package mod.cyan.digimobs.commands;

import com.mojang.brigadier.CommandDispatcher;

import mod.cyan.digimobs.block.digifarm.DigiFarmUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class DigiFarmDebugCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("digifarmdebug")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    DigiFarmUtils.logStoredDigimon(player);
                    // The chat confirmation goes only to the caller, because the false flag keeps
                    // it from being broadcast to other operators.
                    context.getSource().m_288197_(() -> Component.m_237113_("Logged stored Digimon to console."), false);
                    return 1;
                })
        );
    }
}
