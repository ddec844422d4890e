/*
 * Lets the user pick friends to add as managers of the member passed in, and submits the choice.
 * start checks memberID and launches this screen for a result with request code 1; onCreate then
 * fetches the candidates from /Affinity/setEscrowlist into the inner adapter. Tapping a row
 * toggles that friend in mSelectedFriend unless the friend already has is_open == 1. The right
 * title button posts the selected ids, joined by commas, to /Affinity/addEscrow and returns result
 * code 101 on success. The adapter reads and writes the outer fields adapterList, mCBFlag and
 * mSelectedFriend, so the activity and adapter share that state.
 */
package com.welvonia.affine.activity.my.daiguan;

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
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetRelationFriendActivity extends BaseActivity {


    private ListView mListView;

    /**
     * Friends the user toggled on, in tap order. This list alone decides which ids Open sends.
     */
    private List<GuijiOpenFriendBean> mSelectedFriend;

    //为传入的List数据服务
    public List<GuijiOpenFriendBean> adapterList;

    public Map<Integer, Boolean> mCBFlag;

    private StartDiscussionAdapter adapter;

    private CustomTitleBar titlear;

    /**
     * Starts empty so the adapter can be built before the request returns; it is replaced by the
     * response list.
     */
    private List<GuijiOpenFriendBean> sourceDataList = new ArrayList<>();

    private String memberID;

    /**
     * An empty memberID only shows a toast and launches nothing. Otherwise request code 1 routes
     * the 101 result back to the caller's onActivityResult.
     */
    public static void start(Activity context, String memberID) {


        if (TextUtils.isEmpty(memberID)) {
            T.showToast("请求错误，请稍后再试");
        } else {
            Intent intent = new Intent(context, SetRelationFriendActivity.class);
            intent.putExtra("memberID", memberID);
            context.startActivityForResult(intent, 1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiji_friend_list);
        startusBar();
        mSelectedFriend = new ArrayList<>();
        mListView = (ListView) findViewById(R.id.dis_friendlistview);
        titlear = (CustomTitleBar) findViewById(R.id.titlear);
        adapter = new StartDiscussionAdapter(this, sourceDataList);
        mListView.setAdapter(adapter);
        memberID = getIntent().getStringExtra("memberID");
        getFriendList();
        titlear.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // With nothing selected the screen closes without a request and without setting a
                // result.
                if (mSelectedFriend.size() == 0) {
                    finish();
                } else {
                    // The loading dialog is dismissed in both of Open's callbacks.
                    showLoad("");
                    Open();
                }
            }
        });
        titlear.setTitle_text("添加管理员");
    }

    private void getFriendList() {

        Map<String, String> map = OkUtil.getMapToken();
        map.put("relations_member_id", memberID);
        OkUtil.post("/Affinity/setEscrowlist", this, map, new JsonCallback<ResponseBean<List<GuijiOpenFriendBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<GuijiOpenFriendBean>>> response) {
                // An empty response leaves the adapter on its current (initially empty) list.
                if (response.body().obj.size() > 0) {
                    // updateListView points adapterList at this same list, so the field and the
                    // adapter share it.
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


    /**
     * Joins the selected ids with commas and no trailing comma, e.g. ids 7, 12, 30 give "7,12,30".
     */
    private void Open() {
        String mumbID = "";

        for (int i = 0; i < mSelectedFriend.size(); i++) {
            if (i != mSelectedFriend.size() - 1) {
                mumbID = mumbID + mSelectedFriend.get(i).member_id + ",";
            } else {
                mumbID = mumbID + mSelectedFriend.get(i).member_id;
            }
        }


        Map<String, String> map = OkUtil.getMapToken();
        map.put("openuser", mumbID);
        map.put("relations_member_id", memberID);
        OkUtil.post("/Affinity/addEscrow", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                loadDismiss();
                // Result code 101 tells the caller that managers were added.
                setResult(101);
                finish();

            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                // On failure only the dialog closes; the screen stays open with the selection
                // intact, so the user can tap again.
                loadDismiss();
            }
        });
    }

    /**
     * Adapter for the friend list; each row shows the avatar, name and check state, and row taps
     * update mSelectedFriend.
     */
    class StartDiscussionAdapter extends android.widget.BaseAdapter {
        private Context context;

        public StartDiscussionAdapter(Context context, List<GuijiOpenFriendBean> list) {
            this.context = context;

            adapterList = list;

            mCBFlag = new HashMap<>();
            init();
        }

        public void setData(List<GuijiOpenFriendBean> friends) {
            adapterList = friends;
            init();
        }

        /**
         * Puts false into mCBFlag for each position of the current adapterList.
         */
        void init() {
            for (int i = 0; i < adapterList.size(); i++) {
                mCBFlag.put(i, false);
            }
        }

        public void updateListView(List<GuijiOpenFriendBean> list) {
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
            ViewHolder viewHolder;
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


            // Every row but the last gets the lins_ divider color and the last row gets lins_1;
            // e.g. with 3 items, positions 0 and 1 use lins_ and position 2 uses lins_1.
            if (adapterList.size() > (position + 1)) {
                viewHolder.viewButton.setBackgroundColor(getResources().getColor(R.color.lins_));
            } else {
                viewHolder.viewButton.setBackgroundColor(getResources().getColor(R.color.lins_1));
            }

            viewHolder.tvLetter.setVisibility(View.GONE);
            // Friends with is_open == 1 are always shown checked; the others show their own
            // isSelect flag.
            if (adapterList.get(position).is_open == 1) {
                viewHolder.isSelect.setChecked(adapterList.get(position).is_open == 1);
            } else {
                viewHolder.isSelect.setChecked(adapterList.get(position).isSelect);
            }


            viewHolder.dis_frienditem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with is_open == 1 ignore taps. For the others, the tap flips isSelect
                    // and adds or removes the bean in mSelectedFriend, matching it through
                    // contains and indexOf. The listener is set again on every bind because rows
                    // are recycled with new positions.
                    if (adapterList.get(position).is_open != 1) {
                        adapterList.get(position).isSelect = !adapterList.get(position).isSelect;
                        if (mSelectedFriend.contains(friend)) {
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
            // The title prefers rem_name and falls back to member_truename; tvGXName always shows
            // rem_name, even when it is empty.
            String name = friendInfo.rem_name;
            if (TextUtils.isEmpty(name)) {
                name = friendInfo.member_truename;
            }
            viewHolder.tvTitle.setText(name);
            viewHolder.tvGXName.setText(friendInfo.rem_name);
            // The avatar URL is ConnUrls.base followed by member_avatar, and member_sex is passed
            // to the image loader as well.
            GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + adapterList.get(position).member_avatar, viewHolder.mImageView, adapterList.get(position).member_sex);
            return convertView;
        }

        /**
         * Holds the looked-up child views of a row so recycled rows skip findViewById.
         */
        final class ViewHolder {
            TextView tvTitle;

            TextView tvGXName;

            TextView tvLetter;

            ImageViewCanvas mImageView;

            CheckBox isSelect;

            View viewButton;

            LinearLayout dis_frienditem;

        }
    }

}
