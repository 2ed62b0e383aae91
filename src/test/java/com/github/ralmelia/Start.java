/*
 * Command-line driver: load builds the spider by reflection and inits it, then main picks one job
 * from args[1] and feeds it the remaining arguments.
 */
package com.github.ralmelia;

import android.app.Application;
import android.content.Context;

import com.github.ralmelia.crawler.Spider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Does the host app's part: loads the spider by class name, inits it with the site address given
 * first, runs the job named next and prints what it returns.
 * Jobs: home [filter], category TID PAGE, search KEYWORD, detail ID, play ID.
 */
public class Start {
    /** Loads the spider by class name, as the host app does, and inits it with the ext string. */
    public static Spider load(Context context, String ext) throws Exception {
        // Reflection needs a no-argument constructor on Slys that it can call; a missing class
        // throws ClassNotFoundException.
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider.Slys")
                .getDeclaredConstructor().newInstance();
        // The two-argument init is called so the ext string reaches the spider.
        spider.init(context, ext);
        return spider;
    }

    public static void main(String[] args) throws Exception {
        Spider spider = load(new Application(), args[0]);
        // Too few arguments throw ArrayIndexOutOfBoundsException. home reads an optional third
        // argument: "home" alone gives filter false, and "home true" gives true.
        String result = switch (args[1]) {
            case "home" -> spider.homeContent(args.length > 2 && Boolean.parseBoolean(args[2]));
            // category always passes filter false and an empty filter map, and search always runs
            // with quick set to false.
            case "category" -> spider.categoryContent(args[2], args[3], false, new HashMap<>());
            case "search" -> spider.searchContent(args[2], false);
            case "detail" -> spider.detailContent(List.of(args[2]));
            // play always passes an empty flag and no VIP flags.
            case "play" -> spider.playerContent("", args[2], new ArrayList<>());
            default -> throw new IllegalArgumentException("no such job: " + args[1]);
        };
        System.out.println(result);
    }
}
