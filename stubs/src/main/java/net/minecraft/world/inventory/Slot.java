// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

/**
 * Empty here; Minecraft's Slot holds a container and index.
 */
public class Slot {
}
