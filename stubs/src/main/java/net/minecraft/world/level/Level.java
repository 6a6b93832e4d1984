// Stand-in for Minecraft's Level; a client level is one built with clientSide true.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class Level {
    private final boolean clientSide;
    /**
     * Nothing here advances it; Minecraft's levels count it up each tick.
     */
    protected long gameTime;
    public final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }
}
