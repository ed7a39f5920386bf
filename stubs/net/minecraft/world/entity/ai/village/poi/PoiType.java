// Stand-in for Minecraft's PoiType: only its identity matters here.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {
}
