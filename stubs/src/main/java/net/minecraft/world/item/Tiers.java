// Stand-in for Minecraft's Tiers.
package net.minecraft.world.item;

/**
 * Lacks WOOD and every value but uses, unlike Minecraft.
 */
public enum Tiers {
    STONE(131), IRON(250), GOLD(32), DIAMOND(1561), NETHERITE(2031);

    private final int uses;

    Tiers(int uses) {
        this.uses = uses;
    }

    public int getUses() {
        return uses;
    }
}
