/*
 * titleLines counts how many leading entries of lines are drawn as title; the entries after them
 * are body.
 */
package com.dalverix.book.shelf.ui.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页：先是标题行，后是正文行
 */
public class TxtPage {
    List<String> lines = new ArrayList<>();
    int titleLines;

    public List<String> getLines() {
        return lines;
    }

    public int getTitleLines() {
        return titleLines;
    }
}
