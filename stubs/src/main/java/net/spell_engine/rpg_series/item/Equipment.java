// Stand-in for Spell Engine's Equipment.
package net.spell_engine.rpg_series.item;

public class Equipment {
    public enum WeaponType { SPEAR, RAPID_CROSSBOW, HEAVY_CROSSBOW }

    public enum Tier {
        TIER_4;

        public int getNumber() {
            return Integer.parseInt(name().substring("TIER_".length()));
        }
    }

    public record LootProperties(int tier, String theme) {
        public static final LootProperties EMPTY = new LootProperties(-1, null);

        public static LootProperties of(int tier) {
            return new LootProperties(tier, null);
        }
    }
}
