package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for BasePopup 2.x's BasePopupWindow, over android.widget.PopupWindow. The constructor makes
 * the content view through the subclass's onCreateContentView(), so subclasses can look up views right
 * after super(context). The popup fills the window with a dimmed backdrop: the content sits at the
 * popup gravity (or beside the anchor given to showPopupWindow(View)) moved by the offsets; a tap on the
 * backdrop dismisses unless setOutSideDismiss(false), and back dismisses. Show and dismiss animations
 * come from onCreateShowAnimation/onCreateDismissAnimation.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout container;
    private final View contentView;
    private final PopupWindow window;
    private int gravity = Gravity.CENTER;
    private int offsetX;
    private int offsetY;
    private boolean outSideDismiss = true;
    private boolean dismissing;
    private EditText autoShowInputView;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        container.setBackgroundColor(0x99000000);
        container.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        contentView = onCreateContentView();
        contentView.setClickable(true);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        container.addView(contentView, params == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(params.width, params.height));
        window = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(() -> {
            dismissing = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    /** Inflates the layout with the popup's frame as parent, keeping its layout size. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Slides vertically by fractions of the content's own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Slides vertically by pixels. */
    protected Animation getTranslateVerticalAnimation(int fromY, int toY, int duration) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    /** The activity the popup was made with: BasePopup 2.x returns an Activity here. */
    public Activity getContext() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** false keeps the popup open when the backdrop is tapped. */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setSoftInputMode(int mode) {
        window.setSoftInputMode(mode);
        return this;
    }

    /** true lets the input method resize the popup so the content stays above the keyboard. */
    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        window.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this;
    }

    /** As setAdjustInputMethod(boolean); the flag is not used. */
    public BasePopupWindow setAdjustInputMethod(boolean adjust, int flag) {
        return setAdjustInputMethod(adjust);
    }

    /** With show true, the view takes focus and the keyboard opens each time the popup shows. */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean show) {
        autoShowInputView = show ? editText : null;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Shows over the window of the activity the popup was made with. */
    public void showPopupWindow() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            show(((Activity) c).getWindow().getDecorView(), null);
        }
    }

    /** Shows beside the anchor: below it for BOTTOM, above it for TOP, centred on it horizontally. */
    public void showPopupWindow(View anchor) {
        show(anchor, anchor);
    }

    private void show(final View parent, final View anchor) {
        if (window.isShowing()) {
            return;
        }
        if (parent.getWindowToken() == null) {
            // Not attached yet (shown from onCreate): show once the parent is attached.
            parent.post(() -> show(parent, anchor));
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (anchor == null) {
            params.gravity = gravity;
            params.leftMargin = offsetX;
            params.topMargin = offsetY;
        } else {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int screenWidth = anchor.getRootView().getWidth();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int top = vertical == Gravity.BOTTOM ? location[1] + anchor.getHeight()
                    : vertical == Gravity.TOP ? location[1] - height
                    : location[1] + (anchor.getHeight() - height) / 2;
            int left = location[0] + (anchor.getWidth() - width) / 2;
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = Math.max(0, Math.min(left, screenWidth - width)) + offsetX;
            params.topMargin = Math.max(0, top) + offsetY;
        }
        contentView.setLayoutParams(params);
        window.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
        if (autoShowInputView != null) {
            autoShowInputView.requestFocus();
            autoShowInputView.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(autoShowInputView, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    /** Plays the dismiss animation, if any, then closes the popup. */
    public void dismiss() {
        if (!window.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            window.dismiss();
            return;
        }
        dismissing = true;
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
        contentView.postDelayed(() -> {
            contentView.clearAnimation();
            window.dismiss();
        }, animation.getDuration());
    }

    /** Told when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
