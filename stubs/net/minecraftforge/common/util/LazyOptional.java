// Stand-in for Forge's LazyOptional (a capability holder; no capabilities here).
package net.minecraftforge.common.util;

public class LazyOptional<T> {
}
