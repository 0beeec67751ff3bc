package com.ixlara.corelibrary.utils;

/**
 * Layout of book introductions: each non-blank paragraph trimmed and indented by two full-width
 * spaces, paragraphs on their own lines.
 */
public final class TextFormatter {
    private static final String INDENT = "\u3000\u3000";

    private TextFormatter() {
    }

    /**
     * null stays null.
     */
    public static String formatBookBrief(String brief) {
        if (brief == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String paragraph : brief.split("\r\n|\r|\n")) {
            String text = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (text.length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(INDENT).append(text);
        }
        return builder.toString();
    }
}
