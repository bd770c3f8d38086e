/*
 * Construction immediately starts init on a separate thread named tts-init, so the caller learns
 * whether the engine is ready only when the PRINT message arrives.
 */
package com.dalverix.baidu.app;

import android.content.Context;
import android.os.Handler;

/**
 * 在后台线程初始化引擎，不阻塞 UI 线程；初始化结果经 UI Handler 送回
 */
public class NonBlockSyntherizer extends MySyntherizer {

    public NonBlockSyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
        super(context, mainHandler);
        new Thread(() -> init(initConfig), "tts-init").start();
    }
}
