/*
 * Connects ReadSettingDialog's annotated fields to views in its layout and routes three font
 * buttons to its onClick; unbind undoes all of it. The constructor looks up each view by id under
 * a root view and fails fast when a required view is missing or has the wrong type. It also stores
 * the three clickable views so their listeners can be removed later. unbind clears every field it
 * assigned on the dialog and detaches the click listeners; it may run only once per binding.
 */
package com.dalverix.book.shelf.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverix.book.shelf.R;

public class ReadSettingDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled. unbind sets this to null, which marks the binding as cleared.
   */
  private ReadSettingDialog target;

  /**
   * Kept only so unbind can remove the click listeners set on these three views.
   */
  private View fontSmallViewClick;
  private View fontBiggerViewClick;
  private View selectFontViewClick;

  @UiThread
  public ReadSettingDialog_ViewBinding(ReadSettingDialog target) {
    // Uses the window's decor view as the lookup root. The dialog's content view must therefore
    // already be set, as it is when ReadSettingDialog binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadSettingDialog_ViewBinding(final ReadSettingDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is absent or the view is not of the given class;
    // the description string names the field in that message.
    target.sbReadSettingDialogSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_read_setting_dialog_seek_bar, "field 'sbReadSettingDialogSeekBar'", SeekBar.class);
    target.cbReadSettingDialogSystem = Utils.findRequiredViewAsType(source, R.id.cb_read_setting_dialog_system, "field 'cbReadSettingDialogSystem'", CheckBox.class);
    View view;
    // Found and cast in two steps because the same view is both a field and a click source; the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.tv_read_setting_dialog_font_small, "field 'tvReadSettingDialogFontSmall' and method 'onClick'");
    target.tvReadSettingDialogFontSmall = Utils.castView(view, R.id.tv_read_setting_dialog_font_small, "field 'tvReadSettingDialogFontSmall'", TextView.class);
    fontSmallViewClick = view;
    // The debouncing listener can ignore a click that comes right after another, so a very fast
    // double tap may change the font size by one step rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_setting_dialog_font_bigger, "field 'tvReadSettingDialogFontBigger' and method 'onClick'");
    target.tvReadSettingDialogFontBigger = Utils.castView(view, R.id.tv_read_setting_dialog_font_bigger, "field 'tvReadSettingDialogFontBigger'", TextView.class);
    fontBiggerViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_setting_dialog_select_font, "field 'tvReadSettingDialogSelectFont' and method 'onClick'");
    target.tvReadSettingDialogSelectFont = Utils.castView(view, R.id.tv_read_setting_dialog_select_font, "field 'tvReadSettingDialogSelectFont'", TextView.class);
    selectFontViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each remaining lookup only fills a field; none of these views gets a listener here, since
    // the dialog attaches its own in initChangeLister.
    target.rbReadSettingDialogTypeOne = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_type_one, "field 'rbReadSettingDialogTypeOne'", RadioButton.class);
    target.rbReadSettingDialogTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_type_two, "field 'rbReadSettingDialogTypeTwo'", RadioButton.class);
    target.rbReadSettingDialogTypeThree = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_type_three, "field 'rbReadSettingDialogTypeThree'", RadioButton.class);
    target.rbReadSettingDialogTypeFour = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_type_four, "field 'rbReadSettingDialogTypeFour'", RadioButton.class);
    target.rgReadSettingDialogTypeSetting = Utils.findRequiredViewAsType(source, R.id.rg_read_setting_dialog_type_setting, "field 'rgReadSettingDialogTypeSetting'", RadioGroup.class);
    target.rbReadSettingDialogBgOne = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_bg_one, "field 'rbReadSettingDialogBgOne'", RadioButton.class);
    target.rbReadSettingDialogBgTwo = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_bg_two, "field 'rbReadSettingDialogBgTwo'", RadioButton.class);
    target.rbReadSettingDialogBgThree = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_bg_three, "field 'rbReadSettingDialogBgThree'", RadioButton.class);
    target.rbReadSettingDialogBgFour = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_bg_four, "field 'rbReadSettingDialogBgFour'", RadioButton.class);
    target.rbReadSettingDialogBgFive = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_bg_five, "field 'rbReadSettingDialogBgFive'", RadioButton.class);
    target.rbReadSettingDialogBgSix = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_bg_six, "field 'rbReadSettingDialogBgSix'", RadioButton.class);
    target.rbReadSettingDialogBg = Utils.findRequiredViewAsType(source, R.id.rb_read_setting_dialog_bg, "field 'rbReadSettingDialogBg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSettingDialog target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.sbReadSettingDialogSeekBar = null;
    target.cbReadSettingDialogSystem = null;
    target.tvReadSettingDialogFontSmall = null;
    target.tvReadSettingDialogFontBigger = null;
    target.tvReadSettingDialogSelectFont = null;
    target.rbReadSettingDialogTypeOne = null;
    target.rbReadSettingDialogTypeTwo = null;
    target.rbReadSettingDialogTypeThree = null;
    target.rbReadSettingDialogTypeFour = null;
    target.rgReadSettingDialogTypeSetting = null;
    target.rbReadSettingDialogBgOne = null;
    target.rbReadSettingDialogBgTwo = null;
    target.rbReadSettingDialogBgThree = null;
    target.rbReadSettingDialogBgFour = null;
    target.rbReadSettingDialogBgFive = null;
    target.rbReadSettingDialogBgSix = null;
    target.rbReadSettingDialogBg = null;

    // Listeners are removed through the stored views rather than through the dialog's fields,
    // which were set to null above.
    fontSmallViewClick.setOnClickListener(null);
    fontSmallViewClick = null;
    fontBiggerViewClick.setOnClickListener(null);
    fontBiggerViewClick = null;
    selectFontViewClick.setOnClickListener(null);
    selectFontViewClick = null;
  }
}
