/*
 * Lists everything a vendor can stock and resolves each constant to its item at call time. It
 * looks up the item registry under the "digimobs" namespace with the constant's lower-cased name.
 */
package mod.cyan.digimobs.entities.setup.helpers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class VendorSaleValues {

    /**
     * Every item a vendor can stock. The lower-cased constant is the item's registry path.
     */
    public enum VendorTypes {
        NOVICEBLADE, BRONZEBLADE, SILVERBLADE, GOLDBLADE, CRYSTALSWORD, DOUBLEAXE, SHAMANSPEAR, AUXDAGGER,
        SCALESCIMITAR, TITANIUMSABER, SHADEMACE, BROADRAPIER, LEAFDAGGER, CHICKENDAGGER, LUMBERAXE, ANKH,
        CRYSTALGUARD, DOUBLEPLATE, SHAMANHELM, AUXHELM, SCALESHIELD, TITANIUMSHIELD, SHADEHELM, BROADSHIELD,
        ACORN, BIGBERRY, BLUEAPPLE, SUPERCARROT, SUPERVEGGY, SWEETNUT, CALMBERRY, CHAINMELON, DIGIANCHOVY,
        DIGIBLACKTROUT, DIGITROUT, GOLDENACORN, HAWKRADISH, MEATSMALL, MUSCLEYAM, ORANGEBANANA, PRICKLYPEAR,
        REDBERRY, MEATSEEDS, HAWKRADISHSEEDS, MUSCLEYAMSEED, SUPERCARROTSEED, SUPERVEGGYSEEDS, FLORASEED,
        YOKOFLOWER, PALBLOOM, AURABLOOM, TOGECACTUS, DIGIBLOSSOM, DIGISHROOM, ICESHROOM, HAPPYSHROOM,
        DELUXESHROOM, DIGISAPLING, SWAMPSAPLING, JUNGLESAPLING, PALMSAPLING;

        public Item getItem() {
            // This runs at call time, so the item must already be registered. ModItems registers
            // one for every constant whose name is not yet in use, so a new constant gets an item
            // without further changes.
            return ForgeRegistries.ITEMS.getValue(new ResourceLocation("digimobs", name().toLowerCase()));
        }
    }
}
