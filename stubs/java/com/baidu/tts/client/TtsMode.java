package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's TtsMode: online, offline or mixed synthesis.
 */
public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
