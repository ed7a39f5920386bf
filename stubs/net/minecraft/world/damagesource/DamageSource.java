// Stand-in for Minecraft's DamageSource: a kind of damage (compared by identity here).
package net.minecraft.world.damagesource;

public class DamageSource {
}
