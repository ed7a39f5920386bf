package mod.cyan.digimobs.client.gui;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/**
 * A player's dialogue with an NPC digimon, titled with the NPC's name.
 */
public class NPCDialogueScreen extends Screen {

    public final Player player;
    public final DigimonEntity npc;

    public NPCDialogueScreen(Player player, DigimonEntity npc) {
        super(npc.m_5446_());
        this.player = player;
        this.npc = npc;
    }
}
