package com.baidu.tts.chainofresponsibility.logger;

/**
 * Stand-in for Baidu TTS's LoggerProxy: the SDK's log switch; the stand-in engine logs nothing.
 */
public class LoggerProxy {
    public static void printable(boolean printable) {
    }
}
