/*
 * Drives a SpeechSynthesizer obtained from getInstance. init registers the context and listener,
 * sets the app id and keys, authenticates, applies the params and initialises the engine. It then
 * reports the single outcome to the UI handler as a PRINT message. speak, pause, resume, stop and
 * release forward straight to the engine.
 */
package com.dalverix.baidu.app;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * 合成引擎的封装：初始化后向 UI Handler 发 PRINT 消息（PRINT_OK 或 PRINT_FAIL），其余调用直接交给引擎
 */
public class MySyntherizer implements MainHandlerConstant {
    protected final Context context;
    protected final Handler mainHandler;
    protected final SpeechSynthesizer mSpeechSynthesizer = SpeechSynthesizer.getInstance();

    protected MySyntherizer(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }

    /**
     * 在当前线程初始化引擎并报告结果
     */
    protected void init(InitConfig config) {
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.listener);
        // The && chain stops at the first failing step: auth runs only if the app id and keys each
        // returned 0, and a nonzero result or a failed auth skips everything after it.
        boolean isSuccess = mSpeechSynthesizer.setAppId(config.appId) == 0
                && mSpeechSynthesizer.setApiKey(config.appKey, config.secretKey) == 0
                && mSpeechSynthesizer.auth(config.ttsMode).isSuccess();
        if (isSuccess) {
            setParams(config.params);
            // Params are applied before initTts so they are in force when the engine initialises.
            // A nonzero initTts result turns the outcome into PRINT_FAIL.
            isSuccess = mSpeechSynthesizer.initTts(config.ttsMode) == 0;
        }
        // Each init call sends exactly one message, which is handled on the handler's thread, so
        // init itself may run off the UI thread.
        mainHandler.obtainMessage(PRINT, isSuccess ? PRINT_OK : PRINT_FAIL).sendToTarget();
    }

    public void speak(String text) {
        mSpeechSynthesizer.speak(text);
    }

    public void pause() {
        mSpeechSynthesizer.pause();
    }

    public void resume() {
        mSpeechSynthesizer.resume();
    }

    public void stop() {
        mSpeechSynthesizer.stop();
    }

    public void release() {
        // Playback is stopped before the engine is released.
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
    }

    /**
     * Calls setParam once per entry, in the map's iteration order. A null map throws
     * NullPointerException.
     */
    public void setParams(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
        }
    }
}
