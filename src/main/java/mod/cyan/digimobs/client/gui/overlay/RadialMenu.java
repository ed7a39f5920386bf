package mod.cyan.digimobs.client.gui.overlay;

import mod.cyan.digimobs.util.TComponent;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

/**
 * The digivice's menu for the digimon with the given entity id.
 */
public class RadialMenu extends Screen {

    public final int digimonId;
    public final ItemStack stack;

    public RadialMenu(int digimonId, ItemStack stack) {
        super(TComponent.translatable("item.digimobs.digivice"));
        this.digimonId = digimonId;
        this.stack = stack;
    }
}
