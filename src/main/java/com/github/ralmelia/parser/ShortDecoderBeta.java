/*
 * Pairs a decode that ignores its table, offset, length and key, so no input makes it throw, with
 * a guardValue fixed at 1.
 */
package com.github.ralmelia.parser;

/**
 * Stand-in for a decoder of Slys's hidden strings: it decodes nothing. It reads nothing from the
 * table and returns an empty string, so the strings stay hidden.
 */
public class ShortDecoderBeta {
    public static String decode(short[] table, int offset, int length, int key) {
        return "";
    }

    /** Positive, so that the constructor does not decode the hidden number that it guards. */
    public static int guardValue() {
        // Fixed, so any sign test on it takes the same branch on every call.
        return 1;
    }
}
