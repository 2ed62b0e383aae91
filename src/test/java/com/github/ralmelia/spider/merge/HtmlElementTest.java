package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HtmlElementTest {
    private final HtmlElement page = HtmlParser.parse(
            "<div class='list'><a href='/v/1'>One <b>new</b></a><a>Two</a></div>"
                    + "<div class='list'><a href='/v/3'>Three</a></div>");

    @Test
    public void selectsFromTheDocumentAndFromAnElement() {
        HtmlElement.Selection lists = page.select("div.list");
        assertEquals(2, lists.size());
        assertEquals("Three", lists.get(1).select("a").text());
        assertEquals("One new Two", lists.get(0).select("a").text());
    }

    @Test
    public void attrOfASelectionIsTheFirstThatHasIt() {
        assertEquals("/v/1", page.select("a").attr("href"));
        assertEquals("/v/3", page.select("a:not([href=/v/1])").attr("href"));
        assertEquals("", page.select("a").attr("title"));
    }

    @Test
    public void ownTextLeavesOutTheChildren() {
        HtmlElement link = page.select("a").get(0);
        assertEquals("One", link.ownText());
        assertEquals("/v/1", link.attr("href"));
    }
}
