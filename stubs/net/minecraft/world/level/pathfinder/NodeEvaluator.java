// Stand-in for Minecraft's NodeEvaluator.
package net.minecraft.world.level.pathfinder;

public abstract class NodeEvaluator {
}
