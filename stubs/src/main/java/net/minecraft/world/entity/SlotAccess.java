// Stand-in for Minecraft's SlotAccess.
package net.minecraft.world.entity;

/**
 * Empty here; Minecraft's SlotAccess declares get and set.
 */
public interface SlotAccess {
}
