package mod.cyan.digimobs.util;

import java.time.LocalDate;
import java.time.Month;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Tools {

    /** Species that get the Halloween check in createMutations. */
    public static String[] halloween = {"bakemon", "soulmon", "phantomon", "pumpkinmon", "myotismon", "wizardmon"};

    /**
     * The nearest living entity whose box the player's line of sight crosses within range blocks
     * of the eyes, or null.
     */
    public static Entity getPointedEntity(Player player, double range) {
        Vec3 start = player.m_20299_(1.0F);
        Vec3 reach = player.m_20252_(1.0F).m_82490_(range);
        Vec3 end = start.m_82549_(reach);
        Entity pointed = null;
        double best = range * range;
        for (Entity entity : player.m_9236_().m_6249_(player, player.m_20191_().m_82369_(reach).m_82400_(1.0D), Entity::m_6084_)) {
            AABB box = entity.m_20191_();
            Optional<Vec3> hit = box.m_82390_(start) ? Optional.of(start) : box.m_82371_(start, end);
            if (hit.isPresent() && start.m_82557_(hit.get()) <= best) {
                best = start.m_82557_(hit.get());
                pointed = entity;
            }
        }
        return pointed;
    }

    /** A random number from min to max, both included. */
    public static int getRandomNumber(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    public static boolean isBetween(int value, int min, int max) {
        return value >= min && value <= max;
    }

    private static boolean isDay(Month month, int day) {
        LocalDate today = LocalDate.now();
        return today.getMonth() == month && today.getDayOfMonth() == day;
    }

    /** The fourth Thursday of November. */
    public static boolean isThanksgiving() {
        LocalDate today = LocalDate.now();
        return today.getMonth() == Month.NOVEMBER && today.getDayOfWeek().getValue() == 4 && isBetween(today.getDayOfMonth(), 22, 28);
    }

    public static boolean isChristmas() {
        return isDay(Month.DECEMBER, 25);
    }

    /** The new year moves with the moon, but always falls from 21 January to 20 February, so that whole span counts. */
    public static boolean isChineseNewYear() {
        LocalDate today = LocalDate.now();
        return today.getMonth() == Month.JANUARY ? today.getDayOfMonth() >= 21 : today.getMonth() == Month.FEBRUARY && today.getDayOfMonth() <= 20;
    }

    public static boolean isJune() {
        return LocalDate.now().getMonth() == Month.JUNE;
    }

    public static boolean isPokemonDay() {
        return isDay(Month.FEBRUARY, 27);
    }

    /** The date decides; the level is not read. */
    public static boolean isHalloween(Level level) {
        return isDay(Month.OCTOBER, 31);
    }
}
