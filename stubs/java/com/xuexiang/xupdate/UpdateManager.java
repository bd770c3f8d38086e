package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;

/**
 * Stand-in for XUpdate 1.x's UpdateManager: asks the app's IUpdateHttpService for the version
 * answer, hands it to the parser, and when it reports an update shows a dialog whose button
 * downloads the package to the cache folder and opens the installer.
 */
public class UpdateManager {
    private final Context context;
    private final String updateUrl;
    private final IUpdateParser parser;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        parser = builder.parser;
    }

    private void update() {
        XUpdate x = XUpdate.get();
        if (x.httpService == null || parser == null || updateUrl == null) {
            return;
        }
        if (x.isWifiOnly) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
                return;
            }
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    final UpdateEntity entity = parser.parseJson(result);
                    if (entity != null && entity.isHasUpdate()) {
                        main.post(() -> showDialog(entity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed check is dropped silently in this stub, whereas XUpdate passes it to its
            // update-failure listener.
            @Override
            public void onError(Throwable error) {
            }
        };
        if (x.isGet) {
            x.httpService.asyncGet(updateUrl, x.params, callback);
        } else {
            x.httpService.asyncPost(updateUrl, x.params, callback);
        }
    }

    private void showDialog(final UpdateEntity entity) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A plain AlertDialog stands in for XUpdate's own update prompt; with a forced update it
        // has only the upgrade button and cannot be cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", (dialog, which) -> download(entity.getDownloadUrl()));
        if (!entity.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void download(String url) {
        if (url == null) {
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        File dir = new File(context.getCacheDir(), "xupdate");
        dir.mkdirs();
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        XUpdate.get().httpService.download(url, dir.getAbsolutePath(), name == null || name.isEmpty() ? "update.apk" : name,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    // Progress is discarded in this stub, whereas XUpdate shows it while the
                    // package downloads.
                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        main.post(() -> _XUpdate.startInstallApk(context, file));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        main.post(() -> Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show());
                    }
                });
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        /**
         * The download always runs in the background here.
         */
        public Builder supportBackgroundUpdate(boolean support) {
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
