// Stand-in for Minecraft's EquipmentSlotGroup, tested against the hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;

/**
 * Minecraft's test takes an EquipmentSlot, and it has more groups.
 */
public enum EquipmentSlotGroup {
    MAINHAND, HAND;

    public boolean test(InteractionHand hand) {
        return this == HAND || hand == InteractionHand.MAIN_HAND;
    }
}
