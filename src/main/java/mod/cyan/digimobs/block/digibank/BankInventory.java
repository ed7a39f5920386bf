package mod.cyan.digimobs.block.digibank;

import java.util.UUID;

import mod.cyan.digimobs.block.digifarm.DigiFarmData;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BankInventory {

    /**
     * Stores the VPet in the active DigiFarm area of the player whose uuid its tag holds, online
     * or not.
     */
    public static void addVPetToBank(ItemStack vpet, Level level) {
        UUID owner = UUID.fromString(vpet.m_41783_().m_128461_("uuid"));
        DigiFarmData farm = PlayerDataHandler.getInstance().getPlayerData(owner).getData(DigimobsPlayerData.class).getDigiFarm();
        farm.getArea(farm.getActiveArea()).getStorage().add(vpet);
    }
}
