/*
 * decode is an identity, so a null, empty or malformed ext string passes through unchanged and is
 * never checked.
 */
package com.github.ralmelia.spider.merge;

/** Reads the site address from the ext string that the host app gives a spider. */
public class ConfigDecoder {
    /** The ext string is a plain URL, and comes back as it is. */
    public static String decode(String ext) {
        return ext;
    }
}
