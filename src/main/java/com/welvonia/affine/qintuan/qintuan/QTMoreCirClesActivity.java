/*
 * Lists all circles page by page, with pull-to-refresh, load-more and a join/leave toggle on each
 * row. getData shows cached data for page 1 at once, then posts to "/Team/getAllteam" with the
 * current page. It replaces the list for page 1 and appends for later pages, then caches the whole
 * accumulated list under the class-name key. The shared page counter is reset by refresh and by a
 * tap on the empty state, raised by load-more, and stepped back when a request fails. Join changes
 * come from the row button through Add, or from the circle detail screen as a QTCirClesMainEvent
 * on the Rong event bus. The screen registers for that bus in onCreate and unregisters in
 * onDestroy.
 */
package com.welvonia.affine.qintuan.qintuan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.bean.event.QTCirClesMainEvent;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群---更多圈子
 */

public class QTMoreCirClesActivity extends BaseActivity {


    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;

    public static void start(Activity context) {
        Intent intent = new Intent(context, QTMoreCirClesActivity.class);
        context.startActivity(intent);
    }

    /**
     * 1-based page sent to the server; onRefreshBegin and the empty-state click set it to 1,
     * loadMore raises it, and onError undoes the raise.
     */
    private int page = 1;
    /**
     * Backing list for the adapter; getData may replace it with a new list object, so the adapter
     * is always handed the current reference through notifyData.
     */
    private List<TeamBean> mDatas = new ArrayList<>();
    public RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Same key for reading and writing the cached circle list; Class.toString yields "class " plus
     * the full name.
     */
    String key = this.getClass().toString();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_more_circles);
        startusBar();
        setStatusBar(true);
        // Needed for onEventMainThread to receive join changes from the detail screen; it must
        // stay paired with the unregister in onDestroy.
        RongContext.getInstance().getEventBus().register(this);
        initView();
        iniAdapter();
        getData();
        initClick();
    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the list is scrolled to the top and no load-more is
                // running, so the two never overwrite page at the same time.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                // The page is raised before the request; if the request fails, onError lowers it
                // again so the same page is asked for next time.
                page++;
                getData();
            }
        });
    }

    private void iniAdapter() {
        adapter = new RBaseAdapter<TeamBean>(activity, mDatas, R.layout.item_qt_more_circles) {
            @Override
            public void convert(RViewHolder holder, final TeamBean item, final int position) {

                ImageView ivIamge = holder.getView(R.id.ivIamge);
                ImageView ivAdd = holder.getView(R.id.ivAdd);

                // Image paths from the server are relative and are joined to the base URL with a
                // slash.
                String url = ConnUrls.base + "/" + item.url;
                GlideUtils.getInstance().lodeAliCriImage(activity, url, ivIamge, R.drawable.headiv);

                holder.setText(R.id.tvName, item.name);
                holder.setText(R.id.tvChengYuan, item.join_num + "成员");
                holder.setText(R.id.tvHuati, item.article_num + "话题");
                // An is_join value of "1" means joined; any other value, including null, shows the
                // not-joined icon.
                if (TextUtils.equals("1", item.is_join)) {
                    ivAdd.setImageResource(R.drawable.zhong_qt_user_yiadd);
                } else {
                    ivAdd.setImageResource(R.drawable.zhong_qt_user_no_add);
                }
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type;
                        // Sends the opposite state: a joined row ("1") sends "2" to leave, and any
                        // other row sends "1" to join.
                        if (TextUtils.equals("1", item.is_join)) {
                            type = "2";
                        } else {
                            type = "1";
                        }
                        // The row position is passed so the reply updates the same entry in
                        // mDatas.
                        Add(type, item.team_id, position);
                    }
                });
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        // The position goes to the detail screen so its QTCirClesMainEvent can
                        // point back to this row.
                        QTCirClesMainActivity.start(activity,item.team_id,position);
                    }
                });
            }
        };

        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    /**
     * 添加／取消圈子
     *
     * @param type
     * @param team_id
     * @param pos
     */
    public void Add(final String type, String team_id, final int pos) {

        String url = "/Team/setJointeam";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", type);
        map.put("team_id", team_id);
        OkUtil.post(url, this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast("操作成功");
                // The local row changes only after the server accepts the change. For example,
                // is_join "1" with join_num 10 sends type "2" and ends as is_join "2" with
                // join_num 9.
                mDatas.get(pos).is_join = type;
                if (type.equals("1")) {
                    mDatas.get(pos).join_num = mDatas.get(pos).join_num +
                            1;
                } else {
                    mDatas.get(pos).join_num = mDatas.get(pos).join_num -
                            1;
                }
                adapter.notifyData(mDatas);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongContext.getInstance().getEventBus().unregister(this);
    }

    /**
     * 里面刷新了 子页面，拿到数据做处理
     *
     * @param event
     */
    public void onEventMainThread(QTCirClesMainEvent event) {
        // Drops events whose position is outside 0..size-1, for example one sent after a refresh
        // returned a shorter list.
        if (event.pos >= 0 && event.pos <= mDatas.size() - 1) {
            // Nothing is redrawn when the state already matches; only is_join is copied from the
            // event, and join_num stays as it was.
            if (TextUtils.equals(event.is_join, mDatas.get(event.pos).is_join)) {
                return;
            }
            mDatas.get(event.pos).is_join = event.is_join;
            adapter.notifyData(mDatas);
        }
    }

    private void initView() {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);

        ///加载状态
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getData();
            }
        });
    }

    private void getData() {
        // The cache is read on every call but applied only for page 1, so later pages never
        // overwrite the visible list with cached data.
        List<TeamBean> list = SQLUtils.newInstance().get(key,
                new TypeToken<List<TeamBean>>() {
                }.getType());
        if (list != null && page == 1) {
            mDatas = list;
            adapter.notifyData(mDatas);
            setLodeMore(mDatas.size(), false);
        }
        String url = "/Team/getAllteam";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", String.valueOf(page));
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<TeamBean>>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<List<TeamBean>>> response) {
                // Page 1 replaces the whole list; later pages append to it, and an empty later
                // page shows a "no more data" toast.
                if (page == 1) {
                    mDatas = response.body().obj;
                } else {
                    if (response.body().obj.size() == 0) {
                        com.welvonia.affine.utils.T.showToast("没有更多数据");
                    }
                    mDatas.addAll(response.body().obj);
                }
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);
                // After an empty later page, loadMoreComplete(false) ends the load-more footer; it
                // runs after setLodeMore, so it has the last word for this reply.
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                // The cache stores all pages loaded so far. After three pages have loaded, the
                // next page-1 load briefly shows all three from the cache until the server reply
                // replaces them.
                SQLUtils.newInstance().put(key, mDatas);
            }

            @Override
            public void onError(Response<ResponseBean<List<TeamBean>>> response) {
                super.onError(response);
                // Only pages above 1 are rolled back. For example, a failed page 3 sets page back
                // to 2, so the next load-more asks for 3 again.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Sets the empty-state text and image, then turns load-more on only when the list holds more
     * than StringStatic.MoreEnable items; the refresh header is always closed at the end.
     */
    public void setLodeMore(int size, @Nullable boolean neterr) {
        setLodeMoreNew(size, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        if (size > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }
}
