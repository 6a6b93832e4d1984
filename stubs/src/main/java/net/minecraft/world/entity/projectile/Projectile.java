// Stand-in for Minecraft's Projectile; this game moves none, so a hit comes through hitTargetOrDeflectSelf alone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Projectile extends Entity {
    private final Entity owner;

    public Projectile(Level level, Entity owner) {
        super(level);
        this.owner = owner;
        setPos(owner.position());
    }

    public Entity getOwner() { return owner; }

    /**
     * Never deflects; Minecraft may let the hit entity deflect the projectile first.
     */
    protected ProjectileDeflection hitTargetOrDeflectSelf(HitResult result) {
        onHit(result);
        return ProjectileDeflection.NONE;
    }

    protected void onHit(HitResult result) {
    }
}
