// Stand-in for Spell Engine's WorldScheduler, which server levels implement.
package net.spell_engine.utils;

public interface WorldScheduler {
    void schedule(int ticks, Runnable task);
}
