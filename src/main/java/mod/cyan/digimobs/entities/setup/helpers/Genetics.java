/*
 * Maps each genetic trait to the two-letter allele code held in a digimon's gene strings. The
 * constants fall into type, attribute, colour and size groups, and getAllele returns the code.
 */
package mod.cyan.digimobs.entities.setup.helpers;

public class Genetics {

    /**
     * Allele pairs for the type, attribute, colour and size genes. "WW" is the wild type, which a
     * Normal colour or scale keeps.
     */
    public enum GeneticTypes {
        /**
         * The first sixteen constants are the type alleles, and VACCINE to FREE are the attribute
         * alleles.
         */
        DINO("Dn"), BEAST("Bs"), AVIAN("Av"), INSECT("In"), PLANT("Pl"), AQUATIC("Aq"), HOLY("Ho"), SHADE("Sh"),
        GHOST("Gh"), MACHINE("Ma"), CYBORG("Cy"), PUPPET("Pu"), FAIRY("Fa"), DRAGON("Dr"), MUTANT("Mu"), UNKNOWN("Un"),
        VACCINE("Va"), DATA("Da"), VIRUS("Vi"), FREE("Fr"),
        RED("Rd"), BLUE("Bu"), GREEN("Gn"), YELLOW("Yl"), PINK("Pk"), MAGENTA("Mg"), LIME("Lm"), GRAY("Gy"),
        SILVER("Sv"), BROWN("Br"), CYAN("Cn"), LIGHTBLUE("Lb"), BLACK("Bk"), RUBY("Rb"), SAPPHIRE("Sp"),
        EMERALD("Em"), AMETHYST("Am"), TOPAZ("Tp"), PERIDOT("Pd"), PERIWINKLE("Pw"), RASPBERRY("Rs"), OLIVE("Ol"),
        CYBERGRAPE("Cg"), BLOODORANGE("Bo"), CHERRY("Ch"), MARMALADE("Md"), APRICOT("Ap"), ELECTRICBLUE("Eb"),
        /**
         * NORMAL shares "WW" with the value Stats.setGenetics writes into every fresh gene, so the
         * allele alone cannot tell the two apart.
         */
        LAVENDER("Lv"), PURPLE("Pp"), RAINBOW("Rw"), ANOMALY("An"), NORMAL("WW"),
        LARGE("Lg"), HUGE("Hg"), MASSIVE("Ms"), SMALL("Sm"), TINY("Ty"), MICRO("Mc");

        private final String allele;

        GeneticTypes(String allele) {
            this.allele = allele;
        }

        public String getAllele() {
            return allele;
        }
    }
}
