/*
 * Builds a Baidu speech synthesizer from the static credentials, mode and offline voice fields.
 * initalTts wraps the handler in a UiMessageListener, gets parameters from getParams with speaker
 * "3", bundles them with the credentials into an InitConfig and passes that to a
 * NonBlockSyntherizer. getParams also writes the voice name into the shared static offlineVoice
 * field, so each later initalTts call uses the voice last given to getParams.
 */
package com.dalverix.baidu.app;

import android.content.Context;
import android.os.Handler;

import com.dalverix.baidu.app.util.OfflineResource;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BaiduTTSUtils {
    private final static String TAG = "BaiduTTSUtils";

    public static String appId = "YOUR_APP_ID";

    public static String appKey = "YOUR_APP_KEY";

    public static String secretKey = "YOUR_SECRET_KEY";

    public static TtsMode ttsMode = TtsMode.MIX;

    // 离线发音人资源名
    protected static String offlineVoice = "X";

    public static NonBlockSyntherizer initalTts(Context mContext, Handler mHandler) {
        LoggerProxy.printable(true); // 日志打印在logcat中
        UiMessageListener listener = new UiMessageListener(mHandler);
        MySyntherizer mSpeechSynthesizer;
        Map<String, String> params = BaiduTTSUtils.getParams(mContext, "3", offlineVoice);
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        mSpeechSynthesizer = new NonBlockSyntherizer(mContext, initConfig, mHandler);
        // The cast cannot fail because the object was just created as a NonBlockSyntherizer.
        return (NonBlockSyntherizer) mSpeechSynthesizer;
    }

    public static Map<String, String> getParams(Context context, String nSpeakerID, String offlineVoice) {//切换发音人，改发音模型
        // This side effect changes the voice that later initalTts calls use.
        BaiduTTSUtils.offlineVoice = offlineVoice;
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, nSpeakerID);
        params.put(SpeechSynthesizer.PARAM_VOLUME, "5");//音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "3");//语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");//音调
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        // A null result, from an IOException, leaves out both model file entries, so only the
        // speaker, volume, speed, pitch and mix mode reach the engine.
        OfflineResource offlineResource = createOfflineResource(offlineVoice, context);
        if (offlineResource != null) {
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getModelFilename());
        }
        return params;
    }

    public static OfflineResource createOfflineResource(String voiceName, Context context) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(context, voiceName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return offlineResource;
    }
}
