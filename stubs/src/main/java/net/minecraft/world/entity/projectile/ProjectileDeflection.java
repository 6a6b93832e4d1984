// Stand-in for Minecraft's ProjectileDeflection.
package net.minecraft.world.entity.projectile;

/**
 * No deflect method or other constants, unlike Minecraft's.
 */
public interface ProjectileDeflection {
    ProjectileDeflection NONE = new ProjectileDeflection() {};
}
