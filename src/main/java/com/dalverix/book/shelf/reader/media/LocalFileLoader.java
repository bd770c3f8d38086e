/*
 * Queries MediaStore's external files table for paths ending in .txt, newest modification first,
 * returning only the DATA column.
 */
package com.dalverix.book.shelf.reader.media;

import android.content.Context;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

/**
 * 从 MediaStore 查出手机里的 txt 文件，新修改的在前
 */
public class LocalFileLoader extends CursorLoader {
    static final String[] FILE_PROJECTION = {MediaStore.Files.FileColumns.DATA};

    public LocalFileLoader(Context context) {
        super(context, MediaStore.Files.getContentUri("external"), FILE_PROJECTION,
                MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[]{"%.txt"},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }
}
