/*
 * Shows the user's list of family events from "/Matter/getmyMatter" with pull-to-refresh and
 * load-more, and opens a details screen for each item. onCreate wires the views, the adapter, the
 * first load and the listeners in that order. Each network callback changes the shared mList, then
 * addFirst and refreshiComplete resync the placeholder row, the title-bar add icon and the
 * adapter. When the list is empty, a placeholder bean flagged isFist is added so the first row
 * renders as a create card. Results from the details screen under request 100 reload the list,
 * drop a row or mark a row read at the returned position.
 */
package com.welvonia.affine.activity.my.famliy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.ConnecStatic;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.FamliyListBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar1;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.dialog.Common1Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamliyActivity extends BaseActivity {

    private CustomTitleBar1 titlebar;


    /**
     * Plain launch with no extras and no result expected; the results handled in onActivityResult
     * come from the details screen instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FamliyActivity.class);
        context.startActivity(intent);
    }

    //下拉刷新
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page counter: 1 makes the next successful load replace mList, and any higher value makes it
     * append.
     */
    private int page;
    private RBaseAdapter adapter;
    /**
     * Backing list handed to the adapter through notifyData; it may hold a single placeholder item
     * when there are no real items.
     */
    private List<FamliyListBean.DataBean> mList = new ArrayList<>();
    /**
     * Wrapper around adapter; the RecyclerView is given this wrapper, not adapter itself.
     */
    public RecyclerAdapterWithHF HFAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_famliy);
        startusBar();
        page = 1;
        // initView must run before the adapter is built because it sets mRecyclerView, and the
        // adapter must exist before initData because the load callbacks call adapter.notifyData.
        initView();
        initRecyclerViewAdatper();
        initData();
        initClick();
        // The add icon stays hidden until addFirst decides, after the first response, whether real
        // items exist.
        titlebar.setShow_right_imag(false);
        // Clears the stored new-message flag and hides the shared badge view, if one is
        // registered, while this list is open.
        SPUtils.put("MFAMLIY_MESSAGE",false);
        if(ConnecStatic.famliy_message!=null){
            ConnecStatic.famliy_message.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the flag again on exit, matching what onCreate does on entry.
        SPUtils.put("MFAMLIY_MESSAGE",false);
        super.onDestroy();
    }

    private void initRecyclerViewAdatper() {
        adapter = new RBaseAdapter<FamliyListBean.DataBean>(this, mList, R.layout.item_famliy_list) {
            @Override
            public void convert(RViewHolder holder, final FamliyListBean.DataBean item, final int position) {
                RelativeLayout rlOne = (RelativeLayout) holder.getView(R.id.rlOne);
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                TextView view = (TextView) holder.getView(R.id.tvDTime);
                TextView msg_num_dian = (TextView) holder.getView(R.id.msg_num_dian);
                ImageViewCanvas image = (ImageViewCanvas) holder.getView(R.id.image);
                TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                TextView view1 = (TextView) holder.getView(R.id.tvDay);
                CardView cardView = (CardView) holder.getView(R.id.cardview);
                final RelativeLayout rlTwo = (RelativeLayout) holder.getView(R.id.rlTwo);
                // Placeholder row: only position 0 with isFist set shows the create card, whose
                // click opens the create screen, and the unread dot is hidden.
                if (position == 0 && item.isFist) {
                    rlTwo.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    rlTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            creatFamliy();
                        }
                    });
                    msg_num_dian.setVisibility(View.GONE);
                } else {
                    // Both branches set the margin because holders are recycled; a holder that
                    // once showed row 0 would otherwise keep its 8dp top margin at a later
                    // position.
                    if (position == 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
                        layoutParams.topMargin = DisplayUtils.dp2px(activity, 8);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
                        layoutParams.topMargin = DisplayUtils.dp2px(activity, 0);
                    }
                    // An is_read of "0" marks an unread item and shows the dot; any other value,
                    // null included, hides it.
                    if (TextUtils.equals("0", item.is_read)) {
                        msg_num_dian.setVisibility(View.VISIBLE);
                    } else {
                        msg_num_dian.setVisibility(View.GONE);
                    }

                    rlTwo.setVisibility(View.GONE);
                    rlOne.setVisibility(View.VISIBLE);
                    // remind_time is in seconds and is scaled to milliseconds, so "1700000000"
                    // becomes 1700000000000; Long.parseLong throws if it is null or not numeric. A
                    // cycle of "1" shows a yearly event with the yearly prefix and no year.
                    if (TextUtils.equals("1", item.cycle)) {
                        tvTime.setText("每年" + DateUtils.formatDate(Long.parseLong(item.remind_time) * 1000, "MM月dd日HH时mm分"));
                    } else {
                        tvTime.setText(DateUtils.formatDate(Long.parseLong(item.remind_time) * 1000, "yyyy年MM月dd日HH时mm分"));
                    }

                    tvTitle.setTextColor(getResources().getColor(R.color.login_text_color1));
                    tvTime.setTextColor(getResources().getColor(R.color.login_text_color1));
                    if (!TextUtils.equals("1", item.cycle) && Long.parseLong(item.remind_time) * 1000 > System.currentTimeMillis()) {
                    }

                    tvTitle.setText(item.title);
                    image.setBackgroundResource(getImage(item.type));

                    // Passes the adapter position so the details screen can send it back with its
                    // result; onActivityResult uses it to index mList.
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            FamliyDetailsActivity.start(FamliyActivity.this, item, position);
                        }
                    });

                }
            }
        };

        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    private void showDelet(FamliyListBean.DataBean item, int position) {
        new Common1Dialog.Builder(activity)
                .oneText("编辑事件")
                .twoText("删除事件")
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        CreatFamliyActivity.start(FamliyActivity.this, 2, item);
                    }

                    @Override
                    public void onTwoClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        delet(item, position);
                    }
                })
                .build().show();
    }

    /**
     * Deletes by title and matter_id, and on success removes the row at position and reruns
     * addFirst, so an emptied list shows the placeholder again.
     */
    private void delet(FamliyListBean.DataBean item, final int position) {
        Map<String, String> map = OkUtil.getMapToken();

        map.put("title", item.title);
        map.put("matter_id", item.matter_id);
        OkUtil.post("/Matter/matterDel", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                mList.remove(position);
                addFirst();
                refreshiComplete();
            }

        });
    }

    /**
     * Maps type "1", "2" and "3" to their own drawables; any other value, null included because
     * TextUtils.equals accepts null, falls back to the generic drawable.
     */
    private int getImage(String type) {
        int res;
        if (TextUtils.equals("1", type)) {
            res = R.drawable.zhong_famliy_birthday;
        } else if (TextUtils.equals("2", type)) {
            res = R.drawable.zhong_famliy_jinianri;
        }else if(TextUtils.equals("3", type)){
            res = R.drawable.zhong_famliy_jk;
        }else{
            res = R.drawable.zhong_famliy_other;
        }
        return res;
    }

    /**
     * Opens the create screen with 1 and a fresh empty bean; both the placeholder card and the
     * title bar's right icon call this.
     */
    public void creatFamliy() {
        CreatFamliyActivity.start(this,1,new FamliyListBean.DataBean());
    }

    private void initClick() {
        titlebar.setOnTitleClickListener(new CustomTitleBar1.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                creatFamliy();
            }
        });

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View view2) {
                // Pull-down is refused while a load-more is running, so a refresh cannot reset
                // page to 1 while an append is in flight.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, view, view2)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, so the response replaces mList instead of
                // appending to it.
                page = 1;
                initData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more advances page before loading, so the response is appended; after the
                // first load, for example, page becomes 2.
                page++;
                initData();
            }
        });
    }

    private void refreshiComplete() {
        // notifyData gets mList on every call because initData can replace the list object on page
        // 1; refreshComplete then stops the pull indicator.
        adapter.notifyData(mList);
        mPtrClassicFrameLayout.refreshComplete();
    }

    private void initData() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Matter/getmyMatter", this, map, new JsonCallback<ResponseBean<FamliyListBean>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<FamliyListBean>> response) {
                if (page == 1) {
                    mList = response.body().obj.data;
                } else {
                    mList.addAll(response.body().obj.data);
                }
                addFirst();
                refreshiComplete();
            }

            @Override
            public void onError(Response<ResponseBean<FamliyListBean>> response) {
                super.onError(response);
                addFirst();
                refreshiComplete();
            }
        });
    }

    private void addFirst() {
        // The placeholder bean is added only when the list is empty, so it lands at position 0,
        // where convert checks isFist.
        if (mList.size() == 0) {
            FamliyListBean.DataBean bean = new FamliyListBean.DataBean();
            bean.isFist = true;
            mList.add(bean);
            titlebar.setShow_right_imag(false);
        } else {
            titlebar.setShow_right_imag(true);
        }
    }


    private void initView() {
        titlebar = (CustomTitleBar1) findViewById(R.id.titlebar);

        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        // A plain LinearLayoutManager is not used; the custom WrapContentLinearLayoutManager takes
        // its place.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2, sent when the details screen saw an edit, reloads from page 1.
        if (resultCode == 2 && requestCode == 100) {
            page = 1;
            initData();
        }
        // Result 3, sent after a deletion, removes the returned position; the bounds check skips a
        // missing or out-of-range index.
        if (resultCode == 3 && requestCode == 100) {
            int pos = data.getIntExtra(FamliyDetailsActivity.POS,-1);
            if(pos!=-1&&pos<mList.size()){
                mList.remove(pos);
                addFirst();
                refreshiComplete();
            }
        }
        // Result 4, sent when leaving without an edit, marks the returned row read so its unread
        // dot is hidden on rebind.
        if (resultCode == 4 && requestCode == 100) {
            int pos  = data.getIntExtra(FamliyDetailsActivity.POS,-1);
            if(pos!=-1&&pos<mList.size()){
                mList.get(pos).is_read = "1";
                refreshiComplete();
            }
        }
    }

}
