package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's SpeechError: an error code and its description.
 */
public class SpeechError {
    public int code;
    public String description;
}
