// Stand-in for Minecraft's Entity: a position, a facing and a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected final Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float yBodyRot;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(Vec3 position) { this.position = position; }
    /**
     * partialTick is ignored; Minecraft blends the previous and current yaw with it.
     */
    public float getViewYRot(float partialTick) { return yRot; }
    public void setYBodyRot(float yBodyRot) { this.yBodyRot = yBodyRot; }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public void tick() {
    }
}
