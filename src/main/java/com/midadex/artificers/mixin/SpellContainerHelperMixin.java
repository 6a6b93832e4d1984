/*
 * Intercepts the spell engine's lookup of where a spell comes from and, for the artificer's
 * item-driven spells, returns a "main_hand" source built on the player's active container. The
 * held main-hand stack is attached only for rifle_blast; the others carry an empty stack. Any
 * other spell id goes through the original lookup unchanged.
 */
package com.midadex.artificers.mixin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.spell_engine.internals.container.SpellContainerSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SpellContainerSource.class)
public class SpellContainerHelperMixin {

        // Item-driven artificer spells get a main-hand source instead of being looked up in spell containers.
        @Inject(at = @At("HEAD"), method = "getFirstSourceOfSpell(Lnet/minecraft/resources/ResourceLocation;Lnet/minecraft/world/entity/player/Player;)Lnet/spell_engine/internals/container/SpellContainerSource$SourcedContainer;", cancellable = true)
        private static void getFirstSourceOfSpellInvoke(ResourceLocation spellId, Player player, CallbackInfoReturnable<SpellContainerSource.SourcedContainer> callbackInfoReturnable) {
            // The match uses substrings of the path only, so any namespace counts, and longer ids
            // such as "rifle_blast_2" also match.
            if((spellId.getPath().contains("rifle_blast") || spellId.getPath().contains("full_metal_jacket") || spellId.getPath().contains("place_mortar") || spellId.getPath().contains("1_placemine") || spellId.getPath().contains("throwbomb") || spellId.getPath().contains("laytrap"))){
                ItemStack itemStack = ItemStack.EMPTY;
                // Only rifle_blast is tied to the stack in the main hand; the other spells use an
                // empty stack.
                if(spellId.getPath().contains("rifle_blast")){
                    itemStack = player.getMainHandItem();
                }
                var source = new SpellContainerSource.SourcedContainer("main_hand", itemStack ,SpellContainerSource.activeContainerOf(player));
                // Setting a return value on this cancellable HEAD injection skips the original
                // method entirely.
                callbackInfoReturnable.setReturnValue(source);

            }
        }}
