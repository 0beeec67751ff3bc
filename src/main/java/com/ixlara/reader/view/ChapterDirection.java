package com.ixlara.reader.view;

/**
 * Which way the reader leaves the current chapter: to the next one or back to the previous one.
 */
public enum ChapterDirection {
    NEXT, PREVIOUS
}
