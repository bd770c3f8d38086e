/*
 * Defines the int message codes 5 to 11 and matching status strings; each code is distinct, so a
 * switch can tell them apart.
 */
package com.dalverix.baidu.app;

public interface MainHandlerConstant {
    int PRINT = 5;
    int UI_CHANGE_INPUT_TEXT_SELECTION = 6;
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 7;
    int INIT_SUCCESS = 11;
    int START = 8;
    int PLAY_END = 9;
    int ERROR = 10;
    String PRINT_OK = "语音合成初始化成功";
    String PRINT_FAIL = "合成引擎初始化失败,请查看日志";
    String START_STRING = "播放回调开始";
    String PLAY_END_STRING = "播放结束回调";
    String ERROR_STRING = "错误发生：";
}
