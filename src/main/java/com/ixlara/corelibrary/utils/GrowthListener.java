package com.ixlara.corelibrary.utils;

/**
 * Told when the growth (reward / level-up) notice of a finished task has been shown.
 */
public interface GrowthListener {
    void growthOver();
}
