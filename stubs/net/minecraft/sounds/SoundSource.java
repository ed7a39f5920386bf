// Stand-in for Minecraft's SoundSource categories.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, NEUTRAL, HOSTILE, PLAYERS, AMBIENT
}
