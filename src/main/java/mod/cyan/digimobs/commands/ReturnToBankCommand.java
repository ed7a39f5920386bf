/*
 * Operator command "returntobank" that converts the Digimon the running player is looking at into
 * a VPet record. It then adds that record to the bank for the player's current level.
 */
package mod.cyan.digimobs.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mod.cyan.digimobs.block.digibank.BankInventory;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.util.Tools;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class ReturnToBankCommand {
  public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    dispatcher.register(Commands.m_82127_("returntobank").requires((commandSource) -> commandSource.m_6761_(2)).executes(ReturnToBankCommand::sendReturnMessage));
  }
  
  static int sendReturnMessage(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
    ServerPlayer player = commandContext.getSource().m_81375_();
    if (player != null) {
        // Only Digimon can be sent to the bank; other pointed entities are ignored
        if(Tools.getPointedEntity(player, 64.0D) instanceof DigimonEntity digi) { 
            // A vpetcolor of -1 is replaced with 0 before conversion, so the VPet record does not
            // receive -1 from here, and other values pass unchanged.
            if(digi.vpetcolor == -1) digi.vpetcolor = 0;
            BankInventory.addVPetToBank(DigimonEntity.digimonToVPet(digi), player.m_9236_());
        }
    } 
    // Returns 1 even when no Digimon is within the 64-block reach, so a miss gives no message.
    return 1;
  }
}
