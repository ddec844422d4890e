/*
 * Lists the friends found by a search in a ListView, showing each one's name, phone account, job,
 * city and avatar. Rows reuse their view holder through the view tag. apendList replaces the
 * list's contents and refreshes the view.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.FriendInfo;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;

 public class SearchFriendAdapter extends BaseAdapter {
    String TAG = "FriendsAdapter";
    /**
     * The list passed to the constructor is stored as given, so apendList changes the caller's
     * list as well.
     */
    private ArrayList<FriendInfo> friendsList =new ArrayList<>();
    private Activity mActivity;

    public SearchFriendAdapter(ArrayList<FriendInfo> friendsList, Activity activity) {
        this.friendsList=friendsList;
        this.mActivity=activity;
    }


    /**
     * The list is cleared before the new users are added, so the result holds only the new users
     * and nothing is appended.
     */
    public void apendList(ArrayList<FriendInfo> users){
        friendsList.clear();
        friendsList.addAll(users);
         notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return friendsList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FriendViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view exists; recycled views bring their
        // holder back through the tag.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_friend, null);
            viewHolder = new FriendViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendViewHolder) convertView.getTag();
        }

        FriendInfo friendInfo = friendsList.get(position);

        viewHolder.tv_mobile.setText(friendInfo.member_account);
        viewHolder.tv_work.setText(friendInfo.member_occupation);

        // The city is reset to empty rather than left alone, so a recycled row never shows the
        // previous friend's city.
        if (!StringUtil.isEmpty(friendInfo.member_residence)) {
            viewHolder.tv_city.setText(friendInfo.member_residence);
        } else {
            viewHolder.tv_city.setText("");
        }

        // The name is the true name followed by the nickname in brackets. With only the nickname
        // "Bo", the result is " (Bo)" with a leading space, and with neither the text is empty.
        String name = "";
        if (!TextUtils.isEmpty(friendInfo.member_truename)) {
            name = friendInfo.member_truename;
        }

        if (!TextUtils.isEmpty(friendInfo.member_nickname)) {
            name = name + " (" + friendInfo.member_nickname + ")";
        }

        viewHolder.tv_name.setText(name);

        // The last row gets the lins_1 divider colour, every other row lins_.
        if (friendsList.size()-1==position){
            viewHolder.bottom.setBackgroundColor(mActivity.getResources().getColor(R.color.lins_1));
        }else{
            viewHolder.bottom.setBackgroundColor(mActivity.getResources().getColor(R.color.lins_));
        }
        String url = ConnUrls.base + friendInfo.member_avatar;
        // The member's sex is passed to the image loader along with the avatar URL, which is the
        // base URL joined to the stored avatar path.
        GlideUtils.getInstance().lodeCriImage(mActivity, url, viewHolder.iv_friend_head, friendInfo.member_sex);
        return convertView;
    }


    public class FriendViewHolder {
        ImageView iv_friend_head;
        TextView tv_city;
        TextView tv_mobile;
        TextView tv_work;
        RelativeLayout ll_friend;
        TextView tv_name;
        View bottom;

        public FriendViewHolder(View view) {
            iv_friend_head = (ImageView) view.findViewById(R.id.iv_friend_head);
            tv_city = (TextView) view.findViewById(R.id.tv_city);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            tv_work = (TextView) view.findViewById(R.id.tv_work);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            ll_friend = (RelativeLayout) view.findViewById(R.id.ll_friend);
            bottom =view.findViewById(R.id.bottom);
        }
    }
}
