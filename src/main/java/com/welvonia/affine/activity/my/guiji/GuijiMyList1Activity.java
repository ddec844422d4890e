/*
 * Shows a paginated list of life-track entries for the member whose id arrives in the intent, with
 * pull-to-refresh and load-more both driving the page counter that requstData posts to
 * "/Life/getlifeList". Page 1 is first drawn from a local copy stored under a key built from the
 * class and member id, then replaced by the server reply, which is stored again. Each row picks a
 * video, audio-with-image, audio-only, image or text-only layout from which file fields hold a
 * real path, and a tap opens the detail screen. Activity results and EventBus updates set the
 * field start, which onResume hands to a delayed runnable that removes a row, refreshes from the
 * top or just redraws; finish is held back until that runnable has run.
 */
package com.welvonia.affine.activity.my.guiji;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.track.LXYTrackDetailsActivity;
import com.welvonia.affine.activity.track.LXYTrackIssueActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.RecyClerViewUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.VideoBitmap;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuijiMyList1Activity extends BaseActivity implements View.OnClickListener {
    private ImageButton left_button;
    private RBaseAdapter adapter;
    private RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Backing list for the adapter. Page 1 and the stored copy replace it with a new list object
     * instead of filling it, so every redraw passes it to adapter.notifyData again rather than
     * relying on a shared reference.
     */
    public List<GuijiListBean.DataBean> lifeMessage = new ArrayList<>();
    private LinearLayout llTitle;
    private TextView tvYear;
    private ImageView ivYear;
    private ImageView iamgBianJi;

    /**
     * Only member_id is put into the intent, under INHERIT_ID; onCreate reads it into Look_id, and
     * requstData sends it as member_inherit_id.
     */
    public static void start(Context context, String member_id, String power_1) {
        Intent intent = new Intent(context, GuijiMyList1Activity.class);
        intent.putExtra(INHERIT_ID, member_id);
        context.startActivity(intent);
    }

    public static final String INHERIT_ID = "GuijiMyList1Activity_inherit_id";
    /**
     * Holds the power value from the latest server reply or stored copy; it stays null until one
     * of them arrives.
     */
    private String power_1;
    /**
     * The member whose entries are listed; comparing it with the stored own member id picks the
     * title and the "0"/"1" flag passed to the detail screen.
     */
    private String Look_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiji_my_list);
        setStatusBar(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            // 注册订阅者
        }
        inteView();
        initRecyclerView();
        // Empty-state view placed over the refresh layout; it starts hidden, and its text, image
        // and tvSend button are looked up once here for reuse.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2, 1);
        lodingTextView = anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        // Tapping the empty-state view reloads from page 1.
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requstData();
            }
        });
        lodingTvSend = anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is allowed when power_1 is "1" or still empty, which includes the time
                // before any data has loaded.
                if (TextUtils.isEmpty(power_1) || TextUtils.equals("1", power_1)) {
                    LXYTrackIssueActivity.startActivity(Look_id);
                } else {
                    T.showToast("不具备添加权限");
                }

            }
        });

        // The extra must be present, because the title check below calls equals on it.
        Look_id = getIntent().getStringExtra(INHERIT_ID);

        ivYear.setVisibility(View.GONE);

        if (Look_id.equals(PrefUtils.getMumberId(this))) {
            tvYear.setText("全部人生轨迹");
        } else {
            tvYear.setText("ta的全部人生轨迹");
        }
        // Starts the first load only after Look_id is set, because requstData builds the cache key
        // and request from it.
        page = 1;
        requstData();
        initOclick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initOclick() {
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer) &&
                        !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                requstData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page moves forward before the request; onError moves it back, so a failed
                // load-more asks for the same page next time.
                page++;
                requstData();
            }
        });

    }

    private void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void inteView() {

        ivYear = (ImageView) findViewById(R.id.ivYear);
        iamgBianJi = (ImageView) findViewById(R.id.iamgBianJi);
        iamgBianJi.setOnClickListener(this);
        left_button = (ImageButton) findViewById(R.id.left_button);
        llTitle = (LinearLayout) findViewById(R.id.llTitle);
        tvYear = (TextView) findViewById(R.id.tvYear);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        layoutManager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initRecyclerView() {
        // Binds each entry to life_item1. Rows are recycled, so every branch below sets all four
        // image views' visibility again.
        adapter = new RBaseAdapter<GuijiListBean.DataBean>(this, lifeMessage, R.layout.life_item1) {
            @Override
            public void convert(RViewHolder holder, GuijiListBean.DataBean item1, final int position) {
                // The row reads lifeMessage by position instead of the item1 argument, so it
                // always shows the activity's current list; item and listBean are the same
                // element.
                final GuijiListBean.DataBean item = lifeMessage.get(position);
                TextView time = holder.getView(R.id.time);
                TextView message = holder.getView(R.id.message);
                ImageView image_message = holder.getView(R.id.image_message);
                ImageView image_message1 = holder.getView(R.id.image_message2);
                ImageView image_message2 = holder.getView(R.id.image_message3);
                ImageView image_message4 = holder.getView(R.id.image_message4);
                LinearLayout llRootView = holder.getView(R.id.llRootView);
                holder.getView(R.id.button);
                View ViewTop = holder.getView(R.id.ViewTop);

                GuijiListBean.DataBean listBean = lifeMessage.get(position);
                // The top spacer appears only on the first row.
                if (position == 0) {
                    ViewTop.setVisibility(View.VISIBLE);
                } else {
                    ViewTop.setVisibility(View.GONE);
                }
                String create_time = listBean.create_time_stamp;//时间戳：秒
                String file_img = listBean.file_img;
                String detail = listBean.detail;
                String file_voice = listBean.file_voice;
                String life_id = listBean.life_id;
                String file_video = listBean.file_video;
                // create_time_stamp is in seconds, so it is multiplied by 1000 for milliseconds:
                // "1500000000" becomes 1500000000000. A null or non-numeric value makes parseLong
                // throw.
                time.setText(DateUtils.formatDate(Long.parseLong(create_time) * 1000, "yyyy年MM月dd日HH:mm:ss"));
                // When decoding gives an empty result, the raw detail text is shown instead.
                String msssg = Base64.decode(detail);
                if (StringUtil.isEmpty(msssg)) {
                    message.setText(detail.trim());
                } else {
                    message.setText(msssg.trim());
                }
                // Video takes priority. A path counts only when it is non-empty and is not
                // "mp4/null" or "mp4/", the forms left when the file name is missing. Image and
                // image1 are set to 160dp high.
                if (!TextUtils.isEmpty(file_video) && !TextUtils.equals("mp4/null", file_video) && !TextUtils.equals("mp4/", file_video)) {
                    image_message4.setVisibility(View.GONE);
                    image_message.setVisibility(View.VISIBLE);
                    image_message1.setVisibility(View.VISIBLE);
                    image_message2.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image_message.getLayoutParams();
                    params.height = DisplayUtils.dp2px(activity, 160);

                    image_message.setLayoutParams(params);
                    image_message1.setLayoutParams(params);

                    // The placeholder shows until Glide delivers a bitmap for the video URL. If
                    // Glide fails, VideoBitmap is tried with the same URL; if that fails too, the
                    // placeholder stays.
                    image_message.setImageResource(R.mipmap.video_err);
                    GlideApp.with(activity)
                            .asBitmap()
                            .load(ConnUrls.base + "/" + file_video)
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                          image_message.setImageBitmap(resource);
                                      }

                                      @Override
                                      public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                          super.onLoadFailed(errorDrawable);
                                          new VideoBitmap(ConnUrls.base + "/" + file_video, new VideoBitmap.OnCallBack() {
                                              @Override
                                              public void succeed(String tag, Bitmap resource) {
                                                  image_message.setImageBitmap(resource);
                                              }

                                              @Override
                                              public void err() {

                                              }
                                          }).start(ConnUrls.base + "/" + file_video);
                                      }
                                  }
                            );
                    // image_message2 carries the play icon over the thumbnail.
                    image_message2.setImageResource(R.drawable.zhong_shiping_bofang);
                } else if (!TextUtils.isEmpty(file_voice) && !TextUtils.equals("mp3/null", file_voice) && !TextUtils.equals("mp3/", file_voice)) {
                    if (!TextUtils.isEmpty(file_img) && !TextUtils.equals("upload/app/null", file_img) && !TextUtils.equals("upload/app/", file_img)) {
                        image_message.setVisibility(View.VISIBLE);
                        image_message1.setVisibility(View.VISIBLE);
                        image_message2.setVisibility(View.VISIBLE);
                        image_message4.setVisibility(View.GONE);
                        // file_img may arrive as an array with HTML-escaped quotes. Stripping
                        // brackets and &quot; and splitting on commas leaves plain paths, e.g.
                        // [&quot;a.jpg&quot;,&quot;b.jpg&quot;] gives a.jpg and b.jpg, and only
                        // the first is shown.
                        if (file_img.contains("[")) {
                            file_img = file_img.replace("[", "");
                        }
                        if (file_img.contains("]")) {
                            file_img = file_img.replace("]", "");
                        }
                        if (file_img.contains("&quot;")) {
                            file_img = file_img.replace("&quot;", "");
                        }
                        String[] split = file_img.split(",");
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image_message.getLayoutParams();
                        params.height = DisplayUtils.dp2px(activity, 160);
                        image_message.setLayoutParams(params);
                        image_message1.setLayoutParams(params);

                        // The URL is the base address plus the first path, with an x-oss-process
                        // resize query that asks for a height of dp2pxs(160).
                        GlideUtils.getInstance().lodeAliCriImage(activity, ConnUrls.base + "/" + split[0] + "?x-oss-process=image/resize,m_mfit,h_" + dp2pxs(160), image_message, R.drawable.zhong_qinhe_guiji_moren);
                        image_message2.setImageResource(R.drawable.zhong_yinpin_bofang);
                    } else {
                        image_message.setVisibility(View.GONE);
                        image_message1.setVisibility(View.GONE);
                        image_message2.setVisibility(View.GONE);
                        image_message4.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image_message4.getLayoutParams();
                        params.height = DisplayUtils.dp2px(activity, 89.5f);
                        image_message4.setLayoutParams(params);
                        GlideUtils.getInstance().lodeAliCriImage(activity, "", image_message4, R.drawable.zhong_audio_back);
                    }
                } else if (!TextUtils.isEmpty(file_img) && !TextUtils.equals("upload/app/null", file_img) && !TextUtils.equals("upload/app/", file_img)) {
                    image_message.setVisibility(View.VISIBLE);
                    image_message1.setVisibility(View.GONE);
                    image_message2.setVisibility(View.GONE);
                    image_message4.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image_message.getLayoutParams();
                    params.height = DisplayUtils.dp2px(activity, 160);
                    image_message.setLayoutParams(params);
                    image_message1.setLayoutParams(params);

                    if (file_img.contains("[")) {
                        file_img = file_img.replace("[", "");
                    }
                    if (file_img.contains("]")) {
                        file_img = file_img.replace("]", "");
                    }
                    if (file_img.contains("&quot;")) {
                        file_img = file_img.replace("&quot;", "");
                    }
                    String[] split = file_img.split(",");
                    GlideUtils.getInstance().lodeAliCriImage(activity, ConnUrls.base + "/" + split[0] + "?x-oss-process=image/resize,m_mfit,h_" + dp2pxs(160), image_message, R.drawable.zhong_qinhe_guiji_moren);
                } else {
                    image_message.setVisibility(View.GONE);
                    image_message2.setVisibility(View.GONE);
                    image_message1.setVisibility(View.GONE);
                    image_message4.setVisibility(View.GONE);
                }

                llRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen gets the entry, "0" when the list is the viewer's own
                        // and "1" otherwise, and the row position.
                        LXYTrackDetailsActivity.start(GuijiMyList1Activity.this, item, Look_id.equals(PrefUtils.getMumberId(mContext)) ? "0" : "1", position);
                    }
                });


            }
        };

        // The adapter is wrapped in RecyclerAdapterWithHF so the refresh layout can attach its
        // load-more footer around the rows.
        RecyclerAdapterWithHF HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iamgBianJi:
                // The edit icon is only made visible when the server's power is "1", so this opens
                // the issue screen without checking power_1 again.
                LXYTrackIssueActivity.startActivity(Look_id);
                break;

        }
    }

    /**
     * 1-based page number sent to the server. Refresh and retry set it to 1; load-more raises it
     * and errors lower it.
     */
    int page = 1;
    String key = "";

    private void requstData() {
        // The key joins the class's toString with the member id, so each member's first page is
        // stored separately.
        key = this.getClass().toString() + Look_id;
        String ver = SQLUtils.newInstance().getString(key);
        // The stored copy is used only for page 1 and only when non-empty. It is drawn at once,
        // and the request still runs and overwrites it.
        if (!StringUtil.isEmpty(ver) && page == 1) {
            GuijiListBean mss = (GuijiListBean) GsonUtils.GsonUtilsGson.fromJson(ver, new TypeToken<GuijiListBean>() {
            }.getType());
            if (mss != null) {
                GuijiListBean lifeAllBean = mss;
                power_1 = lifeAllBean.power;
                lifeMessage = lifeAllBean.data;
                setLodeMore(lifeMessage.size(), false);
            }
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_inherit_id", Look_id);
        map.put("page", String.valueOf(page));
        OkUtil.post("/Life/getlifeList", GuijiMyList1Activity.this, map, new JsonCallback<ResponseBean<GuijiListBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<GuijiListBean>> response) {
                // The reply's obj and its data list are read without null checks.
                GuijiListBean lifeAllBean = response.body().obj;
                power_1 = lifeAllBean.power;
                // Page 1 replaces the list. Later pages append, and an empty later page leaves the
                // list as it is, shows a toast and marks the footer as having no more data.
                boolean noMore = false;
                if (page == 1) {
                    lifeMessage = lifeAllBean.data;
                } else {
                    if (lifeAllBean.data.size() > 0) {
                        lifeMessage.addAll(lifeAllBean.data);
                    } else {
                        noMore = true;
                        T.showToast("没有更多数据");
                    }
                }
                // The icon's visibility is set before setLodeMore, which reads it to decide
                // whether the empty state offers the add button text.
                if (TextUtils.equals("1", lifeAllBean.power)) {
                    iamgBianJi.setVisibility(View.VISIBLE);
                } else {
                    iamgBianJi.setVisibility(View.GONE);
                }
                setLodeMore(lifeMessage.size(), false);
                // This must come after setLodeMore: that call may reopen load-more with
                // loadMoreComplete(true), and this call then marks the footer as having no more
                // data.
                if (noMore) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                // Only page 1 is stored, matching the read above that uses the stored copy only
                // for page 1.
                if (page == 1) {
                    SQLUtils.newInstance().put(key, lifeAllBean);
                }
            }

            @Override
            public void onError(Response<ResponseBean<GuijiListBean>> response) {
                super.onError(response);
                // A failed later page rolls page back so the next load-more retries it; page 1
                // stays at 1.
                if (page != 1) {
                    page--;
                }
                // The list already shown is left in place and passed again with net_err set.
                setLodeMore(lifeMessage.size(), true);
            }

        });
    }


    //加载更多
    public void setLodeMore(int index, boolean net_err) {

        // index is the current row count. The empty state gets the "发人生轨迹" button text only when
        // the edit icon is visible, that is, when power is "1".
        if (iamgBianJi.getVisibility() == View.VISIBLE) {
            super.setLodeMoreNew(index, "暂无人生轨迹", "发人生轨迹", R.drawable.zhong_no_qinyouquan);
        } else {
            super.setLodeMoreNew(index, "暂无人生轨迹", "", R.drawable.zhong_no_qinyouquan);

        }
        adapter.notifyData(lifeMessage);
        // Load-more is enabled only when the list holds more than StringStatic.MoreEnable rows; a
        // shorter list is treated as the whole result.
        if (index > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        // Ends the pull-to-refresh indicator in every case, after both success and error.
        mPtrClassicFrameLayout.refreshComplete();
    }

    /**
     * Request code 101 and result codes 102 (deleted) and 103 (added) are matched in
     * onActivityResult to choose what onResume does.
     */
    public static final int GuiJIMyList_requestCode = 101;
    public static final int GuiJIMyList_resultCode_delet = 102;
    public static final int GuiJIMyList_resultCode_add = 103;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (GuiJIMyList_requestCode == requestCode) {
            if (GuiJIMyList_resultCode_delet == resultCode) {
                // A delete result without deletPosition falls back to -1, which the runnable
                // treats as refresh from the top, the same as an add.
                int deletPosition = data.getIntExtra("deletPosition", -1);
                start = deletPosition;
            }
            if (GuiJIMyList_resultCode_add == resultCode) {
                start = -1;
            }
        }
    }


    @Override
    public void finish() {
        // While isFinish is false, meaning between onResume posting the runnable and its run 800
        // ms later, finish and back presses do nothing.
        if (isFinish) {
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        // -10 means nothing pending; any other value blocks finish and runs the update 800 ms
        // later.
        if (start != -10) {
            isFinish = false;
            handler.postDelayed(runnable, 800);
        }
        super.onResume();
    }

    /**
     * Pending update for the list: -10 nothing, -9 redraw after an EventBus edit, -1 scroll to the
     * top and refresh, and 0 or more the index of a deleted row to drop locally.
     */
    int start = -10;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // autoRefresh triggers onRefreshBegin, which reloads page 1 from the server.
            if (start == -1) {
                RecyClerViewUtils.getInstance().smoothMoveToPosition(mRecyclerView, 0);
                mPtrClassicFrameLayout.autoRefresh();
            } else if (start >= 0 && start < lifeMessage.size()) {
                //刷新本地adapter
                lifeMessage.remove(start);
                adapter.notifyData(lifeMessage);
            } else if (start != -10) {
                // Covers -9 and any index outside the list, for example a stale delete position,
                // which only redraws.
                adapter.notifyData(lifeMessage);
            }
            // Clears the pending value and allows finish again.
            start = -10;
            isFinish = true;
        }
    };
    /**
     * Created while the activity is being built on the main thread, so the runnable it posts runs
     * there and can touch views.
     */
    Handler handler = new Handler();
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Called by EventBus with an edited entry. The loop keeps the last row whose life_id matches,
     * and that row is replaced in place. start becomes -9 even without a match, so the next
     * onResume redraws. A listed row with a null life_id makes equals throw.
     */
    public void onEventMainThread(GuijiListBean.DataBean bean) {
        int posin = -1;
        for (int i = 0; i < lifeMessage.size(); i++) {
            if (lifeMessage.get(i).getLife_id().equals(bean.life_id)) {
                posin = i;

            }
        }
        if (posin != -1) {
            lifeMessage.set(posin, bean);
        }
        start = -9;
    }

    boolean isFinish = true;


    @Override
    protected void onDestroy() {
        // Removing the pending runnable before the adapter is nulled stops it from calling
        // notifyData on a null adapter after destruction.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
        adapter = null;
        super.onDestroy();
    }
}
