package com.ixlara.reader.anim;

/**
 * How a page turn looks: SLIDE the page slides off over the next one, SHIFT both pages move
 * together, CURL the page is turned like paper (drawn as a shift), NONE the page changes at once.
 */
public enum AnimationType {
    SLIDE, SHIFT, CURL, NONE
}
