package com.ixlara.reader;

/**
 * The two colours of a reading theme: the page background and the text.
 */
public final class ReaderTheme {
    private final int readerBackgroundColor;
    private final int readerTextColor;

    public ReaderTheme(int readerBackgroundColor, int readerTextColor) {
        this.readerBackgroundColor = readerBackgroundColor;
        this.readerTextColor = readerTextColor;
    }

    public int getReaderBackgroundColor() {
        return readerBackgroundColor;
    }

    public int getReaderTextColor() {
        return readerTextColor;
    }
}
