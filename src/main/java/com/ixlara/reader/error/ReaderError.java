package com.ixlara.reader.error;

/**
 * Why the reader could not show a chapter.
 */
public class ReaderError extends Exception {
    public ReaderError(String message) {
        super(message);
    }
}
