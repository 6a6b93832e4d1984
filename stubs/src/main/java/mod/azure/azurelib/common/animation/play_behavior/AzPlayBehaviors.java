// Stand-in for AzureLib's AzPlayBehaviors.
package mod.azure.azurelib.common.animation.play_behavior;

public class AzPlayBehaviors {
    public static final Behavior PLAY_ONCE = new Behavior("play_once");

    public record Behavior(String name) {}
}
