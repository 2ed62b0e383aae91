/*
 * Holds one static decode whose body reads none of its four arguments, so a null table or an
 * out-of-range offset never throws.
 */
package com.github.ralmelia.spider;

/**
 * Stand-in for a decoder of Slys's hidden strings: it decodes nothing. It reads nothing from the
 * table and returns an empty string, so the strings stay hidden.
 */
public class ShortDecoderLambda {
    public static String decode(short[] table, int offset, int length, int key) {
        return "";
    }
}
