/*
 * Lets the user pick the girl or boy reading preference, stores that choice, and then opens the
 * main screen. createView binds the views and gives one shared click listener to the two choice
 * rows and the continue button. Tapping a row calls setSelectionSexState, which marks that side
 * selected and clears the other. The continue button reads the selected state back from the views
 * to decide the stored value, so the views themselves hold the choice.
 */
package com.dalverix.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.common.api.ApiActivityPackageNameKey;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 性别选择
 */
public class ActivitySelectionSexWeiHu extends WeiHuCommonBaseActivity {

    private ImageView imageSelectionSexGirl;

    private ImageView imageSelectionSexBoy;

    private TextView textSelectionSexGirl;

    private TextView textSelectionSexBoy;

    private View layoutGoToBookCity;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_selection_sex_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        imageSelectionSexGirl = findViewById(R.id.image_selection_sex_girl);
        imageSelectionSexBoy = findViewById(R.id.image_selection_sex_boy);
        textSelectionSexGirl = findViewById(R.id.text_selection_sex_girl);
        textSelectionSexBoy = findViewById(R.id.text_selection_sex_boy);
        layoutGoToBookCity = findViewById(R.id.layout_go_to_book_city);

        // One listener instance serves all three views; onClick tells them apart by view id.
        ViewClickEvent clickEvent = new ViewClickEvent();
        findViewById(R.id.layout_selection_sex_girl).setOnClickListener(clickEvent);
        findViewById(R.id.layout_selection_sex_boy).setOnClickListener(clickEvent);
        layoutGoToBookCity.setOnClickListener(clickEvent);
    }

    /**
     * 性别选择
     */
    private void setSelectionSexState(View view) {
        // Shown on every choice, so continuing is offered once either side has been tapped.
        layoutGoToBookCity.setVisibility(View.VISIBLE);
        TextView textSelectionSexHint = findViewById(R.id.text_selection_sex_hint);
        // The image and text of one side are always selected together and the other side is
        // cleared, which is the pair the continue handler checks.
        if (view.getId() == R.id.layout_selection_sex_girl) {
            textSelectionSexHint.setText("优先为你推荐女生喜欢的书籍");
            imageSelectionSexGirl.setSelected(true);
            textSelectionSexGirl.setSelected(true);
            imageSelectionSexBoy.setSelected(false);
            textSelectionSexBoy.setSelected(false);
        } else if (view.getId() == R.id.layout_selection_sex_boy) {
            textSelectionSexHint.setText("优先为你推荐男生喜欢的书籍");
            imageSelectionSexGirl.setSelected(false);
            textSelectionSexGirl.setSelected(false);
            imageSelectionSexBoy.setSelected(true);
            textSelectionSexBoy.setSelected(true);
        }
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

    private final class ViewClickEvent implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.layout_selection_sex_girl) {    //女
                setSelectionSexState(view);
            } else if (view.getId() == R.id.layout_selection_sex_boy) { //男
                setSelectionSexState(view);
            } else if (view.getId() == R.id.layout_go_to_book_city) {   //进入书城
                // Both the girl image and the girl text must be selected to store 0; any other
                // state, including no choice at all, stores 1.
                if (imageSelectionSexGirl.isSelected() && textSelectionSexGirl.isSelected()) {  //选择的是女生
                    SPStaticUtils.put("USER_SELECTION_SEX", 0);
                } else {
                    SPStaticUtils.put("USER_SELECTION_SEX", 1);
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_select_sex", true);
                ActivityUtils.startActivity(bundle, ApiActivityPackageNameKey.APP_PACKAGE_NAME, "com.dalverix.main.ActivityMainWeiHu");
                // Runs after the start call and closes the open activities, this one included, so
                // Back does not lead to the chooser again.
                ActivityUtils.finishAllActivities();
            }
        }
    }
}
