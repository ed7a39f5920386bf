package mod.cyan.digimobs.client.gui.fieldguide;

import mod.cyan.digimobs.util.TComponent;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/**
 * The D-Terminal's screen, opened for the player who used the item.
 */
public class DTerminalScreen extends Screen {

    public final Player player;

    public DTerminalScreen(Player player) {
        super(TComponent.translatable("item.digimobs.dterminal"));
        this.player = player;
    }
}
