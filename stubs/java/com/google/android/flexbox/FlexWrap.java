package com.google.android.flexbox;

/**
 * Stand-in for Google flexbox's FlexWrap constants, the value the app uses
 * (items wrap onto further lines).
 */
public interface FlexWrap {
    int WRAP = 1;
}
