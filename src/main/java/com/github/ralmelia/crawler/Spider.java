/*
 * Abstract base with two init hooks that do nothing and five abstract jobs: home, paged category
 * listing, detail lookup, search and playback.
 */
package com.github.ralmelia.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The base that the host app holds every spider by. The host calls init with the spider's ext
 * string, then the jobs, each of which returns a JSON string.
 */
public abstract class Spider {
    public void init(Context context) {
    }

    /**
     * This overload drops extend and forwards to init(context), so a subclass that overrides only
     * the one-argument form still runs; one that needs the ext string must override this overload.
     */
    public void init(Context context, String extend) {
        init(context);
    }

    public abstract String homeContent(boolean filter);

    public abstract String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend);

    public abstract String detailContent(List<String> ids);

    public abstract String searchContent(String key, boolean quick);

    public abstract String playerContent(String flag, String id, List<String> vipFlags);
}
