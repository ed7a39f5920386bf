// Stand-in for Minecraft's DifficultyInstance (no regional difficulty here).
package net.minecraft.world;

public class DifficultyInstance {
}
