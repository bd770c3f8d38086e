package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for AndroidUtilCode's PermissionUtils: only the members this app calls, written from
 * its callers. Requests go through a small headless fragment added to the top activity, which gets
 * the answer of the system's permission dialog (or of the write-settings screen) and reports it.
 * Permissions the manifest does not declare are dropped; when nothing is missing, the callback is
 * told at once, without a dialog.
 */
public final class PermissionUtils {

    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_WRITE_SETTINGS = 2;

    private final List<String> permissions = new ArrayList<>();
    private OnRationaleListener rationaleListener;
    private FullCallback fullCallback;

    private PermissionUtils(String... permissions) {
        Set<String> declared = new LinkedHashSet<>();
        try {
            Application app = Utils.getApp();
            String[] requested = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                Collections.addAll(declared, requested);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // nothing declared
        }
        // Names are matched only as given: AndroidUtilCode first expands group names from
        // PermissionConstants into their permissions, but this stub keeps only exact declared
        // permission names, so a group name such as PermissionConstants.CAMERA is dropped.
        for (String permission : new LinkedHashSet<>(Arrays.asList(permissions))) {
            if (declared.contains(permission)) {
                this.permissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        fullCallback = callback;
        return this;
    }

    /** Asks for the permissions that are not granted yet, then reports to the callback. */
    public void request() {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                final Activity top = Utils.getTopActivity();
                if (missing.isEmpty()) {
                    report(top, missing);
                } else if (!(top instanceof FragmentActivity)) {
                    // AndroidUtilCode asks through a transparent activity of its own, so it can
                    // ask from any context. This stub needs a FragmentActivity on top. Otherwise
                    // it reports every missing permission as denied without asking, and lists none
                    // as denied forever.
                    report(null, missing);
                } else if (rationaleListener != null && shouldShowRationale(top, missing)) {
                    rationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                        @Override
                        public void again(boolean again) {
                            if (again) {
                                HelperFragment.start((FragmentActivity) top, PermissionUtils.this, null, missing);
                            } else {
                                report(top, missing);
                            }
                        }
                    });
                } else {
                    HelperFragment.start((FragmentActivity) top, PermissionUtils.this, null, missing);
                }
            }
        });
    }

    private static boolean shouldShowRationale(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Reports all granted, or the denied ones (those the system will not ask again for also in deniedForever). */
    private void report(Activity activity, List<String> denied) {
        if (fullCallback == null) {
            return;
        }
        if (denied.isEmpty()) {
            fullCallback.onGranted(new ArrayList<>(permissions));
            return;
        }
        List<String> deniedForever = new ArrayList<>();
        for (String permission : denied) {
            if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedForever.add(permission);
            }
        }
        fullCallback.onDenied(deniedForever, denied);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGrantedWriteSettings() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(Utils.getApp());
    }

    /** Opens the screen that lets this app modify system settings and reports the state on return. */
    public static void requestWriteSettings(final SimpleCallback callback) {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity top = Utils.getTopActivity();
                if (isGrantedWriteSettings()) {
                    callback.onGranted();
                } else if (top instanceof FragmentActivity) {
                    HelperFragment.start((FragmentActivity) top, null, callback, null);
                } else {
                    // Without a FragmentActivity on top, this stub reports denied without opening
                    // the settings screen, where AndroidUtilCode opens it through its own
                    // activity.
                    callback.onDenied();
                }
            }
        });
    }

    public static void launchAppDetailsSettings() {
        Application app = Utils.getApp();
        app.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + app.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Headless fragment that makes one request from the activity it is added to, then removes itself. */
    public static class HelperFragment extends Fragment {

        private PermissionUtils request;
        private SimpleCallback writeSettingsCallback;
        private String[] missing;

        static void start(FragmentActivity activity, PermissionUtils request, SimpleCallback writeSettingsCallback,
                          List<String> missing) {
            HelperFragment fragment = new HelperFragment();
            fragment.request = request;
            fragment.writeSettingsCallback = writeSettingsCallback;
            fragment.missing = missing == null ? null : missing.toArray(new String[0]);
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null || (request == null && writeSettingsCallback == null)) {
                remove();
            } else if (request != null) {
                requestPermissions(missing, REQUEST_PERMISSIONS);
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        .setData(Uri.parse("package:" + getActivity().getPackageName())), REQUEST_WRITE_SETTINGS);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_PERMISSIONS || request == null) {
                return;
            }
            // a request the system cut short answers with empty arrays: what got no answer is denied
            List<String> answered = Arrays.asList(permissions);
            List<String> denied = new ArrayList<>();
            for (String permission : missing) {
                int i = answered.indexOf(permission);
                if (i < 0 || i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            PermissionUtils done = request;
            request = null;
            Activity activity = getActivity();
            remove();
            done.report(activity, denied);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_WRITE_SETTINGS || writeSettingsCallback == null) {
                return;
            }
            SimpleCallback callback = writeSettingsCallback;
            writeSettingsCallback = null;
            remove();
            if (isGrantedWriteSettings()) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }
}
