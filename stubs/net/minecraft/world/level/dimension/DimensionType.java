// Stand-in for Minecraft's DimensionType: only the height is kept.
package net.minecraft.world.level.dimension;

public record DimensionType(int f_63865_) {
}
