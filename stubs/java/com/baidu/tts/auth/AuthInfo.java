package com.baidu.tts.auth;

/**
 * Stand-in for Baidu TTS's AuthInfo: the result of the key check, always a success here.
 */
public class AuthInfo {
    public boolean isSuccess() {
        return true;
    }
}
