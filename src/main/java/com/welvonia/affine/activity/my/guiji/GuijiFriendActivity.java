/*
 * Lets the user pick relatives to open their life track to, then sends the picks to the server and
 * returns to the caller. On creation it fetches candidates from /Life/openUserlist into a ListView
 * whose adapter toggles each row's isSelect and keeps mSelectedFriend in step. Rows whose is_open
 * is 1 are shown checked and cannot be toggled. The title bar's right button either finishes with
 * no result when nothing is picked, or posts the comma-joined member ids to /Life/addReadlife and
 * finishes with result code 101.
 */
package com.welvonia.affine.activity.my.guiji;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.GuijiOpenFriendBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuijiFriendActivity extends BaseActivity {
    private CustomTitleBar titlear;
    private ListView mListView;
    /**
     * Intent extra key for the int passed to start; onCreate reads it but does not use the value.
     */
    public static final String DISCUSSION_int = "DISCUSSION_int";
    /**
     * Holds the bean objects the user ticked, in tap order; Open builds the request from this
     * list, so it must match the rows' isSelect flags.
     */
    private List<GuijiOpenFriendBean> mSelectedFriend; // 保存选择 的好友
    private StartDiscussionAdapter adapter;
    public List<GuijiOpenFriendBean> adapterList;

    private List<GuijiOpenFriendBean> sourceDataList = new ArrayList<GuijiOpenFriendBean>();


    /**
     * Launches with request code 102 so the caller can match the 101 result set after a successful
     * save.
     */
    public static void start(Activity context, int discussionInt) {
        Intent intent = new Intent(context, GuijiFriendActivity.class);
        intent.putExtra(DISCUSSION_int, discussionInt);
        context.startActivityForResult(intent, 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiji_friend_list);
        startusBar();
        mSelectedFriend = new ArrayList<GuijiOpenFriendBean>();
        mListView = (ListView) findViewById(R.id.dis_friendlistview);
        titlear = (CustomTitleBar) findViewById(R.id.titlear);
        adapter = new StartDiscussionAdapter(this, sourceDataList);
        mListView.setAdapter(adapter);
        getFriendList();
        titlear.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // With nothing selected the screen closes without calling setResult, so the caller
                // sees no 101 result.
                if (mSelectedFriend.size() == 0) {
                    finish();
                    return;
                }
                showLoad("");
                Open();
            }
        });

        getIntent().getIntExtra(DISCUSSION_int, 0);
        titlear.setTitle_text("选择开放亲友");
    }

    private void getFriendList() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Life/openUserlist", this, map, new JsonCallback<ResponseBean<List<GuijiOpenFriendBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<GuijiOpenFriendBean>>> response) {
                // The list is replaced only when the server returns at least one friend; otherwise
                // the adapter keeps its initial empty list.
                if (response.body().obj.size() > 0) {
                    sourceDataList = response.body().obj;
                    adapter.updateListView(sourceDataList);
                }
            }


            @Override
            public void onError(Response<ResponseBean<List<GuijiOpenFriendBean>>> response) {
                super.onError(response);
            }
        });
    }

    private void Open() {
        String mumbID = "";
        // Joins ids with commas and no trailing comma, for example ids 5, 9 and 12 become
        // "5,9,12"; a single pick yields just its id.
        for (int i = 0; i < mSelectedFriend.size(); i++) {
            if (i != mSelectedFriend.size() - 1) {
                mumbID += mSelectedFriend.get(i).member_id + ",";
            } else {
                mumbID += mSelectedFriend.get(i).member_id;
            }
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("openuser", mumbID);
        OkUtil.post("/Life/addReadlife", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                loadDismiss();
                setResult(101);
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Inner adapter that writes its list into the activity's adapterList field and reads
     * mSelectedFriend directly, so selection state lives in the activity and in each bean's
     * isSelect flag.
     */
    class StartDiscussionAdapter extends BaseAdapter {

        private Context context;

        public StartDiscussionAdapter(Context context, List<GuijiOpenFriendBean> list) {
            this.context = context;
            adapterList = list;
            // mCBFlag maps row position to a false flag and is filled once here for the list size
            // at construction; getView reads checkbox state from the beans, not from this map.
            mCBFlag = new HashMap<Integer, Boolean>();
            init();
        }

        public void setData(List<GuijiOpenFriendBean> list) {
            adapterList = list;
            init();
        }

        /**
         * Adds one false entry per current position, keyed 0 to size minus 1.
         */
        void init() {
            for (int i = 0; i < adapterList.size(); i++) {
                mCBFlag.put(i, false);
            }
        }

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         */
        public void updateListView(List<GuijiOpenFriendBean> list) {
            // Swaps in the new list and redraws without calling init, so mCBFlag keeps the size of
            // the list the adapter was built with.
            adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return adapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return adapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GuijiOpenFriendBean friend = adapterList.get(position);
            ViewHolder viewHolder = null;
            // Recycled rows reuse the ViewHolder stored in the view's tag, so every field below
            // must be reset on each bind.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_start_discussion, parent, false);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.dis_friendname);
                viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.dis_catalog);
                viewHolder.mImageView = (ImageViewCanvas) convertView.findViewById(R.id.dis_frienduri);
                viewHolder.isSelect = (CheckBox) convertView.findViewById(R.id.dis_select);
                viewHolder.viewButton = convertView.findViewById(R.id.view);
                viewHolder.dis_frienditem = (LinearLayout) convertView.findViewById(R.id.dis_frienditem);
                viewHolder.tvGXName = (TextView) convertView.findViewById(R.id.tvGXName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.viewButton.setVisibility(View.VISIBLE);

            // Every row except the last gets the lins_ divider color and the last gets lins_1;
            // with 3 items, positions 0 and 1 satisfy 3 > position + 1 and position 2 does not.
            if (adapterList.size() > (position + 1)) {
                viewHolder.viewButton.
                        setBackgroundColor(getResources().getColor(R.color.lins_));
            } else {
                viewHolder.viewButton.
                        setBackgroundColor(getResources().getColor(R.color.lins_1));

            }
            viewHolder.tvLetter.setVisibility(View.GONE);

            // Already-open friends are always shown checked; for the rest the checkbox mirrors the
            // bean's isSelect flag, which the row click toggles.
            if (adapterList.get(position).is_open == 1) {
                viewHolder.isSelect.setChecked(adapterList.get(position).is_open == 1);
            } else {
                viewHolder.isSelect.setChecked(adapterList.get(position).isSelect);

            }

            viewHolder.dis_frienditem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Already-open rows ignore taps; others flip isSelect and add the bean to or
                    // remove it from mSelectedFriend, then redraw so the checkbox follows the
                    // flag.
                    if (adapterList.get(position).is_open != 1) {
                        //切换选中状态
                        adapterList.get(position).isSelect = !adapterList.get(position).isSelect;
                        if (mSelectedFriend.contains(friend)) {
                            //如果该项已选中，则将该项从 mSelectedFriend 中移除
                            int index = mSelectedFriend.indexOf(friend);
                            mSelectedFriend.remove(index);
                        } else {
                            mSelectedFriend.add(friend);
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            GuijiOpenFriendBean friendInfo = adapterList.get(position);
            String name = friendInfo.rem_name;
            if (TextUtils.isEmpty(name)) {
                name = friendInfo.member_truename;
            }

            viewHolder.tvTitle.setText(name);
            // The second text line shows the raw remark name, so it is empty when the title fell
            // back to the real name.
            viewHolder.tvGXName.setText(friendInfo.rem_name);
            GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + adapterList.get(position).member_avatar, viewHolder.mImageView, adapterList.get(position).member_sex);
            return convertView;
        }

        final class ViewHolder {
            TextView tvLetter;
            LinearLayout dis_frienditem;
            TextView tvTitle, tvGXName;
            public CheckBox isSelect;
            ImageViewCanvas mImageView;
            View viewButton;
        }

    }

    // 保存状态值
    public Map<Integer, Boolean> mCBFlag;
}
