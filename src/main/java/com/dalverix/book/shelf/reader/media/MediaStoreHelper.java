/*
 * Scans the device for txt books through a LoaderManager-managed LocalFileLoader and hands the
 * result to the callback when loading finishes. readFiles turns any cursor whose column 0 holds a
 * path into a list of existing, non-empty .txt files.
 */
package com.dalverix.book.shelf.reader.media;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描手机里的 txt 书：只留下存在、不为空、以 .txt 结尾的文件，在主线程回调
 */
public class MediaStoreHelper {

    public static void getAllBookFile(FragmentActivity activity, MediaResultCallback resultCallback) {
        // restartLoader discards any earlier load with the same id, so each call starts a fresh
        // scan. The callback can fire again whenever the loader delivers new data.
        LoaderManager.getInstance(activity).restartLoader(LoaderCreator.ALL_BOOK_FILE, null,
                new LoaderManager.LoaderCallbacks<Cursor>() {
                    @NonNull
                    @Override
                    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                        return LoaderCreator.create(activity, id, args);
                    }

                    @Override
                    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                        resultCallback.onResultCallback(readFiles(cursor));
                    }

                    @Override
                    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
                    }
                });
    }

    static List<File> readFiles(Cursor cursor) {
        List<File> files = new ArrayList<>();
        if (cursor == null) {
            return files;
        }
        // Rewinds before iterating, because the loader can hand over the same cursor again with
        // its position already past the end.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // A null path is skipped rather than turned into a File.
            File file = path == null ? null : new File(path);
            // Rows whose file is gone, is not a plain file, or is empty are dropped. The lowercase
            // suffix test keeps a.TXT and drops a.txt.bak.
            if (file != null && file.isFile() && file.length() > 0 && path.toLowerCase().endsWith(".txt")) {
                files.add(file);
            }
        }
        return files;
    }

    public interface MediaResultCallback {
        void onResultCallback(List<File> files);
    }
}
