/*
 * Reads the player's farm from their mod player data and prints one console line per stored VPet,
 * with the area and the stack tag's name and internalname strings.
 */
package mod.cyan.digimobs.block.digifarm;

import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class DigiFarmUtils {

    /**
     * Prints the player's stored digimon, area by area, to the server console.
     */
    public static void logStoredDigimon(ServerPlayer player) {
        DigiFarmData farm = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class).getDigiFarm();
        System.out.println("Stored Digimon of " + player.m_7755_().getString() + ":");
        for (DigiFarmAreas area : farm.getUnlockedAreas()) {
            // getArea is not null here because the loop only visits unlocked areas.
            for (ItemStack vpet : farm.getArea(area).getStorage()) {
                CompoundTag tag = vpet.m_41783_();
                System.out.println(area + ": " + tag.m_128461_("name") + " (" + tag.m_128461_("internalname") + ")");
            }
        }
    }
}
