/*
 * Shows a member's life-track timeline as a horizontal, reverse-laid list whose data comes from
 * the view model and is handed in through initData(list, isre) or setAdapter. The static start
 * methods decide between owner and visitor mode and may show a password dialog instead of opening
 * the screen. EventBus events only set flags or queue work, and the reload or refresh they trigger
 * runs in onResume through Runnables posted to the main-thread handler. The edit path replaces
 * matching entries in the adapter data, and a later message then repaints the list. Closing and
 * back navigation are ignored during the first second after initView.
 */
package com.welvonia.affine.activity.track;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.energyNotes.EnergyNotesListActivity;
import com.welvonia.affine.activity.my.guiji.GuijiMyList1Activity;
import com.welvonia.affine.activity.my.guiji.GuijiOpenAccessActivity;
import com.welvonia.affine.activity.my.guiji.GuijiPwdDeletAndUpdaterAcitivity;
import com.welvonia.affine.activity.my.guiji.GuijiSetPwdAcitivity;
import com.welvonia.affine.adapter.LXYTrackAcapter;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.databinding.ActivityTrackBinding;
import com.welvonia.affine.eventBean.LXYTrackEventBean;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.DynamicUtils;
import com.welvonia.affine.utils.GuijiMimaDialog;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.LXYTrackVM;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LXYTrackActivity extends BaseBindingActivity<ActivityTrackBinding, LXYTrackVM> {
    public static final int GuiJIMyList_requestCode = 101;
    public static final int GuiJIMyList_resultCode_delet = 102;
    public static final int GuiJIMyList_resultCode_add = 103;

    /**
     * Member id whose track is shown, read from the "id" extra and passed on to the list, issue
     * and full-list screens.
     */
    public String id = "";
    public LXYTrackAcapter adapter;
    /**
     * True when the screen shows the signed-in member's own track; this enables the add, energy
     * and title-menu controls.
     */
    public boolean isMy = true;
    public boolean isFinish = false;
    /**
     * Time recorded in initView, which finish and onBackPressed compare against.
     */
    private long opentime;
    /**
     * Set by a LXYTrackEventBean and consumed by the next onResume, which then reloads all data.
     */
    boolean isInitData = false;
    /**
     * Set when an entry is edited, so the next onResume repaints the list unless a full reload
     * takes its place.
     */
    boolean isxiugai = false;
    /**
     * Index of the group that held the last edited entry, or -1 when no match was found; message 2
     * only repaints when this is set.
     */
    int pson = -1;
    /**
     * Message codes: 1 queues the notify task after 500 ms, 3 asks the view model to reload, and 2
     * repaints the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                postDelayed(notifyDataSetChanged, 500);
            }
            if (msg.what == 3) {

                mVm.initData();

            }
            if (msg.what == 2) {
                // The repaint happens only when an edit matched a group that is still within the
                // current data size.
                if (pson != -1)

                    if (pson < adapter.getDatas().size())

                        if (null != adapter && !isFinishing() && !isDestroyed()) {
                            // An Error thrown while notifying is caught and dropped, so the
                            // handler keeps running.
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Error error) {

                            }

                        }
            }
        }
    };

    public static void startActivity(String id) {
        // Opening one's own id goes through the same rules as the no-argument version, and any
        // other id opens in visitor mode.
        if (id.equals(SPUtils.get("member_id", ""))) {
            // With no stored phone, the own track opens directly, without the password check.
            if (TextUtils.isEmpty(PrefUtils.getMumberPhone(getActivity()))) {
                start(PrefUtils.getMumberId(getActivity()), true);
                return;
            }
            // When the password flag is "1" and a stored password exists, the password dialog is
            // shown instead of the activity.
            if (TextUtils.equals("1", SPUtils.get("member_is_pwd", "").toString()) && !TextUtils.isEmpty(SPUtils.get("member_pwd_life", "").toString())) {
                GuijiMimaDialog.diloglife(getActivity(), SPUtils.get("member_pwd_life", "").toString());
            } else {
                start(id, true);
            }
        } else {
            start(id, false);
        }
    }

    /**
     * Opens the signed-in member's own track under the same phone and password rules, using the
     * stored member id.
     */
    public static void startActivity() {
        if (TextUtils.isEmpty(PrefUtils.getMumberPhone(getActivity()))) {
            start(PrefUtils.getMumberId(getActivity()), true);
            return;
        }
        if (TextUtils.equals("1", SPUtils.get("member_is_pwd", "").toString()) && !TextUtils.isEmpty(SPUtils.get("member_pwd_life", "").toString())) {
            GuijiMimaDialog.diloglife(getActivity(), SPUtils.get("member_pwd_life", "").toString());
        } else {
            start(PrefUtils.getMumberId(getActivity()), true);
        }
    }

    /**
     * Passes id and isMy as extras; initView reads them, and isMy defaults to true when absent.
     */
    public static void start(String id, boolean isMy) {
        Intent intent = new Intent(getActivity(), LXYTrackActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isMy", isMy);
        getActivity().startActivity(intent);
    }

    private void showDialog() {
        // Popup menu anchored to the title bar's right image, with access, password and
        // energy-notes actions.
        DynamicUtils.getInstance().showPwd(LXYTrackActivity.this, mBinding.titlebar.getRight_Image(), new DynamicUtils.DyOnClickListener() {
            @Override
            public void onClickOne(View v) {
                //权限管理
                GuijiOpenAccessActivity.start(activity);
            }

            @Override
            public void onClickTwo(View v) {
                //密码管理
                String menber_one = (String) com.welvonia.affine.utils.SPUtils.get("member_is_pwd", "");
                String menber_two = (String) com.welvonia.affine.utils.SPUtils.get("member_pwd_life", "");
                // A password counts as set only when the flag equals "1" and the stored value is
                // non-empty; otherwise the set-password screen opens.
                if (TextUtils.equals("1", menber_one) && !TextUtils.isEmpty(menber_two)) {
                    /*已设置密码，进入修改或删除密码界面*/
                    GuijiPwdDeletAndUpdaterAcitivity.start(activity);
                } else {
                    /*未设置密码，进入设置密码界面*/
                    GuijiSetPwdAcitivity.start(activity);
                }

            }

            @Override
            public void onClickThree(View v) {
                EnergyNotesListActivity.start();
            }

        }, "权限管理", "密码管理", 13);
    }

    /**
     * The activity only closes once more than 1000 ms have passed since initView, so a call in the
     * first second does nothing.
     */
    @Override
    public void finish() {
        if (DateUtil.getLongTime() - opentime <= 1000)
            return;
        // Marking the activity finished makes a later edit event and an already-queued replacement
        // task do nothing.
        isFinish = true;
        if (null != adapter) {
            adapter.finish();
        }

        // Pending tasks are dropped so none of them touches the adapter after the activity closes.
        handler.removeCallbacks(thread);
        handler.removeCallbacks(initDataTask);
        handler.removeCallbacks(notifyDataSetChanged);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Uses the same 1000 ms guard as finish, so a back press in the first second is ignored.
        if (DateUtil.getLongTime() - opentime > 1000)
            super.onBackPressed();
    }

    @Override
    protected int getLayout() {
        isShowErr = true;
        topMargin = 30;
        return R.layout.activity_track;
    }

    @Override
    protected void onResume() {
        isOnPause = false;
        super.onResume();
        // A reload takes precedence over a repaint; if both flags are set, isxiugai stays true
        // until a later resume.
        if (isInitData) {
            isInitData = false;

            handler.post(initDataTask);
        } else if (isxiugai) {
            isxiugai = false;

            handler.post(notifyDataSetChanged);
        }
    }

    /**
     * The reload is deferred to the next onResume instead of running while another screen is in
     * front.
     */
    public void onEventMainThread(LXYTrackEventBean vm) {
        isInitData = true;

    }

    //编辑了某日志
    public void onEventMainThread(GuijiListBean.DataBean bean) {
        // Posts the replacement task at once and leaves the repaint to onResume through isxiugai;
        // pson is reset so a stale index is not reused.
        if (!isFinish) {
            isxiugai = true;
            thread.setBean(bean);
            pson = -1;

            handler.post(thread);
        }
    }

    public boolean isOnPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        // The notify and reload tasks also check isOnPause, so one that is already queued does
        // nothing while the screen is paused.
        isOnPause = true;
        handler.removeCallbacks(thread);
        handler.removeCallbacks(initDataTask);
        handler.removeCallbacks(notifyDataSetChanged);
    }

    /**
     * A Thread subclass that is only posted to the handler as a Runnable, so its run method
     * executes on the main thread and carries the edited bean.
     */
    class MyThread extends Thread {
        GuijiListBean.DataBean bean;

        public void setBean(GuijiListBean.DataBean bean) {
            this.bean = bean;
        }
    }
    MyThread thread = new MyThread() {
        @Override
        public void run() {
            super.run();
            // The edit is skipped once the activity is closing, or when no bean was set.
            if (isFinish || isDestroyed() || isFinishing())
                return;

            if (bean == null)
                return;
            List<ArrayList<GuijiListBean.DataBean>> lists = adapter.getDatas();

            // Every group is scanned and each entry with the same life_id is replaced; pson ends
            // at the last matching group, so with groups [[a,b],[c]] and c edited, pson becomes 1.
            for (int i = 0; i < lists.size(); i++) {
                ArrayList<GuijiListBean.DataBean> list = lists.get(i);
                for (int j = 0; j < list.size(); j++) {
                    GuijiListBean.DataBean mBean = list.get(j);
                    if (mBean.getLife_id().equals(bean.getLife_id())) {
                        list.set(j, bean);
                        pson = i;
                    }
                }
            }


        }

    };

    MyThread notifyDataSetChanged = new MyThread() {
        @Override
        public void run() {
            super.run();
            // Sends message 2 rather than notifying directly, so the range checks in the handler
            // apply.
            if (isOnPause)
                return;
            Message msg = Message.obtain(handler);
            msg.what = 2;
            handler.sendMessage(msg);

        }
    };

    MyThread initDataTask = new MyThread() {
        @Override
        public void run() {
            super.run();
            if (isOnPause)
                return;
            Message msg = Message.obtain(handler);
            msg.what = 3;
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void initView() {

        // Starts the one-second window in which finish and back presses are ignored.
        opentime = DateUtil.getLongTime();
        setStatusBar(true);
        // Registration is guarded so that running initView again does not register twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        isMy = getIntent().getBooleanExtra("isMy", true);
        id = getIntent().getStringExtra("id");
        if (isMy) {
            mBinding.ivAdd.setVisibility(View.VISIBLE);
            mBinding.llEnergy.setVisibility(View.VISIBLE);
            mBinding.titlebar.setShow_right_imag(true);
            mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                    showDialog();
                }
            });
            mBinding.titlebar.setTitle_text("人生轨迹");
        } else {
            mBinding.titlebar.setTitle_text("ta的人生轨迹");
            mBinding.titlebar.setShow_right_imag(false);
            mBinding.ivAdd.setVisibility(View.GONE);
            mBinding.llEnergy.setVisibility(View.GONE);

        }
        mBinding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuijiMyList1Activity.start(LXYTrackActivity.this, id, "");
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);

        // A horizontal layout with reverse layout and stack-from-end set together controls which
        // end of the row the first items appear at.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        mBinding.rvList.setLayoutManager(manager);
        initRecycleData(mBinding.rvList);
        mBinding.tvQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuijiOpenAccessActivity.start(activity);
            }
        });
        mBinding.tvPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String menber_one = (String) SPUtils.get("member_is_pwd", "");
                String menber_two = (String) SPUtils.get("member_pwd_life", "");
                if (TextUtils.equals("1", menber_one) && !TextUtils.isEmpty(menber_two)) {
                    /*已设置密码，进入修改或删除密码界面*/
                    GuijiPwdDeletAndUpdaterAcitivity.start(activity);
                } else {
                    /*未设置密码，进入设置密码界面*/
                    GuijiSetPwdAcitivity.start(activity);
                }
            }
        });

        mBinding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button and the empty-state button both open the issue screen for the
                // same id.
                LXYTrackIssueActivity.startActivity(id);

            }
        });
        mBinding.tvErrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LXYTrackIssueActivity.startActivity(id);

            }
        });
        mBinding.llEnergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnergyNotesListActivity.start();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {

        mVm.initData();
    }


    @Override
    protected LXYTrackVM getMVm() {
        return new LXYTrackVM(this, this);
    }


    /**
     * On the first call, only an empty adapter is created and attached; on later calls the list
     * goes to setmDatas, and this is skipped once the activity is finishing or destroyed.
     */
    public void initData(ArrayList<GuijiListBean.DataBean> list, boolean isre) {
        if (adapter == null) {
            adapter = new LXYTrackAcapter(this, new ArrayList<>(), this);
            mBinding.rvList.setAdapter(adapter);
        } else {
            if (isDestroyed() || isFinishing())
                return;
            adapter.setmDatas(mBinding.rvList, list, isre);

        }
    }

    public void setAdapter(ArrayList<GuijiListBean.DataBean> list, boolean isre) {
        // An empty list shows the error panel and hides both "all" and add; a non-empty list shows
        // "all" and shows add only in owner mode.
        if (list.size() == 0) {
            mBinding.tvAll.setVisibility(View.GONE);
            mBinding.rlErr.setVisibility(View.VISIBLE);

            mBinding.ivAdd.setVisibility(View.GONE);


        } else {
            mBinding.tvAll.setVisibility(View.VISIBLE);
            mBinding.rlErr.setVisibility(View.GONE);
            if (isMy) {
                mBinding.ivAdd.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivAdd.setVisibility(View.GONE);

            }
        }
        // The adapter is handled the same way as in initData: it is created empty on the first
        // call and filled on later calls.
        if (adapter == null) {
            adapter = new LXYTrackAcapter(this, new ArrayList<>(), this);
            mBinding.rvList.setAdapter(adapter);
        } else {
            if (isDestroyed() || isFinishing())
                return;
            adapter.setmDatas(mBinding.rvList, list, isre);

        }
    }

    void initRecycleData(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (null == manager)
                    return;
                if (manager instanceof LinearLayoutManager) {

                    ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
                    int lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // Every scroll event passes the last visible position to the view model, which
                    // decides whether to load more.
                    mVm.lodingmore(lastPosition);
                }


            }
        });

    }
}
