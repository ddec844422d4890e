/*
 * Shows a full-screen voice-message conversation with one member and lets the user record and send
 * clips by holding a button. LXYRecordUtils records on a single-thread executor and reports
 * through mHandler; message 100 adds a local placeholder item and hands the clip to the nested
 * view model. The view model uploads the file through AliUploadUtils, posts its key to
 * /Talk/getAddvoice, and reloads the history from /Talk/getMembertalk, which comes back through
 * setData. Items sent but not yet confirmed are kept in dialogCommunicationBeanList so a reload
 * can put them back in front of the server data.
 */
package com.welvonia.affine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.CommunicationAdapter;
import com.welvonia.affine.bean.DialogCommunicationBean;
import com.welvonia.affine.bean.VoiceNewsBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.DialogFragmentAvoiceBinding;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.LXYRecordUtils;
import com.welvonia.affine.utils.Play;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.viewmodle.BaseVM;
import com.welvonia.affine.voce.FileBean;
import com.welvonia.affine.widget.ToastUtil;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DialogFragmentAVoiceList extends DialogFragment implements DialogInterface.OnKeyListener {

    DialogFragmentAvoiceBinding mBinding;
    CommunicationAdapter adapter;
    DialogFragmentCommunicationVM mVm;
    /**
     * getLocationOnScreen fills only the first two slots, so location[1] holds the record button's
     * top edge on screen; the touch handler compares raw Y against it to detect a slide-up cancel.
     */
    int[] location = new int[]{0, 0, 0, 0};
    View view;
    String id;
    String name, imgurl;
    /**
     * Replaced by the recorder's finish callback, then read when message 100 arrives, so it always
     * describes the most recently finished clip.
     */
    FileBean AudioBean = new FileBean();
    private ExecutorService mExecutorService;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the fragment; the recorder posts its results here and errRomeItem also posts through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The handler only sends a clip that has a file path; addItem may return null
                    // when no adapter exists yet, and the clip is still sent without a
                    // placeholder.
                    if (!TextUtils.isEmpty(AudioBean.getFile())) {
                        LogUtils.e(AudioBean.getFile());
                        try {
                            // Integer division turns the file length into whole units, so a length
                            // of 3500 is sent as "3".
                            mVm.send(AudioBean, ((int) (AudioBean.getFileLength() / 1000)) + "", addItem());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 101:
                    com.welvonia.affine.utils.T.showToast(getString(R.string.record_fail));
                    break;
                case 102:
                    com.welvonia.affine.utils.T.showToast(getString(R.string.time_too_short));
                    break;
                case 103:
                    com.welvonia.affine.utils.T.showToast(getString(R.string.play_over));
                    break;
                case 104:
                    com.welvonia.affine.utils.T.showToast(getString(R.string.play_error));
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The isRegistered check stops a second register call if the view is created again while
        // the instance is still subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_avoice, container, false);
        view = mBinding.getRoot();
        // getArguments() is assumed non-null, so the fragment must be built through newInstance.
        id = getArguments().getString("id");
        name = getArguments().getString("name");
        imgurl = getArguments().getString("imgurl");
        mVm = new DialogFragmentCommunicationVM(getActivity(), this, id);
        // Routes dialog key events to onKey so Back closes the dialog through the overridden
        // dismiss.
        getDialog().setOnKeyListener(this);
        initView();
        initData();
        return view;
    }

    @Override
    public void dismiss() {
        // Playback is paused and the instance is posted on the bus before unregistering, so other
        // subscribers learn the dialog closed; onDestroyView checks isRegistered, so the second
        // unregister is skipped.
        Play.onPause();
        EventBus.getDefault().post(this);
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Shuts down the recorder's executor so its worker thread ends with the view; initView
        // creates a new one if the view is rebuilt.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        super.onDestroyView();
    }

    /**
     * The bus calls this on the main thread for each VoiceNewsBean; only news from the member in
     * this dialog triggers a reload, with isRefresh true so pending items are kept.
     */
    public void onEventMainThread(VoiceNewsBean event) {
        if (id.equals(event.member_id)) {
            mVm.refresh(true);
        }
    }

    private void initView() {
        AnimationDrawable animationDrawable = (AnimationDrawable) mBinding.myBox.getBackground();
        animationDrawable.start();
        // These are static fields of ClassicsHeader, so the labels change for every header in the
        // app, not just this dialog.
        ClassicsHeader.REFRESH_HEADER_PULLING = "查看更多";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放加载";
        // Only pull-down is enabled; in this reversed list it loads older history through
        // loading(), so the load-more path to refresh() stays unused.
        mBinding.smart.setEnableLoadMore(false);
        mBinding.recycler.setNestedScrollingEnabled(false);
        adapter = null;
        // A new single-thread executor per view; the recorder gets it together with mHandler for
        // its background work.
        mExecutorService = Executors.newSingleThreadExecutor();
        utils = new LXYRecordUtils(getActivity(), mHandler, mExecutorService, new LXYRecordUtils.FinishiRecordlistener() {
            @Override
            public void finishi(FileBean Bean) {
                AudioBean = Bean;
            }
        });
        mBinding.progressSmall.initView(600, 12, getResources().getColor(R.color.red_E8493d));
        utils.setOnTimeCallBack(new LXYRecordUtils.OnTimeCallBack() {
            @Override
            public void onTime(int time) {
                // The recorder reports time in ticks; progress uses tick+1 and the label shows
                // tick/10, so tick 35 shows 3''.
                mBinding.progressSmall.setProgre(time + 1);
                mBinding.tvTime.setText(time / 10 + "''");
                LogUtils.e("time=" + time);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // When the recorder reports a stop, it finishes the clip like a normal release and
                // resets the button, hint and timer.
                utils.stopRecord();
                utils.finishiRecord();
                mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                mBinding.tvText.setText("按住说话");
                mBinding.tvText.setTextColor(getResources().getColor(R.color.gray888));
                mBinding.llTost.setVisibility(View.GONE);
                mBinding.progressSmall.setProgre(0);
                mBinding.myBox.setVisibility(View.GONE);
                mBinding.tvTime.setText("0''");
            }
        });
        // Reverse layout puts item 0 at the bottom, which is why new items are inserted at index 0
        // and the scroll view is then scrolled to its end.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVm.refresh();
            }
        });
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVm.loading();
            }
        });
        // Press starts recording, move toggles the cancel hint, release above the button discards,
        // release elsewhere finishes and sends, and cancel discards.
        mBinding.progressSmall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Stores the button position at press time, which later move and release
                        // events use to tell whether the finger slid above it.
                        view.getLocationOnScreen(location);
                        utils.startRecord();
                        mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                        mBinding.tvText.setText("录音中..");
                        mBinding.llTost.setVisibility(View.VISIBLE);
                        mBinding.myBox.setVisibility(View.VISIBLE);
                        // Scrolls to the newest message only when the list has items, so recording
                        // starts with the latest messages in view.
                        if (mVm.list.size() != 0) {
                            mBinding.netscroll.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.netscroll.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                        // Stops any playing clip so playback does not overlap the new recording.
                        Play.onPause();
                    }

                    break;
                    case MotionEvent.ACTION_UP: {
                        // Released above the button: discard the recording
                        if (motionEvent.getRawY() < location[1]) {
                            utils.stopRecord();
                        } else {
                            utils.stopRecord();
                            utils.finishiRecord();
                        }
                        mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                        mBinding.tvText.setText("按住说话");
                        mBinding.tvText.setTextColor(getResources().getColor(R.color.gray888));
                        mBinding.llTost.setVisibility(View.GONE);
                        mBinding.progressSmall.setProgre(0);
                        mBinding.myBox.setVisibility(View.GONE);
                        mBinding.tvTime.setText("0''");
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // The same threshold as on release: above the button's top edge shows the
                        // red "release to cancel" state, otherwise the normal recording state.
                        if (motionEvent.getRawY() < location[1]) {
                            mBinding.progressSmall.setImageResource(R.mipmap.voic_delect);
                            mBinding.tvText.setText("松手取消");
                            mBinding.titleTost.setTextColor(getResources().getColor(R.color.red_E8493d));
                            mBinding.tvText.setTextColor(getResources().getColor(R.color.red_E8493d));
                            mBinding.tvText.setText("松开手指取消发送");
                        } else {
                            mBinding.tvText.setText("录音中..");
                            mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                            mBinding.tvText.setTextColor(getResources().getColor(R.color.gray888));
                            mBinding.titleTost.setTextColor(getResources().getColor(R.color.gray333));
                            mBinding.tvText.setText("手指上滑取消发送");
                            mBinding.myBox.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    // A cancelled gesture stops the recorder without finishing, so no clip is
                    // sent.
                    case MotionEvent.ACTION_CANCEL: {
                        utils.stopRecord();
                        mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                        mBinding.tvText.setText("按住说话");
                        mBinding.tvText.setTextColor(getResources().getColor(R.color.gray888));
                        mBinding.llTost.setVisibility(View.GONE);
                        mBinding.myBox.setVisibility(View.GONE);
                        mBinding.progressSmall.setProgre(0);
                        mBinding.tvTime.setText("0''");
                        break;
                    }
                    default:
                        break;
                }
                // Consuming every event keeps the move and up events coming to this view for the
                // whole gesture.
                return true;
            }
        });
        // A tap on the root, outside the content, closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.tvName.setText("您正在和" + name + "通话");
        // The empty listener makes the panel clickable, so taps inside it are consumed and do not
        // fall through to the root, which would dismiss.
        mBinding.llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mBinding.meBagImageView.setUrl(imgurl);
    }

    /**
     * Placeholders for sent clips that the server has not yet confirmed, newest first; setData
     * puts them back in front of the server data on a refresh reload.
     */
    List<DialogCommunicationBean> dialogCommunicationBeanList = new ArrayList<>();

    /**
     * Used after the server accepts the clip: only the pending list is changed, because the reload
     * that follows rebuilds the visible list.
     */
    public void romeItem(DialogCommunicationBean bean) {
        dialogCommunicationBeanList.remove(bean);
    }

    /**
     * Called after an upload or send failure; posting to mHandler makes the pending list and the
     * adapter change on the handler's thread, removing the placeholder from both.
     */
    public void errRomeItem(final DialogCommunicationBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dialogCommunicationBeanList.remove(bean);
                if (adapter != null) {
                    LogUtils.e("tag1", "" + adapter.getDatas().size());
                    adapter.getDatas().remove(bean);
                    LogUtils.e("tag", "" + adapter.getDatas().size());
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Inserts a placeholder for the clip in AudioBean at the bottom of the chat and records it as
     * pending; it returns null and adds nothing until setData has created the adapter.
     */
    public DialogCommunicationBean addItem() {
        DialogCommunicationBean bean = null;
        if (adapter != null && adapter.mDatas != null) {
            bean = new DialogCommunicationBean("", PrefUtils.getMumberId(QinHeApp.getContext()), id, AudioBean.getFile(), "" + AudioBean.getFileLength() / 1000, DateUtil.getTime(), "0", 0, true);
            adapter.mDatas.add(0, bean);
            adapter.notifyDataSetChanged();
            mBinding.netscroll.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.netscroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            dialogCommunicationBeanList.add(0, bean);
        }
        return bean;
    }

    LXYRecordUtils utils;

    private void initData() {
        mVm.initData();
    }

    int llheight = 0;

    /**
     * Receives the view model's list, which each request fills in place; the first call creates
     * the adapter, and later calls pick a scroll behaviour from mVm.isRefresh.
     */
    public void setData(List list) {
        if (adapter == null) {
            // The list stays invisible until the posted scroll has moved to the bottom, so the
            // first page is never shown at the top and then jumps.
            mBinding.recycler.setVisibility(View.INVISIBLE);
            adapter = new CommunicationAdapter(getActivity(), list);
            mBinding.recycler.setAdapter(adapter);
            mBinding.netscroll.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.netscroll.scrollTo(0, mBinding.llList.getMeasuredHeight());
                    mBinding.recycler.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Height before the change, read before notifyDataSetChanged so the posted task can
            // measure how much the content grew.
            llheight = mBinding.llList.getMeasuredHeight();
            if (mVm.isRefresh) {
                // Pending placeholders go back in at index 0, the bottom, because the server reply
                // does not yet include them.
                list.addAll(0, dialogCommunicationBeanList);
                adapter.notifyDataSetChanged();
                mBinding.netscroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.netscroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
                // Keep the current position after older messages were prepended
                mBinding.netscroll.post(new Runnable() {
                    @Override
                    public void run() {
                        // Older messages are added above, so scrolling by the growth keeps the old
                        // view in place: from 1200 to 2000 scrolls to 800.
                        int llheight1 = mBinding.llList.getMeasuredHeight();
                        int y = llheight1 - llheight;
                        mBinding.netscroll.scrollTo(0, y);
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = getDialog().getWindow();
            // A transparent background and MATCH_PARENT in both dimensions let the layout fill the
            // whole screen.
            win.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
    }

    /**
     * The only place the id, name and imgurl arguments are set; onCreateView reads them from here.
     */
    public static DialogFragmentAVoiceList newInstance(String id, String name, String imgurl) {
        Bundle args = new Bundle();
        DialogFragmentAVoiceList fragment = new DialogFragmentAVoiceList();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("imgurl", imgurl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back closes the dialog and is consumed, and every other key is passed on.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holds paging state and the network calls; results go back through mView to setData, and send
     * results go to romeItem or errRomeItem.
     */
    private static class DialogFragmentCommunicationVM extends BaseVM<Activity, DialogFragmentAVoiceList> {
        /**
         * Number of the last page loaded; refresh uses it to reload everything loaded so far in
         * one request.
         */
        int page = 1;
        int pageSize = 20;
        /**
         * Read by setData: true keeps pending placeholders and scrolls to the bottom, and false
         * keeps the current scroll position.
         */
        public boolean isRefresh = false;
        String id;
        List list = new ArrayList();

        public DialogFragmentCommunicationVM(Activity activity, DialogFragmentAVoiceList fragment, String id) {
            super(activity, fragment);
            this.id = id;
        }

        /**
         * Restarts from page 1 without touching isRefresh, so after a successful send it stays
         * true and the reload keeps the other pending items.
         */
        public void initData() {
            list.clear();
            page = 1;
            http(page, pageSize);
        }

        /**
         * Loads the next older page and appends it to the list; page is increased before the
         * request.
         */
        public void loading() {
            isRefresh = false;
            page++;
            http(page, pageSize);
        }

        public void refresh() {
            isRefresh = false;
            list.clear();
            // Sends page 1 with a count of page*pageSize, so after three pages of 20 it loads the
            // first 60 in one request and the list keeps its length.
            http(1, page * pageSize);
        }

        public void refresh(boolean b) {
            isRefresh = b;
            list.clear();
            http(1, page * pageSize);
        }

        /**
         * The parameters hide the fields, so refresh can ask for a larger count without changing
         * the stored paging state.
         */
        private void http(int page, int pageSize) {
            Map<String, String> map = OkUtil.getMapToken();
            map.put("page", "" + page);
            map.put("count", "" + pageSize);
            map.put("rem_member_id", id);
            OkUtil.post("/Talk/getMembertalk", this, map, new JsonCallback<ResponseBean<List<DialogCommunicationBean>>>(true) {
                @Override
                public void onSuccess(Response<ResponseBean<List<DialogCommunicationBean>>> response) {
                    // Results are appended to the shared list, so callers clear it first when they
                    // want a full reload.
                    list.addAll(response.body().obj);
                    mView.setData(list);
                }

                @Override
                public void onError(Response<ResponseBean<List<DialogCommunicationBean>>> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    // Both indicators are stopped because the callback does not know which gesture
                    // started the request.
                    mView.mBinding.smart.finishRefresh();
                    mView.mBinding.smart.finishLoadMore();
                    super.onFinish();
                }
            });
        }

        /**
         * Uploads the local file and then registers its key with the server, removing the
         * placeholder when either step fails.
         */
        public void send(FileBean AudioBean, String time, DialogCommunicationBean bean) {
            Play.show(mActivity);
            if (AudioBean == null) return;
            if (!TextUtils.isEmpty(AudioBean.file)) {
                AliUploadUtils.getInstance().uploadAudio(mActivity, new File(AudioBean.file), AudioBean.fiName, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> list) {
                        // The uploaded key. An empty file name is sent as an empty voice path.
                        String uri = TextUtils.isEmpty(AudioBean.fiName) ? "" : list.get(0);
                        send(uri, time, bean);
                    }

                    @Override
                    public void onErrer(String str) {
                        ToastUtil.showToast(mActivity, str);
                        mView.errRomeItem(bean);
                    }
                });
            }
        }

        /**
         * Registers the uploaded key and duration for this member; the parameter names match the
         * paging request except for the voice path and time.
         */
        private void send(String uri, String time, DialogCommunicationBean bean) {
            Map<String, String> map = OkUtil.getMapToken();
            map.put("voice", uri);
            map.put("rem_member_id", id);
            map.put("time", time);
            OkUtil.post("/Talk/getAddvoice", this, map, new JsonCallback<ResponseBean<Object>>(true) {
                @Override
                public void onSuccess(Response<ResponseBean<Object>> response) {
                    // Setting isRefresh before initData makes the reload put the remaining pending
                    // items back and scroll to the bottom.
                    isRefresh = true;
                    mView.romeItem(bean);
                    initData();
                }

                @Override
                public void onError(Response<ResponseBean<Object>> response) {
                    // The server rejected the clip, so its placeholder is removed from the screen
                    // and from the pending list.
                    mView.errRomeItem(bean);
                    super.onError(response);
                }
            });
        }
    }
}
