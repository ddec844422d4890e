/*
 * Shows a pull-to-refresh list of the user's other relatives and friends, with an avatar, a
 * display name, an iv_freeze marker and a reminder button on each row. onCreate binds the views,
 * builds the adapter, installs the refresh handler and then loads data. This order matters because
 * getData needs the adapter and setLodeMore needs the refresh layout. getData first shows the list
 * cached in SQLUtils, then posts to /Affinity/getOtherlist, shows the reply and caches it again. A
 * reminder posts /Affinity/getNoticesend and updates the tapped row in place without reloading the
 * list.
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.OutherFriendBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.CustomTitleBar3;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OutherFriendActivity extends BaseActivity {

    /**
     * Holds the rows on screen. getData replaces the reference with the cached list or the network
     * list, so the current list is always handed to the adapter through notifyData.
     */
    private List<OutherFriendBean> mDatas = new ArrayList<>();
    private CustomTitleBar3 titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * Wraps adapter. This wrapper, not adapter itself, is what the RecyclerView is given.
     */
    public RecyclerAdapterWithHF HFAdapter;
    public RBaseAdapter<OutherFriendBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outher_friend);
        setStatusBar(true);
        // initViews must run before iniAdapter, which sets the adapter on mRecyclerView, and both
        // must run before getData, which calls adapter and mPtrClassicFrameLayout.
        initViews();
        iniAdapter();
        initClick();
        getData();
    }



    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to the top and no
                // load-more is running.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads the whole list, cache first and then network.
                getData();
            }
        });
    }



    private void iniAdapter() {
        adapter = new RBaseAdapter<OutherFriendBean>(activity, mDatas, R.layout.item_qinhe_outher_list) {
            @Override
            public void convert(RViewHolder holder, final OutherFriendBean item, int position) {
                ImageViewCanvas imageViewCanvas = (ImageViewCanvas) holder.getView(R.id.title_image);
                final TextView tvTixing = (TextView) holder.getView(R.id.tv_tixing);
                View iv_freeze = (View) holder.getView(R.id.iv_freeze);
                // An is_send of "1" means a reminder was already sent today: the button turns grey
                // and a tap only shows a toast.
                if (item.is_send.equals("1")) {
                    tvTixing.setBackgroundResource(R.drawable.other_relatives_and_friends);
                    tvTixing.setText("今日已提醒");
                    tvTixing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showToast(OutherFriendActivity.this,"今日已提醒");
                        }
                    });
                    tvTixing.setTextColor(getResources().getColor(R.color.gray888));
                } else {
                    tvTixing.setBackgroundResource(R.drawable.other_relatives_and_friends_red);
                    tvTixing.setTextColor(getResources().getColor(R.color.white));
                    tvTixing.setText("提醒添加亲友");
                    tvTixing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the row's own TextView so tixing can restyle it when the
                            // request succeeds.
                            tixing(item, tvTixing);
                        }
                    });
                }
                // Writing "0".equals instead of item.member_register_state.equals means a null
                // state hides the marker instead of throwing.
                if("0".equals(item.member_register_state)){
                    iv_freeze.setVisibility(View.VISIBLE);
                }else{
                    iv_freeze.setVisibility(View.GONE);
                }
                // member_avatar is a relative path; the full URL is ConnUrls.base followed by it.
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + item.member_avatar, imageViewCanvas);
                holder.setText(R.id.tvName,  StringPhoneUtils.getShowName(item.member_nickname,item.member_truename,item.member_account));
                imageViewCanvas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the avatar opens that member's card for a result, passing "2" as
                        // the second argument.
                        CardForMyselfActivity.startActivityForResult(activity, item.member_id, "2");
                    }
                });


            }
        };


        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    /**
     * Sends a reminder to the member given by send_id. On success it sets item.is_send to "1" so a
     * later rebind in convert keeps the sent state without a refetch, and it restyles the TextView
     * right away.
     */
    public void tixing(final OutherFriendBean item, final TextView tvTixing) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("send_id", item.member_id);
        OkUtil.post("/Affinity/getNoticesend", this, map, new JsonCallback<ResponseBean<Object>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                item.is_send = "1";
                tvTixing.setBackgroundResource(R.drawable.other_relatives_and_friends);
                tvTixing.setText("今日已提醒");
                tvTixing.setTextColor(getResources().getColor(R.color.gray888));

                tvTixing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showToast(OutherFriendActivity.this,"今日已提醒");
                    }
                });
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                // On failure only the default handling runs, so the button stays red and the user
                // can tap it again.
                super.onError(response);
            }
        });

    }

    private void initViews() {
        titlebar = (CustomTitleBar3) findViewById(R.id.titlebar);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // anyLoadState, lodingTextView and lodinImageview are inherited from BaseActivity. The
        // state view uses the common_no_record_qita layout and starts hidden.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record_qita);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();

        // Tapping the empty-state view retries the load.
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The image sits inside the state view and has its own listener, so tapping it opens the
        // add-family screen instead of retrying.
        lodinImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewFaminlyActivity.start();
            }
        });
    }


    /**
     * Example: a cached list of 3 members shows 3 rows at once. If the server then returns 5,
     * mDatas is replaced and those 5 are saved to the cache.
     */
    private void getData() {
        String ver= SQLUtils.newInstance().getString("OutherFriendActivity");
        if(!StringUtil.isEmpty(ver)){
            List<OutherFriendBean> da = (List<OutherFriendBean>) GsonUtils.fromJson(ver,new TypeToken<List<OutherFriendBean>>() {}.getType());
            // A failed parse returns null, which leaves the current rows unchanged.
            if (da != null) {
                mDatas=da;
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size());
            }
         }
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getOtherlist", this, map, new JsonCallback<ResponseBean<List<OutherFriendBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<OutherFriendBean>>> response) {
                mDatas = response.body().obj;
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size());
                // Saved under the same key read above, so the next visit shows this list before
                // the network replies.
                SQLUtils.newInstance().put("OutherFriendActivity",mDatas);
            }

            @Override
            public void onError(Response<ResponseBean<List<OutherFriendBean>>> response) {
                super.onError(response);
                // On error the count of rows already shown, cached or earlier, decides the empty
                // state, and the refresh spinner is stopped.
                setLodeMore(mDatas.size());
            }
        });
    }

    public void setLodeMore(int size) {
        // Passes the row count, the empty-list prompt and the invite drawable to the inherited
        // setLodeMorenew. Load-more is then switched off, since getOtherlist is sent without any
        // page parameter, and refreshComplete ends the pull animation.
        super.setLodeMorenew(size, "暂无其他亲友，请点击邀请添加", R.drawable.qinhe_tianjia);
        mPtrClassicFrameLayout.setLoadMoreEnable(false);
        mPtrClassicFrameLayout.refreshComplete();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 paired with result 102 triggers a reload; any other result leaves the
        // list as it is.
        if (requestCode == 101 && resultCode == 102) {
            //说明更新数据了
            getData();
        }
    }
}
