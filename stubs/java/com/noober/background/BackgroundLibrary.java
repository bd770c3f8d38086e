package com.noober.background;

import android.content.Context;

/**
 * Stand-in for noober's BackgroundLibrary. The real inject installs a LayoutInflater factory that turns
 * bl_* attributes into background drawables; this app's layouts use no bl_* attribute, so there is
 * nothing to install and layouts inflate as usual.
 */
public class BackgroundLibrary {

    public static void inject(Context context) {
    }
}
