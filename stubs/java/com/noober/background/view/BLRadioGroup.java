package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Stand-in for noober's BLRadioGroup: a plain RadioGroup (the app's layouts set no bl_* attributes).
 */
public class BLRadioGroup extends RadioGroup {

    public BLRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
