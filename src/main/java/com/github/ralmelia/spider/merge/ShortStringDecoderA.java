/*
 * decode ignores its argument, so a null or empty encoded string never throws.
 */
package com.github.ralmelia.spider.merge;

/**
 * Stand-in for a decoder of Slys's hidden strings: it decodes nothing and returns an empty
 * string, so the strings stay hidden.
 */
public class ShortStringDecoderA {
    public static String decode(String encoded) {
        return "";
    }
}
