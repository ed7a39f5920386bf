// Stand-in for Minecraft's Sensing: there are no blocks to see through here, so every entity is in sight.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    public Sensing(Mob mob) {
    }

    public boolean m_148306_(Entity entity) {
        return true;
    }
}
