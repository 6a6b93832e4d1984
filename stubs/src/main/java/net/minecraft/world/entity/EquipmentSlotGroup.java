// Stand-in for Minecraft's EquipmentSlotGroup, tested against the hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND;

    public boolean test(InteractionHand hand) {
        return this == ANY || this == HAND || (this == MAINHAND) == (hand == InteractionHand.MAIN_HAND);
    }
}
