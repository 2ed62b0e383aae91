package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;

/** Parses a page with jsoup. */
public class HtmlParser {
    public static HtmlElement parse(String html) {
        return new HtmlElement(Jsoup.parse(html));
    }
}
