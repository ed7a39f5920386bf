// Stand-in for Minecraft's PathFinder: made for its node evaluator (no search here).
package net.minecraft.world.level.pathfinder;

public class PathFinder {
    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
    }
}
