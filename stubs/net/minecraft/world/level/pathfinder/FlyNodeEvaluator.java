// Stand-in for Minecraft's FlyNodeEvaluator.
package net.minecraft.world.level.pathfinder;

public class FlyNodeEvaluator extends NodeEvaluator {
}
