// Stand-in for Minecraft's BlockBehaviour and its Properties (collision and liquid only).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean liquid;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        /** Stand-in only: marks water. */
        public Properties liquid() {
            liquid = true;
            return this;
        }
    }
}
