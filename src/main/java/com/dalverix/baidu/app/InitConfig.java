/*
 * Immutable bundle of everything the synthesizer's init step needs. MySyntherizer.init reads these
 * package-private fields directly, so the config must be complete before init runs.
 */
package com.dalverix.baidu.app;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成引擎的初始化参数：appId、appKey、secretKey、合成模式、合成参数和回调
 */
public class InitConfig {
    final String appId;
    final String appKey;
    final String secretKey;
    final TtsMode ttsMode;
    /**
     * Passed to setParams only after auth succeeds and before initTts. It must not be null,
     * because setParams iterates its entries without a check.
     */
    final Map<String, String> params;
    final SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }
}
