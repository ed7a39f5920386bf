// Stand-in for Minecraft's Structure: only its identity matters here.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
