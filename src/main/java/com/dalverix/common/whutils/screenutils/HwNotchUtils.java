/*
 * Queries and toggles display-notch support on one device vendor's phones through reflection, so
 * nothing here depends on vendor classes at compile time. hasNotch and getNotchSize load
 * HwNotchSizeUtil from the context's class loader and call its static methods. The two window
 * methods wrap the window's LayoutParams in a LayoutParamsEx instance and then add or clear
 * FLAG_NOTCH_SUPPORT on it. Each reflective method catches and logs its failures, falling back to
 * false, {0, 0} or no change. getIsNotchSwitchOpen reads a secure setting directly, without
 * reflection.
 */
package com.dalverix.common.whutils.screenutils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HwNotchUtils {
    /**
     * 表示是否刘海屏
     */
    public static final int  FLAG_NOTCH_SUPPORT         = 0x00010000;
    /**
     * 表示是否通过设置应用刘海区域
     */
    public static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    /**
     * 访问是否刘海屏
     *
     * @param context
     * @return true 表示有刘海屏，false 表示无刘海屏
     */
    public static boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loading by name means a device without this class throws ClassNotFoundException
            // here, and the method returns false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // invoke gets the Class object as its target, which a static method ignores; a null
            // result would fail to unbox, be caught by the generic handler, and leave ret false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);

        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally gives the caller a value on every path: false unless the
            // invoke succeeded.
            return ret;
        }
    }
    /**
     * 获取刘海尺寸：width、height
     *
     * @param context
     * @return int[0]值为刘海宽度 int[1]值为刘海高度
     */
    public static int[] getNotchSize(Context context) {
        // Callers get this {0, 0} when the class or method is absent or the call throws.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The reflected array replaces the default outright, so a null return reaches the
            // caller as null.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }
    /**
     * 设置应用窗口在华为刘海屏手机使用刘海区
     *
     * @param window 应用页面window对象
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }
        // The wrapper built below is constructed around these parameters, and the flag is added
        // through that wrapper.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            // Class.forName uses this class's loader, unlike the Context loader used by hasNotch
            // and getNotchSize.
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (IllegalAccessException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InstantiationException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InvocationTargetException e) {
            Log.e("test", "hw add notch screen flag api error");
        }  catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }
    /**
     * 设置应用窗口不使用华为刘海屏
     *
     * @param window 应用页面window对象
     */
    public static void setNotFullScreenWindowLayoutInDisplayCutout(Window window) {
        // A null window leaves nothing to change, so the method returns before any reflection.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            // Same steps as the add variant, except clearHwFlags removes the bit.
            Method method = layoutParamsExCls.getMethod("clearHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hw clear notch screen flag api error");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hw clear notch screen flag api error");
        } catch (IllegalAccessException e) {
            Log.e("test", "hw clear notch screen flag api error");
        } catch (InstantiationException e) {
            Log.e("test", "hw clear notch screen flag api error");
        } catch (InvocationTargetException e) {
            Log.e("test", "hw clear notch screen flag api error");
        } catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }
    /**
     * 获取应用是否使用异形屏
     *
     * @param context 可为当前应用上下文或系统全局上下文
     * @return 0：应用不使用异形屏，1：应用使用异形屏
     */
    public static int getIsNotchSwitchOpen(Context context) {
        // Returns 0 when the key is absent; any other stored integer is returned as is. This call
        // has no try block, so resolver exceptions reach the caller.
        return Settings.Secure.getInt(context.getContentResolver(),
                DISPLAY_NOTCH_STATUS, 0);
    }
}
