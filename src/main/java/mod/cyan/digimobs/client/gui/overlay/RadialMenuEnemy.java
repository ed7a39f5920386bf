package mod.cyan.digimobs.client.gui.overlay;

import net.minecraft.world.item.ItemStack;

/**
 * The menu for an enemy digimon. It is a RadialMenu, so pressing again closes it too.
 */
public class RadialMenuEnemy extends RadialMenu {

    public RadialMenuEnemy(int digimonId, ItemStack stack) {
        super(digimonId, stack);
    }
}
