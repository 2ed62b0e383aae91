/*
 * postStartup is an empty static hook, so calling it any number of times, in any order, has no
 * effect.
 */
package com.github.ralmelia.spider;

/** The spider's start-up work, run before a play address is given. Nothing names any yet. */
public class Init {
    public static void postStartup() {
    }
}
