package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for noober's BLEditText: a plain EditText (the app's layouts set no bl_* attributes).
 */
public class BLEditText extends EditText {

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
