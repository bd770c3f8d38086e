/*
 * Imitates the speech engine without sound. Each queued text gets synthesis start and finish,
 * speech start, one progress call per character every 200 ms, and then speech finish.
 * onSynthesizeDataArrived and onError are never called, unlike the real SDK, which delivers
 * synthesized audio. setContext and every set-up call ignore their arguments, and the set-up calls
 * return 0.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayDeque;

/**
 * Stand-in for Baidu TTS's SpeechSynthesizer: a speech engine that makes no sound. Texts given to
 * speak are queued; for each it reports, on the main thread, synthesis start and finish, speech
 * start, progress one character every CHAR_MILLIS, and speech finish. pause/resume hold and go on,
 * stop drops the queue. Set-up calls all succeed (0).
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    /** Time one character takes to "speak". */
    private static final long CHAR_MILLIS = 200;

    private static SpeechSynthesizer sInstance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayDeque<String[]> queue = new ArrayDeque<>();
    private final Runnable tick = this::tick;
    private SpeechSynthesizerListener listener;
    private String[] current;
    private int spoken;
    private int nextId;
    private boolean paused;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo();
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public synchronized int speak(String text) {
        return speak(text, String.valueOf(nextId++));
    }

    public synchronized int speak(String text, String utteranceId) {
        queue.add(new String[]{utteranceId, text == null ? "" : text});
        if (current == null && !paused) {
            schedule(0);
        }
        return 0;
    }

    public synchronized int pause() {
        paused = true;
        main.removeCallbacks(tick);
        return 0;
    }

    public synchronized int resume() {
        if (paused) {
            paused = false;
            schedule(0);
        }
        return 0;
    }

    public synchronized int stop() {
        queue.clear();
        current = null;
        paused = false;
        main.removeCallbacks(tick);
        return 0;
    }

    public synchronized int release() {
        stop();
        listener = null;
        return 0;
    }

    private void schedule(long delay) {
        main.removeCallbacks(tick);
        main.postDelayed(tick, delay);
    }

    private synchronized void tick() {
        SpeechSynthesizerListener l = listener;
        if (l == null || paused) {
            return;
        }
        if (current == null) {
            current = queue.poll();
            if (current == null) {
                return;
            }
            spoken = 0;
            String id = current[0];
            l.onSynthesizeStart(id);
            l.onSynthesizeFinish(id);
            l.onSpeechStart(id);
        } else if (spoken < current[1].length()) {
            l.onSpeechProgressChanged(current[0], ++spoken);
        }
        if (current != null && spoken >= current[1].length()) {
            String id = current[0];
            current = null;
            l.onSpeechFinish(id);
            if (current == null && !queue.isEmpty()) schedule(0);
        } else if (current != null && !paused) {
            schedule(CHAR_MILLIS);
        }
    }
}
