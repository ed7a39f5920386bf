// Stand-in for Minecraft's network Packet marker.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
