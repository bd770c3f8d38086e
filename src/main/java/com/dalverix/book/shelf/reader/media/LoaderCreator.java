/*
 * Maps a loader id to a CursorLoader. ALL_BOOK_FILE is the only id recognized, and it yields a
 * LocalFileLoader; args is never read.
 */
package com.dalverix.book.shelf.reader.media;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;

public class LoaderCreator {

    public static final int ALL_BOOK_FILE = 1;

    public static CursorLoader create(Context context, int id, Bundle args) {
        CursorLoader cursorLoader = null;
        switch (id) {
            case ALL_BOOK_FILE:
                cursorLoader = new LocalFileLoader(context);
                break;
            default:
                break;
        }

        // Any other id, such as 2, leaves cursorLoader null and throws, so callers never receive
        // null.
        if (cursorLoader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }
        return cursorLoader;
    }
}
