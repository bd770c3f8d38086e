/*
 * Turns the engine's playback callbacks into messages for the UI handler, so the UI reacts on the
 * handler's thread. The synthesis callbacks do nothing. Start, finish and error carry a string
 * from MainHandlerConstant in obj. Progress instead carries the count in arg1, with arg2 set to 0.
 */
package com.dalverix.baidu.app;

import android.os.Handler;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 把合成引擎的回调转成 UI Handler 的消息：开始 START，进度 UI_CHANGE_INPUT_TEXT_SELECTION（arg1 为已读字数），
 * 结束 PLAY_END，出错 ERROR
 */
public class UiMessageListener implements SpeechSynthesizerListener, MainHandlerConstant {
    private final Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    /**
     * The synthesis-side callbacks are deliberately empty; only playback events reach the UI.
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        mainHandler.obtainMessage(START, START_STRING).sendToTarget();
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        // utteranceId is dropped, so the UI cannot tell utterances apart; only the progress count
        // is passed on.
        mainHandler.obtainMessage(UI_CHANGE_INPUT_TEXT_SELECTION, progress, 0).sendToTarget();
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        mainHandler.obtainMessage(PLAY_END, PLAY_END_STRING).sendToTarget();
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // obj is ERROR_STRING followed by the error's description.
        mainHandler.obtainMessage(ERROR, ERROR_STRING + error.description).sendToTarget();
    }
}
