/*
 * Chat commands that read and raise a player's bits balance, which is stored in the
 * DigimobsPlayerData that PlayerDataHandler attaches to that player. Both handlers act on the
 * player who runs the command. Both reply through CommandChatHandler with a translated label in
 * green followed by the balance as it stands after any change.
 */
package mod.cyan.digimobs.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.util.CommandChatHandler;
import mod.cyan.digimobs.util.TComponent;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class BitsCommand {


    /**
     * Registers "bits balance" and the operator-only "bits add <pos>"; each reply shows the
     * caller's own balance.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("bits");
        command.then(Commands.m_82127_("balance")
                .executes(BitsCommand::commandCheckBits));
        command.then(Commands.m_82127_("add").requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("pos", IntegerArgumentType.integer()).executes(BitsCommand::commandAddBits)));
        dispatcher.register(command);
    }

    /**
     * Reads the balance without changing it and returns 1, so Brigadier counts one success.
     */
    private static int commandCheckBits(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
            ServerPlayer player = context.getSource().m_81375_();
            DigimobsPlayerData data = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);
            CommandChatHandler.sendChat(player, "\u00a7a" + TComponent.translatable("bitsbal.txt").getString() + " " + data.getBits());
            return 1;
    }

    private static int commandAddBits(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        DigimobsPlayerData data = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);
        // The integer argument has no bounds, so a negative value lowers the balance: with 50
        // bits, "bits add -20" leaves 30.
        int bits = IntegerArgumentType.getInteger(context, "pos");
        data.setBits(data.getBits() + bits);
        // The reply reads the balance back from the data after setBits, so it shows the stored
        // result rather than the argument.
        CommandChatHandler.sendChat(player, "\u00a7a" + TComponent.translatable("bitsbal.txt").getString() + " " + data.getBits());
        return 1;
    }
}
