// Stand-in for Minecraft's SwimNodeEvaluator.
package net.minecraft.world.level.pathfinder;

public class SwimNodeEvaluator extends NodeEvaluator {
    public SwimNodeEvaluator(boolean allowBreaching) {
    }
}
