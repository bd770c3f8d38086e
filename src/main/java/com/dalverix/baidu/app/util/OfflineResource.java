/*
 * Maps a one-letter voice type to two absolute paths under the app's files/baiduTTS directory: a
 * text model shared by every voice and a speech model chosen by the letter. Both paths are fixed
 * once in the constructor.
 */
package com.dalverix.baidu.app.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 离线发音人的模型文件：M 男声、F 女声、X 度逍遥、Y 度丫丫。文件放在应用的 files/baiduTTS 下
 */
public class OfflineResource {
    private final String textFilename;
    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        String model;
        // Only M, F, X and Y are accepted. Any other value throws IOException, and a null
        // voiceType throws NullPointerException from the string switch.
        switch (voiceType) {
            case "M":
                model = "m15";
                break;
            case "F":
                model = "f7";
                break;
            case "X":
                model = "yyjw";
                break;
            case "Y":
                model = "as";
                break;
            default:
                throw new IOException("没有这个离线发音人：" + voiceType);
        }
        // The paths are only built, never checked, so a missing file surfaces only when something
        // loads it.
        File dir = new File(context.getFilesDir(), "baiduTTS");
        textFilename = new File(dir, "bd_etts_text.dat").getAbsolutePath();
        // For example, voice F gives
        // files/baiduTTS/bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0.dat.
        modelFilename = new File(dir, "bd_etts_common_speech_" + model + "_mand_eng_high_am-mix_v3.0.0.dat").getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
