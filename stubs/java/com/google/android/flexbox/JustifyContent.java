package com.google.android.flexbox;

/**
 * Stand-in for Google flexbox's JustifyContent constants, the value the app uses
 * (lines are packed toward the start).
 */
public interface JustifyContent {
    int FLEX_START = 0;
}
