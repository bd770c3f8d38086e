/*
 * Lets the signed-in user change avatar, nickname and gender, each through a popup followed by a
 * server update. All three edits end in upUserInfo, whose success branch is picked by which
 * argument is set: a url updates the avatar, otherwise a nickname updates the name, otherwise the
 * sex value is stored. An avatar takes two requests: upFacePhoto uploads the picked image, and the
 * url it returns is then sent through upUserInfo. While a request runs, an uploading popup that
 * outside taps cannot close stays on screen, and hidePopup closes it on success or failure.
 */
package com.dalverix.my.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuBaseActivity;
import com.dalverix.common.model.bean.FacePhotoBean;
import com.dalverix.common.model.bean.LoginBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.ToolsImage;
import com.dalverix.common.ui.CircleImageView;
import com.dalverix.common.ui.dialog.CommonWithEditPopup;
import com.dalverix.common.ui.dialog.SlideFromBottomWithSelectPopup;
import com.dalverix.common.ui.dialog.WeiHuUploadingPopup;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.my.R;
import com.dalverix.my.R2;
import com.dalverix.my.ui.PictureSelectorUtil;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class WeiHuBasicInformationActivity extends WeiHuBaseActivity {
    @BindView(R2.id.cv_basic_information_face_photo)
    CircleImageView mCvFacePhoto;
    @BindView(R2.id.tv_basic_information_nick_name)
    TextView mTvNickName;
    @BindView(R2.id.tv_basic_information_sex)
    TextView mTvSex;
    @BindView(R2.id.tv_basic_information_account_number)
    TextView mTvAccountNumber;
    private LoginBean loginBean;
    private ArrayList<String> sexList;
    private ArrayList<String> selectFacePhotoList;
    /**
     * Popups are created on first use and reused for later taps.
     */
    private SlideFromBottomWithSelectPopup mSelectSexPopup;
    private CommonWithEditPopup mChangeNickNamePopup;
    private WeiHuUploadingPopup uploadingPopup;
    private String stringSex;
    private SlideFromBottomWithSelectPopup mSelectFacePhotoPoup;
    /**
     * Gender code used by this screen: 0 shows the female label and any other value shows the male
     * label. It is seeded from the login bean in initData and replaced after a successful gender
     * update.
     */
    private int sex;
    @Override
    protected int bindLayout() {
        return R.layout.activity_basic_information;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void initView(View view) {
        useTitleBar();
        mTitleBar.setMiddleTitle("基本信息");
        // Runs before the null check, so the gender label is filled even when no login bean is
        // loaded.
        initSex();
        if (loginBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(loginBean.getNickname())) {
            mTvNickName.setText(loginBean.getNickname());
        }
        // As on the account screen, a numeric uid is offset by 100000 before display, so 7 becomes
        // 100007.
        mTvAccountNumber.setText(loginBean.getUid() + 100000 + "");
        ToolsImage.loadCircularImage(this, loginBean.getAvatar(), mCvFacePhoto, R.mipmap.icon_default_face_photo);
    }

    private void initSex() {
        if (sex == 0) {
            stringSex = "女";
        } else {
            stringSex = "男";
        }
        mTvSex.setText(stringSex);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        loginBean = UserInfoUtil.getLoginBean();
        sex = loginBean.getGender();

        // This order is the order in which the options appear in the gender popup; the local array
        // hides the sex field only inside this method.
        String[] sex = {"男", "女"};
        sexList = new ArrayList<>(sex.length);
        Collections.addAll(sexList, sex);

        // selectFacePhoto matches the first option by its exact text, so both places must use the
        // same string.
        String[] selectFacePhoto = {"拍照", "去相册选择"};
        selectFacePhotoList = new ArrayList<>(selectFacePhoto.length);
        Collections.addAll(selectFacePhotoList, selectFacePhoto);

    }

    @OnClick({R2.id.ll_basic_information_face_photo, R2.id.ll_basic_information_nick_name, R2.id.ll_basic_information_sex})
    protected void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_basic_information_face_photo) {
            selectFacePhoto();
        } else if (id == R.id.ll_basic_information_nick_name) {
            changeNickName();
        } else if (id == R.id.ll_basic_information_sex) {
            selectSex();
        }
    }

    private void selectSex() {
        if (mSelectSexPopup == null) {
            mSelectSexPopup = new SlideFromBottomWithSelectPopup(this, sexList);
        }
        mSelectSexPopup.showPopupWindow();
        // The listener is replaced on every show, so each selection runs the current callback.
        mSelectSexPopup.setSelectListener(new SlideFromBottomWithSelectPopup.SelectListener() {
            @Override
            public void select(String name) {
                int selectedSex;
                // Maps the label back to the code that initSex reads: the male label gives 1, and
                // anything else gives 0.
                if (name.equals("男")) {
                    selectedSex = 1;
                } else {
                    selectedSex = 0;
                }
                mSelectSexPopup.dismiss();
                // Null nickname and url make upUserInfo's success branch treat this as a gender
                // change.
                upUserInfo(selectedSex, null, null);
                showUp();
            }
        });
    }

    /**
     * 修改用户信息
     */
    private void upUserInfo(final int sex, final String nickname, final String url) {
        // Each caller changes one thing. Sex is always sent and carries the current value for name
        // and avatar edits, while the unused one of nickname and url is null.
        ApiRxMethod.upUserInfo(sex, nickname, url).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        // The subscription is registered with the base activity through
                        // addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<WeiHuPostBean> result) {
                        // Checked in this order, so a call with both url and nickname updates only
                        // the avatar. A call such as (1, null, null) reaches the gender branch and
                        // stores 1 under the SPStaticUtils key, in the global gender and in
                        // UserInfoUtil.
                        if (!TextUtils.isEmpty(url)) {
                            UserInfoUtil.setFacePhoto(url);
                            ToolsImage.loadCircularImage(WeiHuBasicInformationActivity.this, url, mCvFacePhoto);
                        } else if (!TextUtils.isEmpty(nickname)) {
                            UserInfoUtil.setNickname(nickname);
                            mTvNickName.setText(nickname);
                        } else {
                            WeiHuBasicInformationActivity.this.sex = sex;
                            initSex();
                            SPStaticUtils.put("USER_SELECTION_SEX", WeiHuBasicInformationActivity.this.sex);
                            ApiGlobalVariable.SexGlobalVariable.gender = sex;
                            UserInfoUtil.setGender(sex);
                        }
                        ToastUtils.showShort("修改成功");
                        hidePopup();
                        // LOGIN_CHANGE is posted on RxBus after every successful edit, so
                        // subscribers elsewhere can pick up the new user info.
                        RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
                    }

                    @Override
                    public void doFail(String msg) {
                        hidePopup();
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void changeNickName() {
        if (mChangeNickNamePopup == null) {
            mChangeNickNamePopup = new CommonWithEditPopup(this, "修改昵称");
        }
        mChangeNickNamePopup.showPopupWindow();
        mChangeNickNamePopup.setOnConfirmListener(new CommonWithEditPopup.OnConfirmListener() {
            @Override
            public void confirm(String str) {
                // Empty input keeps the edit popup open and sends nothing.
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showShort("请输入要修改的昵称");
                    return;
                }
                upUserInfo(sex, str, null);
                showUp();
                mChangeNickNamePopup.dismiss();
            }
        });
    }

    private void showUp() {
        if (uploadingPopup == null) {
            uploadingPopup = new WeiHuUploadingPopup(this, "上传中");
        }
        uploadingPopup.showPopupWindow();
        // Outside taps cannot close it; only hidePopup, called on each request's success or
        // failure, dismisses it.
        uploadingPopup.setOutSideDismiss(false);

    }

    private void hidePopup() {
        // Does nothing when the popup was never created or is already closed.
        if (uploadingPopup!=null&&uploadingPopup.isShowing()){
            uploadingPopup.dismiss();
        }
    }

    private void selectFacePhoto() {
        if (mSelectFacePhotoPoup == null) {
            mSelectFacePhotoPoup = new SlideFromBottomWithSelectPopup(this, selectFacePhotoList);
        }
        mSelectFacePhotoPoup.showPopupWindow();
        mSelectFacePhotoPoup.setSelectListener(new SlideFromBottomWithSelectPopup.SelectListener() {
            @Override
            public void select(String name) {
                // Any option other than the camera label opens the album.
                if (name.equals("拍照")) {
                    toTakePhoto();
                } else {
                    selectAlbum();
                }
                mSelectFacePhotoPoup.dismiss();
            }
        });
    }

    /**
     * 打开相册
     */
    private void selectAlbum() {
        PictureSelectorUtil.openAlbumOneOnActivity(this);
    }

    /**
     * 前往拍照
     */
    private void toTakePhoto() {
        PictureSelectorUtil.takePhotoOneOnActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's CHOOSE_REQUEST with RESULT_OK is handled; cancelled picks and other
        // request codes get only the base call.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used.
            LocalMedia localMedia = localMediaList.get(0);
            if (localMedia != null) {
                // The compressed file is uploaded, not the original image.
                String compressPath = localMedia.getCompressPath();
                File file = new File(compressPath);
                upFacePhoto(file);
            }
        }
    }

    private void upFacePhoto(File file) {
        // The popup opened here stays up through the follow-up upUserInfo call on success, which
        // is what closes it.
        showUp();
        ApiRxMethod.upFacePhoto(file).compose(RxUtils::toSimpleSingle)
                .subscribe(new WeiHuSingleObserver<Result<FacePhotoBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void doSuccess(Result<FacePhotoBean> result) {
                        FacePhotoBean data = result.getData();
                        // With no data in the result, the popup is closed and the avatar is left
                        // as it was.
                        if (data != null) {
                            String url = data.getUrl();
                            // The avatar is stored and displayed only after this second request
                            // also succeeds.
                            upUserInfo(sex, null, url);
                        } else {
                            hidePopup();
                        }
                    }

                    @Override
                    public void doFail(String msg) {
                        ToastUtils.showShort(msg);
                        hidePopup();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of these popups is dismissed only if it is currently showing.
        hidePopups(mSelectSexPopup);
        hidePopups(mSelectFacePhotoPoup);
        hidePopups(uploadingPopup);
    }

    private void hidePopups(BasePopupWindow popupWindow) {
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
