/*
 * Runs at the return of Player.createAttributes and appends MAGSIZE to the builder, so every
 * player gets a magsize instance with the attribute's default of 0. ArtificersAttributes.register
 * must already have run, because the injected code reads the static holder.
 */
package com.midadex.artificers.mixin;

import com.midadex.artificers.ArtificersAttributes;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives players the MAGSIZE attribute.
 */
@Mixin(Player.class)
public class PlayerMixin {
    @Inject(method = "createAttributes", at = @At("RETURN"))
    private static void addMagsize(CallbackInfoReturnable<AttributeSupplier.Builder> callbackInfo) {
        callbackInfo.getReturnValue().add(ArtificersAttributes.MAGSIZE);
    }
}
