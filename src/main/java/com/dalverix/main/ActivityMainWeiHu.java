/*
 * Hosts four tab fragments and a slide-up edit bar for the bookshelf, and runs server calls while
 * it is alive. createView reads whether the user arrived from sex selection, builds and adds the
 * fragments, subscribes to RxBus events and wires the edit bar's clicks; onResume checks for app
 * updates. RxBus events switch tabs, drive the edit bar (show, hide, selected count) and upload
 * reading rewards through ApiRxMethod. Every subscription and request goes into
 * compositeDisposable, which unsubscribe disposes in onDestroy. The back key first closes the edit
 * bar, and otherwise needs a second press within two seconds to finish all activities.
 */
package com.dalverix.main;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverix.book.city.fragment.BookCityFragmentWeiHu;
import com.dalverix.book.shelf.WeiHuCommonBookShelfFragment;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.api.ApiRxMethod;
import com.dalverix.common.base.WeiHuCommonBaseActivity;
import com.dalverix.common.event.ShowShelfBottomEvent;
import com.dalverix.common.model.bean.EveryDayReadDataBean;
import com.dalverix.common.model.bean.VersionBean;
import com.dalverix.common.model.bean.WeiHuPostBean;
import com.dalverix.common.model.bean.rxbean.ReadGoldRxBean;
import com.dalverix.common.model.local.EveryDayReadDataRepository;
import com.dalverix.common.model.rxhttp.Result;
import com.dalverix.common.model.rxhttp.WeiHuSingleObserver;
import com.dalverix.common.tools.ForceUpdateParserTool;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.tools.UpdateParserTool;
import com.dalverix.common.whutils.RxUtils;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.NovelFileUtils;
import com.dalverix.my.WeiHuCommonMyFragment;
import com.dalverix.welfare.WeiHuWelfareFragment;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xupdate.XUpdate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * The activity is also the click listener, so the tab buttons, the select-all label and the delete
 * area all route through onClick.
 */
public class ActivityMainWeiHu extends WeiHuCommonBaseActivity implements View.OnClickListener {

    private RadioButton radioButtonTab1;
    private RadioButton radioButtonTab2;
    private RadioButton radioButtonTab3;
    private RadioButton radioButtonTab4;
    /**
     * Index order that every index below relies on: 0 BookCityFragmentWeiHu, 1
     * WeiHuCommonBookShelfFragment, 2 WeiHuWelfareFragment, 3 WeiHuCommonMyFragment.
     */
    private ArrayList<Fragment> fragmentArray;
    private boolean isFromSelectSex;
    /**
     * Static, so it outlives this instance. It is set to 1 only when arriving from sex selection
     * and is reset to 0 right after the fragments are added.
     */
    private static int SHOW_INDEX = 0;


    private View mBottomView;
    private TextView mTvSelectAll;
    private TextView mTvDelete;
    private RelativeLayout mRlDelete;
    /**
     * Mirrors the select-all label, and is kept in sync by the count event, changeSelectAllUi and
     * initBottomAnimation.
     */
    private boolean isSelectAll = false;

