// Stand-in for Minecraft's PathFinder: holds its node evaluator (no search here).
package net.minecraft.world.level.pathfinder;

public class PathFinder {
    private final NodeEvaluator nodeEvaluator;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
    }

    public NodeEvaluator nodeEvaluator() {
        return nodeEvaluator;
    }
}
