package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

/** One element of a page that HtmlParser parsed (the whole document at first). */
public class HtmlElement {
    private final Element element;

    HtmlElement(Element element) {
        this.element = element;
    }

    /** The elements below this one that match the CSS query. */
    public Selection select(String cssQuery) {
        Selection selection = new Selection();
        for (Element match : element.select(cssQuery)) {
            selection.add(new HtmlElement(match));
        }
        return selection;
    }

    public String attr(String key) {
        return element.attr(key);
    }

    /** The element's own text, without that of its children. */
    public String ownText() {
        return element.ownText();
    }

    /** What select matched, read as jsoup reads its Elements. */
    public static class Selection extends ArrayList<HtmlElement> {
        /** The text of all the matched elements, joined by a space. */
        public String text() {
            return elements().text();
        }

        /** The attribute's value on the first matched element that has it, or "". */
        public String attr(String key) {
            return elements().attr(key);
        }

        private Elements elements() {
            Elements elements = new Elements();
            for (HtmlElement htmlElement : this) {
                elements.add(htmlElement.element);
            }
            return elements;
        }
    }
}
