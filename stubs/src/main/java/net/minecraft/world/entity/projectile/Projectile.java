// Stand-in for Minecraft's Projectile: flies straight each tick and hits the first living entity on its way.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Projectile extends Entity {
    private final Entity owner;
    private Vec3 deltaMovement = Vec3.ZERO;

    public Projectile(Level level, Entity owner) {
        super(level);
        this.owner = owner;
        setPos(owner.position());
    }

    public Entity getOwner() { return owner; }

    public void shoot(Vec3 direction, float speed) {
        deltaMovement = direction.scale(speed / direction.length());
    }

    @Override
    public void tick() {
        var from = position();
        setPos(from.add(deltaMovement));
        for (var entity : List.copyOf(level.entities)) {
            var to = entity.position().subtract(from);
            double along = Math.max(0, Math.min(1, to.dot(deltaMovement) / Math.max(1e-9, deltaMovement.dot(deltaMovement))));
            if (entity instanceof LivingEntity && entity != owner && to.subtract(deltaMovement.scale(along)).length() <= 1) {
                hitTargetOrDeflectSelf(new EntityHitResult(entity));
                discard();
                return;
            }
        }
    }

    protected ProjectileDeflection hitTargetOrDeflectSelf(HitResult result) {
        onHit(result);
        return ProjectileDeflection.NONE;
    }

    protected void onHit(HitResult result) {
    }
}
