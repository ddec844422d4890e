/*
 * A full-screen dialog for a voice conversation with one member: it loads the message history,
 * records a voice clip while the talk button is held, and sends it. Taps reach LXYRecordUtils, and
 * results come back through mHandler; a sent clip is first shown as a local item, then uploaded
 * and posted by the nested view model, which reloads the list. The view model owns the list that
 * setData hands to CommunicationAdapter. dialogCommunicationBeanList keeps clips that were added
 * locally but are not yet confirmed, so a reload can put them back in front. Create it only
 * through newInstance, because onCreateView reads the arguments without a null check.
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
import com.welvonia.affine.databinding.DialogFragmentCommunicationBinding;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.LXYRecordUtils;
import com.welvonia.affine.utils.Play;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.T;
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

public class DialogFragmentCommunication extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * location is filled by getLocationOnScreen on ACTION_DOWN; only index 1, the button's top
     * edge on screen, is read later as the cancel line.
     */
    int[] location = new int[4];
    View view;
    LXYRecordUtils utils;
    String id;
    String name;
    String imgurl;
    DialogFragmentCommunicationVM mVm;
    DialogFragmentCommunicationBinding mBinding;

    private ExecutorService mExecutorService;
    CommunicationAdapter adapter;
    /**
     * Holds the clip last given by the recorder's finishi callback; the handler's send case reads
     * it, so it keeps the previous clip until a new one replaces it.
     */
    FileBean AudioBean = new FileBean();
    /**
     * The Handler is built with no Looper, so it binds to the thread that creates the fragment;
     * mHandler is also given to the recorder utility and used by errRomeItem to post work.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The send only goes ahead when the clip has a file path. The seconds are
                    // truncated: for example, a length of 4500 becomes "4".
                    if (!TextUtils.isEmpty(AudioBean.getFile())) {
                        LogUtils.e(AudioBean.getFile());
                        try {

                            // addItem runs first, as an argument, so the local bubble is already
                            // shown before the upload starts; a thrown exception is only logged,
                            // so the handler keeps running.
                            mVm.send(AudioBean, (int) (AudioBean.getFileLength() / 1000) + "", addItem());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 101:
                    T.showToast(getString(R.string.record_fail));
                    break;
                case 102:
                    T.showToast(getString(R.string.time_too_short));
                    break;
                case 103:
                    T.showToast(getString(R.string.play_over));
                    break;
                case 104:
                    T.showToast(getString(R.string.play_error));
                    break;
            }

        }
    };
    List<DialogCommunicationBean> dialogCommunicationBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers guarded, so a second onCreateView on the same instance does not register
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_communication, container, false);
        view = mBinding.getRoot();
        id = getArguments().getString("id");
        name = getArguments().getString("name");
        imgurl = getArguments().getString("imgurl");
        // The view model keeps a reference back to this fragment and calls setData, romeItem and
        // errRomeItem on it.
        mVm = new DialogFragmentCommunicationVM(getActivity(), this, id);
        getDialog().setOnKeyListener(this);
        initView();
        initData();
        return view;
    }

    @Override
    public void dismiss() {
        // Pauses playback, announces the closing by posting this fragment on the bus, and
        // unregisters before the fragment is removed.
        Play.onPause();
        EventBus.getDefault().post(this);
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Checked again, because dismiss may already have unregistered; this also covers a
        // teardown that happens without dismiss.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mExecutorService != null) {
            // Stops the single-thread executor that was handed to the recorder in initView.
            mExecutorService.shutdown();
        }
        super.onDestroyView();
    }

    public void onEventMainThread(VoiceNewsBean event) {
        // Reacts only to news for the member this dialog shows. refresh(true) reloads every page
        // loaded so far and marks the result as a refresh, so setData puts back the pending local
        // items and scrolls to the bottom.
        if (id.equals(event.member_id)) {
            mVm.refresh(true);
        }
    }


    private void initView() {
        // The cast requires myBox's background to be an AnimationDrawable; it runs for the whole
        // life of the view, and only myBox's visibility changes.
        AnimationDrawable ad = (AnimationDrawable) mBinding.myBox.getBackground();
        ad.start();

        // These are static fields, so the new header texts apply to every ClassicsHeader created
        // after this point, not only to this dialog.
        ClassicsHeader.REFRESH_HEADER_PULLING = "查看更多";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放加载";

        mBinding.smart.setEnableLoadMore(false);
        // Nested scrolling is turned off so the outer netscroll ScrollView does all the scrolling
        // that setData and addItem drive by hand.
        mBinding.recycler.setNestedScrollingEnabled(false);
        adapter = null;
        mExecutorService = Executors.newSingleThreadExecutor();
        // The recorder shares mHandler and the executor with this fragment; its finishi callback
        // only stores the finished clip for the handler's send case.
        utils = new LXYRecordUtils(getActivity(), mHandler, mExecutorService, new LXYRecordUtils.FinishiRecordlistener() {
            @Override
            public void finishi(FileBean bean) {
                AudioBean = bean;
            }
        });
        mBinding.progressSmall.initView(600, 12, getResources().getColor(R.color.red_E8493d));
        utils.setOnTimeCallBack(new LXYRecordUtils.OnTimeCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onTime(int time) {
                // time is shown in tenths: for example, time 37 shows 3'' and sets the progress to
                // 38.
                mBinding.progressSmall.setProgre(time + 1);
                mBinding.tvTime.setText(time / 10 + "''");

                LogUtils.e("time=" + time);
            }

            @Override
            public void onStop() {
                // When the recorder signals a stop, it takes the same path as releasing below the
                // cancel line: the clip is finished and the UI is reset.
                utils.stopRecord();
                utils.finishiRecord();
                mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                mBinding.tvText.setText("按住说话");
                mBinding.tvText.setTextColor(getResources().getColor(R.color.gray888));
                mBinding.llTost.setVisibility(View.GONE);
                mBinding.progressSmall.setProgre(0);
                mBinding.myBox.setVisibility(View.GONE);
            }

        });
        // The manager is built with reverse layout, and setReverseLayout repeats it, so index 0 is
        // drawn at the bottom; addItem's insert at 0 therefore shows the newest clip last.
        LinearLayoutManager ladapter = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        ladapter.setReverseLayout(true);
        mBinding.recycler.setLayoutManager(ladapter);
        // Load more is turned off above, so this listener only fires if it is turned on again; it
        // reloads every loaded page in a single request.
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVm.refresh();
            }
        });
        // Pulling down fetches the next, older page through loading, since history grows upward in
        // this reversed list.
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVm.loading();
            }
        });
        mBinding.progressSmall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stores the button's screen position once per press; ACTION_MOVE and
                        // ACTION_UP compare the raw finger y against its top.
                        view.getLocationOnScreen(location);
                        utils.startRecord();
                        mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                        mBinding.tvText.setText("录音中..");
                        mBinding.llTost.setVisibility(View.VISIBLE);
                        mBinding.myBox.setVisibility(View.VISIBLE);
                        // Scrolls to the newest messages only when history exists, posted so it
                        // runs after the toast views have been laid out.
                        if (mVm.list.size() != 0) {
                            mBinding.netscroll.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.netscroll.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // Finger moved above the record button: releasing will cancel
                        if (motionEvent.getRawY() < location[1]) {
                            mBinding.progressSmall.setImageResource(R.mipmap.voic_delect);
                            mBinding.tvText.setText("松手取消");
                            mBinding.titleTost.setTextColor(getResources().getColor(R.color.red_E8493d));
                            mBinding.tvText.setTextColor(getResources().getColor(R.color.red_E8493d));
                        } else {
                            mBinding.tvText.setText("录音中..");
                            mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                            mBinding.tvText.setTextColor(getResources().getColor(R.color.gray888));
                            mBinding.titleTost.setTextColor(getResources().getColor(R.color.gray333));
                            mBinding.myBox.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing above the button only stops the recorder, which discards the
                        // clip; finishiRecord, the path that hands over a clip, runs only when
                        // released on or below the top edge.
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
                        break;
                    // A cancelled gesture, such as the parent taking the touch, is treated like a
                    // drag-away cancel: the clip is never finished.
                    case MotionEvent.ACTION_CANCEL:
                        utils.stopRecord();
                        mBinding.progressSmall.setImageResource(R.drawable.home_voice);
                        mBinding.tvText.setText("按住说话");
                        mBinding.tvText.setTextColor(getResources().getColor(R.color.gray888));
                        mBinding.llTost.setVisibility(View.GONE);
                        mBinding.myBox.setVisibility(View.GONE);
                        mBinding.progressSmall.setProgre(0);
                        break;
                }
                // Returns true for every action, so the view keeps getting MOVE and UP events for
                // the whole press.
                return true;
            }
        });
        // Tapping the outer root closes the dialog. The empty listener on llDialog below takes
        // taps on the dialog body, so they do not reach the root.
        mBinding.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBinding.tvName.setText("您正在和" + name + "通话");
        mBinding.llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mBinding.meBagImageView.setUrl(imgurl);

    }


    /**
     * The llList height taken just before an older page is shown; setData subtracts it to keep the
     * reader's place.
     */
    int llheight = 0;

    /**
     * Called after the server accepts a clip; it removes the clip only from the pending list,
     * because the reload that follows brings it back from the server.
     */
    public void romeItem(DialogCommunicationBean bean) {

        dialogCommunicationBeanList.remove(bean);
    }

    /**
     * Runs on mHandler's thread, not the caller's, so an upload or network failure callback can
     * change the adapter; it removes the failed local item from both the pending list and the
     * adapter's data.
     */
    public void errRomeItem(final DialogCommunicationBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dialogCommunicationBeanList.remove(bean);
                if (adapter != null) {
                    LogUtils.e("tag1", adapter.getDatas().size() + "");
                    adapter.getDatas().remove(bean);
                    LogUtils.e("tag", adapter.getDatas().size() + "");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Returns null and shows nothing if no page has loaded yet; send then gets a null bean, and
     * errRomeItem(null) removes nothing.
     */
    public DialogCommunicationBean addItem() {
        DialogCommunicationBean bean = null;
        if (adapter != null && adapter.mDatas != null) {
            bean = new DialogCommunicationBean("", PrefUtils.getMumberId(QinHeApp.getContext()), id, AudioBean.getFile(), (AudioBean.getFileLength() / 1000) + "", DateUtil.getTime()
                    , "0", 0, true);
            // Inserting at 0 puts the bubble at the bottom of the reversed list; the same bean
            // goes into the pending list, so a reload can put it back until romeItem clears it.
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


    private void initData() {
        mVm.initData();
    }

    /**
     * list is the view model's list. The first call wraps it in a new adapter and keeps the
     * recycler invisible until, after layout, the scroll view has moved to the bottom, so the jump
     * is not seen.
     */
    public void setData(List list) {
        if (adapter == null) {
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
            llheight = mBinding.llList.getMeasuredHeight();
            // On a refresh, the reload is already cleared and refilled, and the still-pending
            // local clips are put back in front, which is the bottom of the list.
            if(mVm.isRefresh){
                list.addAll(0, dialogCommunicationBeanList);
                adapter.notifyDataSetChanged();
                mBinding.netscroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.netscroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }else {
                adapter.notifyDataSetChanged();
                mBinding.netscroll.post(new Runnable() {
                    @Override
                    public void run() {
                        // An older page grows llList at the top, so scrolling by the growth keeps
                        // the same messages in view: for example, a height going from 1200 to 2000
                        // scrolls to 800.
                        int height = mBinding.llList.getMeasuredHeight() - llheight;
                        mBinding.netscroll.scrollTo(0, height);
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
            // Color 0 is fully transparent, so only the layout's own background shows; together
            // with the MATCH_PARENT size, the dialog fills the screen.
            win.setBackgroundDrawable(new ColorDrawable(0));
            // set layout
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
    }

    public static DialogFragmentCommunication newInstance(String id, String name, String imgurl) {
        Bundle args = new Bundle();
        DialogFragmentCommunication fragment = new DialogFragmentCommunication();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("imgurl", imgurl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Consumes the back key and closes through dismiss, so playback is paused and the bus is
        // told.
        if (keyEvent.KEYCODE_BACK == i) {
            this.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }


    private static class DialogFragmentCommunicationVM extends BaseVM<Activity, DialogFragmentCommunication> {
        /**
         * page counts how many pages are loaded; refresh reloads them all at once with a count of
         * page times pageSize.
         */
        int page = 1;
        int pageSize = 20;
        public boolean isRefresh = false;
        List list = new ArrayList();
        String id;

        public DialogFragmentCommunicationVM(Activity activity, DialogFragmentCommunication mView, String id) {
            super(activity, mView);
            this.id = id;
        }

        public void initData() {
            // A full reset to the first page, also used after a successful send.
            list.clear();
            page = 1;
            http(page, pageSize);
        }

        public void loading() {
            isRefresh = false;
            page++;
            http(page, pageSize);
        }

        public void refresh() {
            isRefresh = false;
            list.clear();
            // For example, with 3 pages loaded, this asks for page 1 with count 60, so the view
            // keeps its depth while the data is replaced.
            http(1, page * pageSize);
        }
        public void refresh(boolean isRefresh){
            this.isRefresh = isRefresh;
            list.clear();
            http(1, page * pageSize);
        }

        private void http(int page, int pageSize) {
            Map<String, String> map = OkUtil.getMapToken();
            map.put("page", page + "");
            map.put("count", pageSize + "");
            map.put("rem_member_id", id);
            OkUtil.post("/Talk/getMembertalk", DialogFragmentCommunicationVM.this, map, new JsonCallback<ResponseBean<List<DialogCommunicationBean>>>(true) {
                @Override
                public void onSuccess(Response<ResponseBean<List<DialogCommunicationBean>>> response) {
                    // Appends to the shared list, which the adapter already shows, before setData
                    // decides how to refresh and scroll.
                    list.addAll(response.body().obj);
                    ((DialogFragmentCommunication) mView).setData(list);

                }

                @Override
                public void onFinish() {
                    ((DialogFragmentCommunication) mView).mBinding.smart.finishRefresh();
                    ((DialogFragmentCommunication) mView).mBinding.smart.finishLoadMore();
                    super.onFinish();
                }
            });
        }

        public void send(final FileBean audioBean, final String time, final DialogCommunicationBean bean) {
            // Play.show runs before the path check, so it is called even when no upload starts.
            Play.show(mActivity);
            if (audioBean != null && !TextUtils.isEmpty(audioBean.file)) {  //判断录音是否有值.uploadAudio上传
                AliUploadUtils.getInstance().uploadAudio(mActivity, new File(audioBean.file), audioBean.fiName, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> s) {
                        // The posted path is the uploaded key, or empty when there is no name.
                        String s1 = TextUtils.isEmpty(audioBean.fiName) ? "" : s.get(0);
                        send(s1, time, bean);
                    }

                    @Override
                    public void onErrer(String s) {
                        ((DialogFragmentCommunication) mView).errRomeItem(bean);
                        ToastUtil.showToast(mActivity, s);
                    }
                });
            }

        }

        private void send(String uri, String time, final DialogCommunicationBean bean) {
            Map<String, String> map = OkUtil.getMapToken();
            map.put("voice", uri);
            map.put("rem_member_id", id);
            map.put("time", time);
            OkUtil.post("/Talk/getAddvoice", DialogFragmentCommunicationVM.this, map, new JsonCallback<ResponseBean<Object>>(true) {
                @Override
                public void onSuccess(Response<ResponseBean<Object>> response) {
                    // Setting isRefresh before initData makes the coming setData put back any
                    // other pending clips and scroll to the newest message.
                    isRefresh = true;
                    ((DialogFragmentCommunication) mView).romeItem(bean);
                    initData();
                }

                @Override
                public void onError(Response<ResponseBean<Object>> response) {
                    ((DialogFragmentCommunication) mView).errRomeItem(bean);
                    super.onError(response);
                }
            });
        }
    }

}
