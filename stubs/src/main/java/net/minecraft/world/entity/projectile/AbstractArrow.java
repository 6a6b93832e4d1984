// Stand-in for Minecraft's AbstractArrow: an arrow hit hurts the living entity it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class AbstractArrow extends Projectile {
    private final double baseDamage = 2.0;

    public AbstractArrow(Level level, Entity owner) {
        super(level, owner);
    }

    @Override
    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult hit && hit.getEntity() instanceof LivingEntity target) {
            // Always the fixed 2; Minecraft scales base damage by the arrow's speed and crits.
            target.hurt((float) baseDamage);
        }
    }
}
