package com.google.android.flexbox;

/**
 * Stand-in for Google flexbox's FlexDirection constants, the value the app uses
 * (the main axis runs left to right).
 */
public interface FlexDirection {
    int ROW = 0;
}
