// Stand-in for Fabric API's PlayerLookup: every other player in the entity's server level tracks it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PlayerLookup {
    public static Collection<ServerPlayer> tracking(Entity entity) {
        // Distance is ignored here; Fabric API gives only players whose clients track the entity.
        return entity.level() instanceof ServerLevel level ? level.players().stream().filter(player -> player != entity).toList() : List.of();
    }
}
