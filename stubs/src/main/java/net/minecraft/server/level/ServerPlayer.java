// Stand-in for Minecraft's ServerPlayer; animations sent to it are kept in the order they came.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Minecraft's ServerPlayer has no such list.
     */
    public final List<String> receivedAnimations = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
