package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's SpeechSynthesizerListener: told of each utterance's synthesis and
 * playback.
 */
public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    /**
     * @param progress how many characters of the text have been spoken
     */
    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
