package mod.cyan.digimobs.config;

import java.util.Arrays;
import java.util.List;

/**
 * Settings, kept at their defaults.
 */
public class DigimobsConfig {

    public static class ServerConfig {
        public static final BooleanEntry ENABLEDOTMODE = new BooleanEntry();
        public static final VendorEntry VENDORSHOPS = new VendorEntry();
    }

    public static class BooleanEntry {
        public boolean value;
    }

    /**
     * Item names a plain vendor stocks from. initShop shuffles the list in place and needs at
     * least 8 names.
     */
    public static class VendorEntry {
        public List<String> spawnBiomes = Arrays.asList("acorn", "bigberry", "blueapple", "supercarrot", "superveggy", "sweetnut", "hawkradish", "meatsmall", "muscleyam", "redberry", "noviceblade", "auxhelm");
    }
}
