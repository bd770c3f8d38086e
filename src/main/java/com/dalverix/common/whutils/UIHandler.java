/*
 * Android Handler that holds its target only through a WeakReference, so the handler does not keep
 * it reachable; getRef yields null once collected or cleared.
 */
package com.dalverix.common.whutils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class UIHandler<T> extends Handler {

    protected WeakReference<T> ref;

    public UIHandler(T reference) {
        this.ref = new WeakReference(reference);
    }

    public T getRef() {
        return ref != null ? ref.get() : null;
    }

    public void removeWeak() {
        ref = null;
    }
}
