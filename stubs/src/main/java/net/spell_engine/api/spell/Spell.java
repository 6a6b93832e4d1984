// Stand-in for Spell Engine's Spell: the parts of a spell file that the stand-in casting reads.
package net.spell_engine.api.spell;

import java.util.List;

public class Spell {
    public String school;
    public float range;
    public Target target = new Target();
    public List<Impact> impacts = List.of();
    public Cost cost = new Cost();

    public static class Target {
        public String type;
    }

    public static class Impact {
        public Action action;

        public static class Action {
            public String type;
            public Damage damage;
        }

        public static class Damage {
            public float spell_power_coefficient;
        }
    }

    public static class Cost {
        public Cooldown cooldown = new Cooldown();

        public static class Cooldown {
            public float duration;
        }
    }
}
