/*
 * Registers the mod's items with a deferred register: devices, named foods, eggs, then one plain
 * item for each vendor stock type. Static initialisers run in source order, so every named field
 * is registered before the static block checks which vendor names are already in use.
 */
package mod.cyan.digimobs.init;

import mod.cyan.digimobs.Digimobs;
import mod.cyan.digimobs.entities.setup.helpers.VendorSaleValues;
import mod.cyan.digimobs.item.DTerminalItem;
import mod.cyan.digimobs.item.DigiEggItem;
import mod.cyan.digimobs.item.DigiviceItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Digimobs.MODID);

    public static final RegistryObject<Item> DTERMINAL = ITEMS.register("dterminal", () -> new DTerminalItem(new Item.Properties()));
    public static final RegistryObject<Item> DIGIVICE = ITEMS.register("digivice", () -> new DigiviceItem(new Item.Properties()));
    /**
     * DTECTOR uses the same DigiviceItem class as DIGIVICE, under its own name.
     */
    public static final RegistryObject<Item> DTECTOR = ITEMS.register("dtector", () -> new DigiviceItem(new Item.Properties()));
    /**
     * m_41487_(1) limits the stack size to one.
     */
    public static final RegistryObject<Item> VPET = ITEMS.register("vpet", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> MEATSMALL = food("meatsmall");
    public static final RegistryObject<Item> SUPERCARROT = food("supercarrot");
    public static final RegistryObject<Item> SUPERVEGGY = food("superveggy");
    public static final RegistryObject<Item> ACORN = food("acorn");
    public static final RegistryObject<Item> HAWKRADISH = food("hawkradish");
    public static final RegistryObject<Item> MUSCLEYAM = food("muscleyam");

    public static final RegistryObject<Item> BOTAEGG = egg("botaegg");
    public static final RegistryObject<Item> MEICOOYUKIMIBOTAEGG = egg("meicooyukimibotaegg");
    public static final RegistryObject<Item> DREGG = egg("dregg");
    public static final RegistryObject<Item> NSPEGG = egg("nspegg");
    public static final RegistryObject<Item> WGEGG = egg("wgegg");
    public static final RegistryObject<Item> JTEGG = egg("jtegg");
    public static final RegistryObject<Item> DSEGG = egg("dsegg");
    public static final RegistryObject<Item> MEEGG = egg("meegg");
    public static final RegistryObject<Item> VBEGG = egg("vbegg");
    public static final RegistryObject<Item> NSEGG = egg("nsegg");

    // Every vendor stock item is registered under its lower-cased VendorTypes name.
    static {
        // For example, MEATSMALL already exists as a field, so noneMatch is false and it is
        // skipped, while NOVICEBLADE is new and gets a plain item. Without this check the register
        // would receive the same name twice and reject it.
        for (VendorSaleValues.VendorTypes type : VendorSaleValues.VendorTypes.values()) {
            String name = type.name().toLowerCase();
            if (ITEMS.getEntries().stream().noneMatch(item -> item.getId().m_135815_().equals(name))) food(name);
        }
    }

    /**
     * Creates a plain Item with default properties. The static block also uses it for every vendor
     * type, blades and shields included.
     */
    private static RegistryObject<Item> food(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * The egg names are the lower-cased egg constants of FieldGuide.DigimonTypes.
     */
    private static RegistryObject<Item> egg(String name) {
        return ITEMS.register(name, () -> new DigiEggItem(new Item.Properties()));
    }
}
