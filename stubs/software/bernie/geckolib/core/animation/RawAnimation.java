// Stand-in for GeckoLib's RawAnimation: a list of named stages with their loop types.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation then(String animName, Animation.LoopType loopType) {
        // Stages are kept as "name:loop" strings, not GeckoLib's Stage objects.
        stages.add(animName + ":" + loopType);
        return this;
    }

    public RawAnimation thenLoop(String animName) {
        return then(animName, Animation.LoopType.LOOP);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation r && r.stages.equals(stages);
    }

    @Override
    public int hashCode() {
        return stages.hashCode();
    }

    @Override
    public String toString() {
        return String.join(" -> ", stages);
    }
}
