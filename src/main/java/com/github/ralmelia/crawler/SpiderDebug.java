/*
 * One static helper; passing null throws a NullPointerException from the printStackTrace call.
 */
package com.github.ralmelia.crawler;

/** Reports what went wrong in a spider's job, on standard error. */
public class SpiderDebug {
    public static void log(Exception e) {
        e.printStackTrace();
    }
}
