// Stand-in for AzureLib's AzCommand: item animations play on clients, which this game has none of.
package mod.azure.azurelib.common.animation.dispatch.command;

import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class AzCommand {
    public static AzCommand create(String controllerName, String animationName, AzPlayBehaviors.Behavior playBehavior) {
        return new AzCommand();
    }

    /**
     * Does nothing in this stub, unlike AzureLib, which sends the command to clients.
     */
    public void sendForItem(Entity entity, ItemStack stack) {
    }
}