    /**
     * True while the edit bar is slid up; onKeyDown uses it to decide what back does.
     */
    private boolean isBottomViewShow = false;
    @Override
    protected int bindLayoutId() {
        return R.layout.activity_main_wei_hu;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Extras may be absent, for example when this screen is started without any, which leaves
        // isFromSelectSex false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromSelectSex = bundle.getBoolean("is_from_select_sex", false);
        }
        // Order matters here, because initView finds the edit-bar views that the RxBus handlers
        // and initOnClick then use.
        initView();
        initRxBus();
        initOnClick();
    }

    //普通检查更新
    private void commonUp(){
        // Optional update, using the UpdateParserTool parser with background download allowed.
        XUpdate.newBuild(this)
                .updateUrl("http://203.0.113.10:8080/user/app_info.do")
                .updateParser(new UpdateParserTool())
                .supportBackgroundUpdate(true)
                .update();
    }
    //强制检查更新
    private void forceUp(){
        // Forced update, using ForceUpdateParserTool without the background option.
        XUpdate.newBuild(this)
                .updateUrl("http://203.0.113.10:8080/user/app_info.do")
                .updateParser(new ForceUpdateParserTool())
                .update();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but initIsUpDate returns at once after isUp has been set.
        initIsUpDate();
    }

    private void initView() {
        if (isFromSelectSex) {
            SHOW_INDEX = 1;
        }
        setTabLayoutSelectedListener();
        mBottomView = findViewById(R.id.ll_book_shelf_bottom);
        mTvSelectAll = findViewById(R.id.tv_book_shelf_bottom_all);
        mTvDelete = findViewById(R.id.tv_book_shelf_bottom_del_num);
        mRlDelete = findViewById(R.id.rl_book_shelf_bottom_del);
        // A zero-duration slide moves the edit bar down by dp_60 so it starts hidden, and it also
        // resets the bar's labels.
        initBottomAnimation(0);
    }

    private void initOnClick() {
        mTvSelectAll.setOnClickListener(this);
        mRlDelete.setOnClickListener(this);
    }

    private void initRxBus() {
        initRxBottomEvent();
        addDisposable(RxBus
                .getInstance()
                .toObservable(ApiRxBusEnum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRxBusEnum>() {
                    @Override
                    public void accept(ApiRxBusEnum bookshelf_bottom_event) {
                        // Only TO_READING_BOOKS is acted on. It behaves like a tap on tab 2, which
                        // shows fragment index 0.
                        switch (bookshelf_bottom_event) {
                            case TO_READING_BOOKS:
                                onClick(radioButtonTab2);
                                break;
                            default:
                                break;
                        }
                    }
                }));
        initRxGold();
    }

    /**
     * 监听书架刷新是否全选和减少
     */
    private void initRxBottomEvent() {
        addDisposable(RxBus.getInstance().toObservable(ShowShelfBottomEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShowShelfBottomEvent>() {
                    @Override
                    public void accept(ShowShelfBottomEvent bean) throws Exception {
                      // Event codes: 0 slides the bar up; 1 slides it down over 500 ms and resets
                      // it; 2 updates the selected count. Any other value is ignored.
                      int event = bean.getEvent();
                      if (event == 0) {
                          showBottomAnimation();
                      } else if (event == 1) {
                          initBottomAnimation(500);
                      } else if (event == 2) {
                          String num = "(" + bean.getNum() + ")";
                          // Example: with 3 of 3 selected, the bar shows "(3)" and the cancel
                          // label. Dropping to 2 of 3 clears isSelectAll and restores the
                          // select-all label. If isSelectAll is already false, the label is left
                          // as it is.
                          if (bean.getNum() == bean.getAllNum()) {
                              isSelectAll = true;
                              mTvSelectAll.setText(getString(R.string.cancel_select));
                          } else if (isSelectAll){
                              isSelectAll = false;
                              mTvSelectAll.setText(getString(R.string.select_all));
                          }
                          mTvDelete.setText(num);
                      }
                    }
                }));
    }

    /**
     * 监听获得金币BUS
     */
    private void initRxGold() {
        addDisposable(RxBus
                .getInstance()
                .toObservable(ReadGoldRxBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReadGoldRxBean>() {
                    @Override
                    public void accept(ReadGoldRxBean readGoldRxBean) {
                        //获取数据库数据
                        EveryDayReadDataBean localDayRead = EveryDayReadDataRepository.getInstance().getTodayReadData(NovelFileUtils.getTodayZeroPointTimestamps());
                        //上传连续阅读时长
                        toUpReadTime(readGoldRxBean);
                        //已得到最大余额 或者 要获取的钱不大于0
                        if (localDayRead.getGetEnoughGold() || readGoldRxBean.getAddGoldNum() <= 0){
                            // The read-time upload above has already been sent before this check,
                            // so it goes out even when the gold upload is skipped.
                            return;
                        }
                        //上传金币
                        toUpReadGold(readGoldRxBean, localDayRead);
                    }
                }));
    }

    /**
     * 上传阅读获得金币
     *
     * @param readGoldRxBean   ReadGoldRxBean bus
     * @param localDayRead EveryDayReadDataBean 数据库数据
     */
    private void toUpReadGold(ReadGoldRxBean readGoldRxBean, EveryDayReadDataBean localDayRead) {
        //已得到最大余额
        if (localDayRead.getGetEnoughGold()){
            // Repeats the caller's check, so this method stops on its own when the day's limit is
            // already recorded.
            return;
        }
        // The amount is sent as a string, so 20 gold becomes "20", under the label "阅读" with type
        // 1.
        Single<Result<WeiHuPostBean>> singleResult = ApiRxMethod.addGoldOrCash(UserInfoUtil.getUserId(), readGoldRxBean.getAddGoldNum() + "",
                "阅读", 1)
                .compose(RxUtils::toSimpleSingle);
        singleResult.subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {

            @Override
            public void doOnSubscribe(Disposable disposable) {
                // Keeping the disposable lets unsubscribe in onDestroy also cancel an unfinished
                // request.
                addDisposable(disposable);
            }

            @Override
            public void doSuccess(Result<WeiHuPostBean> weiHuPostBeanResult) {
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
            }

            @Override
            public void doFailStatus(int code) {
                // Status code 1 is treated as the daily limit and stored in the local record, so
                // later ReadGoldRxBean events stop at the check in initRxGold without sending a
                // request.
                if (code == 1) {
                    //已得到最大余额
                    EveryDayReadDataRepository.getInstance().setGetEnoughGold();
                }
            }

            @Override
            public void doFail(String msg) {

            }
        });
    }

    /**
     * 上传最大连续阅读上传金币
     * @param readGoldRxBean
     */
    private void toUpReadTime(ReadGoldRxBean readGoldRxBean){
        // Zero means there is no continuous reading time to report, so no request is made.
        if (readGoldRxBean.getReadTime()  == 0){
            return;
        }
        Single<Result<WeiHuPostBean>> singleResult = ApiRxMethod.addGoldOrCash(UserInfoUtil.getUserId(), readGoldRxBean.getReadTime() + "",
                "连续阅读", 1)
                .compose(RxUtils::toSimpleSingle);
        singleResult.subscribe(new WeiHuSingleObserver<Result<WeiHuPostBean>>() {

            @Override
            public void doOnSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void doSuccess(Result<WeiHuPostBean> weiHuPostBeanResult) {
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
            }

            @Override
            public void doFailStatus(int code) {
                // Unlike toUpReadGold, LOGIN_CHANGE is posted on a failure status as well as on
                // success.
                RxBus.getInstance().post(ApiRxBusEnum.LOGIN_CHANGE);
            }

            @Override
            public void doFail(String msg) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and disposes all subscriptions and pending requests. Once the
        // container has been set to null, addDisposable throws.
        unsubscribe();
    }


    private void setTabLayoutSelectedListener() {
        radioButtonTab1 = findViewById(R.id.radio_button_tab1);
        radioButtonTab2 = findViewById(R.id.radio_button_tab2);
        radioButtonTab3 = findViewById(R.id.radio_button_tab3);
        radioButtonTab4 = findViewById(R.id.radio_button_tab4);

        radioButtonTab1.setOnClickListener(this);
        radioButtonTab2.setOnClickListener(this);
        radioButtonTab3.setOnClickListener(this);
        radioButtonTab4.setOnClickListener(this);

        //创建各标签页Fragment
        fragmentArray = new ArrayList<>();
        WeiHuCommonBookShelfFragment weiHuCommonBookShelfFragment = new WeiHuCommonBookShelfFragment();
        if (isFromSelectSex) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_select_sex", true);
            weiHuCommonBookShelfFragment.setArguments(bundle);
        }
        fragmentArray.add(new BookCityFragmentWeiHu());
        fragmentArray.add(weiHuCommonBookShelfFragment);
        fragmentArray.add(new WeiHuWelfareFragment());
        fragmentArray.add(new WeiHuCommonMyFragment());
        // SHOW_INDEX picks which fragment FragmentUtils shows first: 1 (the bookshelf) after sex
        // selection, otherwise 0.
        FragmentUtils.add(getSupportFragmentManager(), fragmentArray, R.id.fragment, SHOW_INDEX);
        // The matching tab is then clicked so the tab selection agrees with the shown fragment:
        // index 0 belongs to tab 2 and index 1 to tab 1.
        if (SHOW_INDEX == 0) {
            onClick(radioButtonTab2);
        } else if (SHOW_INDEX == 1) {
            onClick(radioButtonTab1);
        }
        // Both values are reset so a later creation of this screen starts on index 0 unless the
        // extra is passed again.
        SHOW_INDEX = 0;
        isFromSelectSex = false;
    }


    private void showBottomAnimation() {
        // dp_60 is the slide distance, and the bar moves from that offset back to 0 over 500 ms.
        float bottomHigh = getResources().getDimension(com.dalverix.common.R.dimen.dp_60);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomView, "translationY", bottomHigh, 0);
        animator.setDuration(500);
        animator.start();
        isBottomViewShow = true;
    }


    /**
     * A time of 0 snaps the bar down without animation, as initView does, while 500 animates it.
     * The method also resets the labels and the select-all state.
     */
    private void initBottomAnimation(int time) {
        float bottomHigh = getResources().getDimension(com.dalverix.common.R.dimen.dp_60);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomView, "translationY", 0, bottomHigh);
        animator.setDuration(time);
        animator.start();
        isBottomViewShow = false;
        mTvSelectAll.setText("全选");
        mTvDelete.setText("(0)");
        isSelectAll = false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.radio_button_tab1) {
            // Tab 1 shows index 1 and tab 2 shows index 0, so tab numbers and fragment indexes do
            // not line up one to one.
            FragmentUtils.showHide(1, fragmentArray);
            radioButtonTab2.setSelected(false);
            radioButtonTab3.setSelected(false);
            radioButtonTab4.setSelected(false);
            radioButtonTab1.setSelected(true);
        } else if (i == R.id.radio_button_tab2) {
            FragmentUtils.showHide(0, fragmentArray);
            radioButtonTab2.setSelected(true);
            radioButtonTab3.setSelected(false);
            radioButtonTab4.setSelected(false);
            radioButtonTab1.setSelected(false);
        } else if (i == R.id.radio_button_tab3) {
            FragmentUtils.showHide(2, fragmentArray);
            radioButtonTab2.setSelected(false);
            radioButtonTab3.setSelected(true);
            radioButtonTab4.setSelected(false);
            radioButtonTab1.setSelected(false);
        } else if (i == R.id.radio_button_tab4) {
            FragmentUtils.showHide(3, fragmentArray);
            radioButtonTab2.setSelected(false);
            radioButtonTab3.setSelected(false);
            radioButtonTab4.setSelected(true);
            radioButtonTab1.setSelected(false);
        }
        // Guards the cast below, which assumes index 1 holds the bookshelf fragment.
        if (fragmentArray.size() == 0) {
            return;
        }
        WeiHuCommonBookShelfFragment fragment = (WeiHuCommonBookShelfFragment) fragmentArray.get(1);
        if (i == R.id.rl_book_shelf_bottom_del) {
            fragment.toShowIsDeleteSelect();

        } else if (i == R.id.tv_book_shelf_bottom_all) {
            // The label and flag flip first, then the new value is passed to the fragment so both
            // agree.
            changeSelectAllUi();
            fragment.isSelectAll(isSelectAll);
        }
    }

    private void changeSelectAllUi() {
        isSelectAll = !isSelectAll;
        //全选 点击
        if (isSelectAll) {
            mTvSelectAll.setText(getString(R.string.cancel_select));
        } else {
            mTvSelectAll.setText(getString(R.string.select_all));
        }
    }


    /**
     * 隐藏底部
     */
    private void keyHide() {
        // Same guard and same index-1 assumption as in onClick.
        if (fragmentArray.size() == 0) {
            return;
        }
        WeiHuCommonBookShelfFragment fragment = (WeiHuCommonBookShelfFragment) fragmentArray.get(1);
        // Tells the bookshelf to leave its edit state, matching the bar that onKeyDown has just
        // slid down.
        fragment.bottomViewUiChange(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else if (isBottomViewShow) {
            initBottomAnimation(500);
            keyHide();
            return false;
        } else {
            exitApp();
            return true;
        }
    }


    private long mExitTime;
    private static final int EXIT_TIME = 2000;

    private void exitApp() {
        // mExitTime starts at 0, so the first press always shows the toast. Example: two presses
        // 1500 ms apart finish all activities, while presses 2500 ms apart show the toast again
        // and restart the window.
        if (System.currentTimeMillis() - mExitTime > EXIT_TIME) {
            ToastUtils.showShort("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityUtils.finishAllActivities();
        }

    }

    public void unsubscribe() {
        // Throws if an earlier call has already set the field to null.
        if (compositeDisposable == null) {
            throw new IllegalStateException(
                    "remove should not be called after onDestroy");
        }
        // Disposes and clears the container only when at least one subscription was added; an
        // empty container is left in place.
        if (compositeDisposable != null && compositeDisposable.size() != 0) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
    /**
     * Holds every RxBus subscription and request made by this screen, and becomes null once
     * unsubscribe disposes it.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Always returns true, and throws once the container has been cleared.
     */
    public boolean addDisposable(Disposable disposable) {
        if (compositeDisposable == null)
            throw new IllegalStateException(
                    "addUtilStop should be called between onStart and onStop");
        compositeDisposable.add(disposable);
        return true;
    }


    /**
     * Set once this instance needs no further update prompt. It stays false after a forced update,
     * so each resume checks again.
     */
    private boolean isUp = false;
    private void initIsUpDate(){
        if (isUp) return;

        Single<Result<VersionBean>> singleResult = ApiRxMethod.getVersionInfo()
                .compose(RxUtils::toSimpleSingle);
        singleResult.subscribe(new WeiHuSingleObserver<Result<VersionBean>>() {

            @Override
            public void doOnSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void doSuccess(Result<VersionBean> versionBeanResult) {
                VersionBean data = versionBeanResult.getData();
                if (data == null){
                    return;
                }
                // The download link is saved only when the server sends a non-empty value.
                if (!TextUtils.isEmpty(data.getDownload_html())){
                    //保存 下载URL
                    SPStaticUtils.put("LOAD_URL ",data.getDownload_html());
                }

                int versionCode = AppUtils.getAppVersionCode();
                // Example: with installed version code 5 and server version_num 6, an is_force of
                // 0 shows the optional update and stops further checks. Any other is_force forces
                // the update and leaves isUp false, so the next onResume repeats it.
                if (versionCode >= data.getVersion_num()){
                    //当前版本最新
                    isUp = true;
                } else if (data.getIs_force() == 0){
                    //普通版本更新
                    commonUp();
                    isUp = true;
                } else {
                    //强制版本更新
                    forceUp();
                }
            }

            @Override
            public void doFail(String msg) {
                // isUp stays false, so the next onResume asks again; asking again at once looped
                // while offline.
            }
        });
    }

    @Override
    protected FragmentActivity getActivity() {
        return this;
    }

}
