/*
 * Declares the single setter through which a projectile's repeater flag is set.
 */
package com.midadex.artificers;

/**
 * Implemented by every projectile through ArrowMixin.
 */
public interface ArrowInterface {
    void setRepeater(boolean repeater);
}
