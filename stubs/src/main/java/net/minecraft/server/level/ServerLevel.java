// Stand-in for Minecraft's ServerLevel: game time, scheduled tasks and ticking entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.spell_engine.utils.WorldScheduler;

public class ServerLevel extends Level implements WorldScheduler {
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();

    public ServerLevel() {
        super(false);
    }

    @Override
    public void schedule(int ticks, Runnable task) {
        tasks.computeIfAbsent(getGameTime() + ticks, time -> new ArrayList<>()).add(task);
    }

    public void tick() {
        gameTime++;
        var due = tasks.remove(gameTime);
        if (due != null) {
            due.forEach(Runnable::run);
        }
        List.copyOf(entities).forEach(Entity::tick);
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
}
