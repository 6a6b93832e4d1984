/*
 * Hooks the start of hit handling on every projectile to drive the artificer's on-hit effects.
 * Only server-side arrow hits on living entities with a living owner go further. If the owner has
 * True Shot, the target gets a short Sundered effect and, one tick later, True Shot drops one
 * level or ends. Separately, one tick later, an owner who already has Inspiration gains one level
 * of it with its duration reset.
 */
package com.midadex.artificers.mixin;

import com.midadex.artificers.ArrowInterface;
import com.midadex.artificers.effects.Effects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.spell_engine.utils.WorldScheduler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Projectile.class)
public class  ArrowMixin implements ArrowInterface {
    @Unique
    private boolean repeater;

    /**
     * Sets the per-projectile flag that the mixin adds to every projectile.
     */
    @Override
    public void setRepeater(boolean repeater) {
        this.repeater = repeater;
    }

    /**
     * Injected at HEAD without cancellation, so this runs before the hit or deflection is resolved
     * and never changes its outcome.
     */
    @Inject(method = "hitTargetOrDeflectSelf(Lnet/minecraft/world/phys/HitResult;)Lnet/minecraft/world/entity/projectile/ProjectileDeflection;", at = @At(value = "HEAD"))
    private void onHitRepeater(HitResult result, CallbackInfoReturnable<ProjectileDeflection> callbackInfo) {

        if(result instanceof EntityHitResult hitResult){
            if(hitResult.getType()== HitResult.Type.MISS){
                return;
            }
            if(hitResult.getEntity() instanceof LivingEntity target){
                // Casting through Object is needed because the mixin class is not statically a
                // projectile; non-arrow projectiles stop here.
                if((Object)this instanceof AbstractArrow projectileEntity){
                    if(!target.level().isClientSide() &&projectileEntity.getOwner() instanceof LivingEntity owner && owner.getEffect(Effects.TRUE_SHOT)!=null){
                        // Sundered lasts 5 ticks at amplifier 4, with no ambient flag and hidden
                        // particles.
                        target.addEffect(new MobEffectInstance(Effects.SUNDERED, 5, 4, false, false));
                        ((WorldScheduler) projectileEntity.level()).schedule(1, (() -> {
                            if( owner.getEffect(Effects.TRUE_SHOT)!=null){
                                // Amplifier 2 becomes 1 and is re-added for 80 ticks; amplifier 0
                                // becomes -1, so the effect is removed and not re-added.
                                int newAmp = owner.getEffect(Effects.TRUE_SHOT).getAmplifier()-1;
                                owner.removeEffect(Effects.TRUE_SHOT);
                                if(newAmp>=0){
                                    owner.addEffect(new MobEffectInstance(Effects.TRUE_SHOT, 80, newAmp, false, true));
                                }                            }

                        }));

                    }                         if(!target.level().isClientSide() &&projectileEntity.getOwner() instanceof LivingEntity owner){
                           ((WorldScheduler) projectileEntity.level()).schedule(1, (() -> {
                               // This branch runs for any living owner, with or without True Shot,
                               // but only adds to an existing Inspiration; for example, amplifier
                               // 0 becomes 1 for 240 ticks.
                               if(owner.getEffect(Effects.INSPIRATION)!=null){
                                int newAmp = owner.getEffect(Effects.INSPIRATION).getAmplifier()+1;
                                owner.removeEffect(Effects.INSPIRATION);
                                if(newAmp>=0){
                                    owner.addEffect(new MobEffectInstance(Effects.INSPIRATION, 240, newAmp, false, true));
                                }}
                            }));

                    }
                }

            }
            }
    }

}
