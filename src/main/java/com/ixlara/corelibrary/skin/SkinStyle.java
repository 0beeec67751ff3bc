package com.ixlara.corelibrary.skin;

/**
 * The app skins: day (Light) and night (Dark).
 */
public enum SkinStyle {
    Dark, Light
}
