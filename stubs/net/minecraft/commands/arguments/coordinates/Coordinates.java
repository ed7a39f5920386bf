// Stand-in for Minecraft's Coordinates: three values, each absolute or relative (~) to the source.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public record Coordinates(double x, boolean relX, double y, boolean relY, double z, boolean relZ) {
    public Vec3 m_6955_(CommandSourceStack source) {
        Vec3 at = source.m_81371_();
        return new Vec3(x + (relX ? at.f_82479_ : 0), y + (relY ? at.f_82480_ : 0), z + (relZ ? at.f_82481_ : 0));
    }
}
