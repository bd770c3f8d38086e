/*
 * Bottom-anchored reading settings dialog that edits brightness, layout type, page background and
 * font size. On creation it binds its views, sizes the window, copies the saved values out of the
 * ReadSettingManager singleton, checks the matching controls, and only then attaches change
 * listeners. Because of that order, restoring the saved state pushes nothing back to the reader.
 * After that, layout, background and font size changes go straight to the PageLoader passed in.
 * Brightness changes are applied to the host activity and stored in ReadSettingManager directly.
 */
package com.dalverix.book.shelf.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.page.PageLoader;
import com.dalverix.common.whutils.readutil.BrightnessUtils;
import com.dalverix.common.whutils.readutil.PageSettingType;
import com.dalverix.common.whutils.readutil.PageStyle;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.blankj.utilcode.util.ToastUtils;

public class ReadSettingDialog extends Dialog {
    /**
     * Inclusive bounds on mTextSize. The bigger button stops at 120 and the smaller at 20, showing
     * a toast instead of changing the size.
     */
    private static final int BIG_FONT_SIZE = 120;
    private static final int SMALL_FONT_SIZE = 20;

    @BindView(com.dalverix.book.shelf.R.id.sb_read_setting_dialog_seek_bar)
    SeekBar sbReadSettingDialogSeekBar;
    @BindView(com.dalverix.book.shelf.R.id.cb_read_setting_dialog_system)
    CheckBox cbReadSettingDialogSystem;


    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_type_one)
    RadioButton rbReadSettingDialogTypeOne;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_type_two)
    RadioButton rbReadSettingDialogTypeTwo;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_type_three)
    RadioButton rbReadSettingDialogTypeThree;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_type_four)
    RadioButton rbReadSettingDialogTypeFour;
    @BindView(com.dalverix.book.shelf.R.id.rg_read_setting_dialog_type_setting)
    RadioGroup rgReadSettingDialogTypeSetting;

    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_bg)
    RadioGroup rbReadSettingDialogBg;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_bg_one)
    RadioButton rbReadSettingDialogBgOne;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_bg_two)
    RadioButton rbReadSettingDialogBgTwo;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_bg_three)
    RadioButton rbReadSettingDialogBgThree;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_bg_four)
    RadioButton rbReadSettingDialogBgFour;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_bg_five)
    RadioButton rbReadSettingDialogBgFive;
    @BindView(com.dalverix.book.shelf.R.id.rb_read_setting_dialog_bg_six)
    RadioButton rbReadSettingDialogBgSix;
    @BindView(com.dalverix.book.shelf.R.id.tv_read_setting_dialog_font_small)
    TextView tvReadSettingDialogFontSmall;
    @BindView(com.dalverix.book.shelf.R.id.tv_read_setting_dialog_font_bigger)
    TextView tvReadSettingDialogFontBigger;
    @BindView(com.dalverix.book.shelf.R.id.tv_read_setting_dialog_select_font)
    TextView tvReadSettingDialogSelectFont;
    /**
     * Host activity whose window brightness the seek bar and checkbox adjust.
     */
    private Activity mActivity;
    private ReadSettingManager mSettingManager;
    private Unbinder bind;
    private PageStyle mPageStyle;
    /**
     * Working copy of the text size. It is read once in initData and stepped by one per button
     * tap, and is not reread from ReadSettingManager while the dialog exists.
     */
    private int mTextSize;
    private int mBrightness;
    private boolean isBrightnessAuto;
    /**
     * Receives layout, background and text size changes as they happen; the dialog itself does not
     * store those three values in ReadSettingManager.
     */
    private PageLoader pageLoader;
    private PageSettingType textSetType;//排版设置

    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        this.pageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        // Binding must follow setContentView, because the lookups search the dialog's window. It
        // must precede initWidget, which uses the bound fields.
        bind = ButterKnife.bind(this);
        setUpWindow();
        // initData must run before initWidget, which reads the fields it fills; a null mPageStyle
        // or textSetType would make the switch statements throw.
        initData();
        initWidget();
    }

    private void initWidget() {
        sbReadSettingDialogSeekBar.setProgress(mBrightness);
        cbReadSettingDialogSystem.setChecked(isBrightnessAuto);
        initPageStyLe();
        initPageSetType();
        // Listeners are attached last so that the setProgress and setChecked calls above, which
        // restore saved state, do not fire them and resend the same values to PageLoader and
        // ReadSettingManager.
        initChangeLister();
    }

    private void initChangeLister() {
        rgReadSettingDialogTypeSetting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons map to enum constants by declaration position in values(), so reordering
                // PageSettingType changes which layout each button selects. An id outside the four
                // leaves textSetType as it was, and that value is still sent to the loader.
                if (checkedId == R.id.rb_read_setting_dialog_type_one) {
                    textSetType = PageSettingType.values()[0];
                } else if (checkedId == R.id.rb_read_setting_dialog_type_two) {
                    textSetType = PageSettingType.values()[1];
                } else if (checkedId == R.id.rb_read_setting_dialog_type_three) {
                    textSetType = PageSettingType.values()[2];
                } else if (checkedId == R.id.rb_read_setting_dialog_type_four) {
                    textSetType = PageSettingType.values()[3];
                }
                pageLoader.setPageSettingType(textSetType);
            }
        });

        rbReadSettingDialogBg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same positional mapping over the six PageStyle constants: the first button picks
                // values()[0], the sixth values()[5], and any other id resends the previous style.
                if (checkedId == R.id.rb_read_setting_dialog_bg_one) {
                    mPageStyle = PageStyle.values()[0];
                } else if (checkedId == R.id.rb_read_setting_dialog_bg_two) {
                    mPageStyle = PageStyle.values()[1];
                } else if (checkedId == R.id.rb_read_setting_dialog_bg_three) {
                    mPageStyle = PageStyle.values()[2];
                } else if (checkedId == R.id.rb_read_setting_dialog_bg_four) {
                    mPageStyle = PageStyle.values()[3];
                } else if (checkedId == R.id.rb_read_setting_dialog_bg_five) {
                    mPageStyle = PageStyle.values()[4];
                } else if (checkedId == R.id.rb_read_setting_dialog_bg_six) {
                    mPageStyle = PageStyle.values()[5];
                }
                pageLoader.setPageStyle(mPageStyle);
            }
        });


        sbReadSettingDialogSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is applied only when the drag ends, not on each progress step.
                int progress = seekBar.getProgress();
                //设置当前 Activity 的亮度
                if (cbReadSettingDialogSystem.isChecked()) {
                    // Unchecking here fires the checkbox listener below, which applies the seek
                    // bar value and stores auto brightness as false. The next two lines then apply
                    // the manual value again and store it.
                    cbReadSettingDialogSystem.setChecked(false);
                }
                BrightnessUtils.setBrightness(mActivity, progress);
                //存储亮度的进度条
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        cbReadSettingDialogSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Following the system reapplies the system brightness read through the activity,
            // while turning it off falls back to the seek bar value; either way the choice is
            // saved.
            if (isChecked) {
                BrightnessUtils.setBrightness(mActivity,
                        BrightnessUtils.getScreenBrightness(mActivity));
            } else {
                BrightnessUtils.setBrightness(mActivity,
                        sbReadSettingDialogSeekBar.getProgress());
            }
            ReadSettingManager.getInstance().setAutoBrightness(isChecked);
        });
    }

    private void initData() {
        // Copies every saved setting once. Among these, the dialog itself writes back only
        // brightness and auto brightness.
        mSettingManager = ReadSettingManager.getInstance();
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();
        mTextSize = mSettingManager.getTextSize();
        mPageStyle = mSettingManager.getPageStyle();
        textSetType = mSettingManager.getTextSetType();
    }

    private void initPageSetType() {
        // Checking a button inside its RadioGroup unchecks the others. A constant with no case
        // here leaves every layout button unchecked.
        switch (textSetType) {
            case SETTING_TYPE_0:
                rbReadSettingDialogTypeOne.setChecked(true);
                break;
            case SETTING_TYPE_1:
                rbReadSettingDialogTypeTwo.setChecked(true);
                break;
            case SETTING_TYPE_2:
                rbReadSettingDialogTypeThree.setChecked(true);
                break;
            case SETTING_TYPE_3:
                rbReadSettingDialogTypeFour.setChecked(true);
                break;
        }
    }

    private void initPageStyLe() {
        // Same restore for the background group: each BG constant checks its own button, and a
        // constant without a case leaves all six unchecked.
        switch (mPageStyle) {
            case BG_0:
                rbReadSettingDialogBgOne.setChecked(true);
                break;
            case BG_1:
                rbReadSettingDialogBgTwo.setChecked(true);
                break;
            case BG_2:
                rbReadSettingDialogBgThree.setChecked(true);
                break;
            case BG_3:
                rbReadSettingDialogBgFour.setChecked(true);
                break;
            case BG_4:
                rbReadSettingDialogBgFive.setChecked(true);
                break;
            case BG_5:
                rbReadSettingDialogBgSix.setChecked(true);
                break;
        }
    }

    /**
     * Stretches the dialog across the screen width, sizes it to its content and pins it to the
     * bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    public boolean isBrightFollowSystem() {
        // The checkbox is null before onCreate has bound it or after the bindings are cleared;
        // both cases report false.
        if (cbReadSettingDialogSystem == null)
            return false;
        return cbReadSettingDialogSystem.isChecked();
    }

    @OnClick({R.id.tv_read_setting_dialog_font_small, R.id.tv_read_setting_dialog_font_bigger, R.id.tv_read_setting_dialog_select_font})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_read_setting_dialog_font_small) {
            setFontSizeSmall();

        } else if (id == R.id.tv_read_setting_dialog_font_bigger) {
            setFontSizeBigger();

        } else if (id == R.id.tv_read_setting_dialog_select_font) {
            selectFonts();
        }
    }

    private void selectFonts() {
    }

    private void setFontSizeBigger() {
        // Example: at 119 a tap raises the size to 120 and sends it to the loader; at 120 the next
        // tap only shows the toast.
        if (mTextSize >= BIG_FONT_SIZE) {
            ToastUtils.showShort(R.string.font_size_to_bigger);
        } else {
            mTextSize++;
            pageLoader.setTextSize(mTextSize);
        }
    }

    private void setFontSizeSmall() {
        // Example: at 21 a tap lowers the size to 20; at 20 only the toast is shown. A saved size
        // outside 20 to 120 is still accepted, and taps can move it back toward the range one step
        // at a time.
        if (mTextSize <= SMALL_FONT_SIZE) {
            ToastUtils.showShort(R.string.font_size_to_small);
        } else {
            mTextSize--;
            pageLoader.setTextSize(mTextSize);
        }
    }
}
