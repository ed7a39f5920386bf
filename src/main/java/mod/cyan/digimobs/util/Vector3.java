package mod.cyan.digimobs.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/**
 * A mutable point in a level.
 */
public class Vector3 {

    public double x, y, z;

    public static Vector3 getNewVector() {
        return new Vector3();
    }

    public Vector3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 set(Entity entity) {
        return set(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    public Vector3 set(Vector3 other) {
        return set(other.x, other.y, other.z);
    }

    /** Moves the point back to the origin. */
    public Vector3 clear() {
        return set(0, 0, 0);
    }

    /** A new vector moved by the given amounts; this one is unchanged. */
    public Vector3 add(double dx, double dy, double dz) {
        return getNewVector().set(x + dx, y + dy, z + dz);
    }

    public int intX() {
        return (int) Math.floor(x);
    }

    public int intY() {
        return (int) Math.floor(y);
    }

    public int intZ() {
        return (int) Math.floor(z);
    }

    /** The block that holds the point. */
    public BlockPos getPos() {
        return new BlockPos(intX(), intY(), intZ());
    }

    /** An empty box at the point. */
    public AABB getAABB() {
        return new AABB(x, y, z, x, y, z);
    }

    public double distanceTo(Vector3 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean isNaN() {
        return Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z);
    }
}
