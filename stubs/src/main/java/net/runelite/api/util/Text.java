// Stands in for the game client's API: text helpers.
package net.runelite.api.util;

import java.util.regex.Pattern;

public class Text {
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    private static final Pattern WORD_START = Pattern.compile("\\b\\w");

    public static String removeTags(String text) {
        return TAG.matcher(text).replaceAll("");
    }

    /**
     * Unlike RuneLite, this keeps a leading icon tag and only swaps non-breaking spaces.
     */
    public static String sanitize(String text) {
        return text.replace('\u00A0', ' ');
    }

    public static String titleCase(Enum<?> value) {
        String words = value.name().toLowerCase().replace('_', ' ');
        return WORD_START.matcher(words).replaceAll(match -> match.group().toUpperCase());
    }
}
