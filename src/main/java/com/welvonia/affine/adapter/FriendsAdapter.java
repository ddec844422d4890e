/*
 * List adapter for a friends contact list: each row shows avatar, name, sex icon, relation label,
 * a phone number or managed-account label, and a letter index header. Rows are reused through
 * convertView, with a view holder kept in the view's tag. getView compares each item's pinyin with
 * its neighbours: the header appears only on the first row of a run of equal pinyin, and the
 * divider colour shows whether the next row continues the run, so grouping works only on
 * contiguous runs. Tapping a row opens a card screen, tapping a phone number asks before opening
 * the dialer, and a long press calls the callback set through setLongclisten.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.bean.FriendInfo;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.widget.ToastUtil;

import java.util.ArrayList;

/**
 * 好友信息的适配器类
 */
public class FriendsAdapter extends android.widget.BaseAdapter {
    String TAG = "FriendsAdapter";
    private Activity mActivity;
    /**
     * The initial empty list is replaced by the one passed to the constructor.
     */
    private ArrayList<FriendInfo> friendsList = new ArrayList<FriendInfo>();

    /**
     * Stays null until setLongclisten is called; a long press that reaches the callback before
     * then throws NullPointerException.
     */
    private Longclicking longclick;

    // 构造方法

    public FriendsAdapter(ArrayList<FriendInfo> friendsList, Activity mActivity) {
        this.friendsList = friendsList;
        this.mActivity = mActivity;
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
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder viewHolder = null;
        // 当convertView为空时，重新生成
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_person, null);
            viewHolder = new FriendViewHolder(convertView);
            // Keeps the holder on the row so a reused convertView skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendViewHolder) convertView.getTag();
        }
        FriendInfo friendInfo = friendsList.get(position);


        // Register state "0" shows the frozen icon; a null state makes equals throw.
        if (friendInfo.member_register_state.equals("0")) {
            viewHolder.ivFrost.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivFrost.setVisibility(View.GONE);
        }
        // Clears text left over from the item that last used this reused row.
        viewHolder.tv_phone.setText("");
        viewHolder.tvSex.setImageResource(friendInfo.member_sex.equals("1") ? R.mipmap.sex_boy : R.mipmap.sex_girl);
        // Relation type 8 gets a red label background; every other type, below or above 8, gets
        // blue.
        if (friendInfo.relations_type <= 7) {
            viewHolder.tvBiaoQian.setBackgroundResource(R.drawable.shape_gradient_contans_blue);
        } else if (friendInfo.relations_type == 8) {
            viewHolder.tvBiaoQian.setBackgroundResource(R.drawable.shape_gradient_contans_red);
        } else {
            viewHolder.tvBiaoQian.setBackgroundResource(R.drawable.shape_gradient_contans_blue);
        }
        viewHolder.tvBiaoQian.setText(friendInfo.relations_type_name);
        String currentStr = friendInfo.getPinyin();
        String indexStr = null;
        // Items grouped as "Other" show "#" in the index header.
        if (currentStr.equals("Other")) {
            currentStr = "#";
        }
        if (position == 0) {
            indexStr = currentStr;
        } else {
            String lastStr = friendsList.get(position - 1).getPinyin();
            // Compares raw pinyin values, so two adjacent "Other" items share one "#" header; a
            // change such as "A" to "B" starts a new header.
            if (!TextUtils.equals(lastStr, friendInfo.getPinyin())) {
                indexStr = currentStr;
            }

        }
        viewHolder.bottom1.setVisibility(View.VISIBLE);
        // Divider uses lins_ when the next row has the same pinyin and lins_1 when it starts a new
        // group or this is the last row.
        if (friendsList.size() > position + 1) {
            String pinyin = friendsList.get(position + 1).getPinyin();
            if (TextUtils.equals(pinyin, friendInfo.getPinyin())) {
                viewHolder.bottom1.setBackgroundColor(mActivity.getResources().getColor(R.color.lins_));
            } else {
                viewHolder.bottom1.setBackgroundColor(mActivity.getResources().getColor(R.color.lins_1));
            }
        } else {
            viewHolder.bottom1.setBackgroundColor(mActivity.getResources().getColor(R.color.lins_1));
        }
        final String relations_member_id = friendInfo.relations_member_id;
        viewHolder.tv_index.setVisibility(indexStr != null ? View.VISIBLE : View.GONE);
        viewHolder.tv_index.setText(indexStr);
        // Name falls back from nickname to real name to a name derived from the account.
        viewHolder.tv_name.setText(TextUtils.isEmpty(friendInfo.member_nickname) ? (TextUtils.isEmpty(friendInfo.member_truename) ? StringPhoneUtils.getName(friendInfo.member_account) : friendInfo.member_truename) : friendInfo.member_nickname);
        // No account: a frozen item shows the frozen icon, otherwise the phone slot shows the
        // managed-account label "代管账号".
        if (TextUtils.isEmpty(friendInfo.member_account)) {
            if (friendInfo.member_register_state.equals("0")) {
                viewHolder.ivFrost.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivFrost.setVisibility(View.GONE);
                viewHolder.tv_phone.setVisibility(View.VISIBLE);
                viewHolder.tv_phone.setText("代管账号");
            }
        } else {
            viewHolder.tv_phone.setVisibility(View.VISIBLE);
            viewHolder.tv_phone.setText(friendInfo.member_account);
            // Final copy so the click listener can reach this row's views.
            final FriendViewHolder holder = viewHolder;
            viewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials only when the phone slot holds a number and not the managed-account
                    // label.
                    if (!TextUtils.equals("代管账号", holder.tv_phone.getText())) {
                        callPhone(holder);
                    }

                }
            });
        }
        // Avatar path is appended directly to the base URL.
        String url = ConnUrls.base + friendInfo.member_avatar;
        GlideUtils.getInstance().lodeCriImage(mActivity, url, viewHolder.iv_friend_head, friendInfo.member_sex);

        final String member_avatar = friendInfo.member_avatar;
        final String member_nickname = friendInfo.member_nickname;
        viewHolder.ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the friend's card with their relation member id and mode "3".
                CardForMyselfActivity.startActivity(mActivity, friendInfo.relations_member_id, "3");

            }
        });
        viewHolder.ll_friend.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                // Managed accounts (no account, state "1") get a toast instead of the remark-edit
                // callback.
                if (TextUtils.isEmpty(friendInfo.member_account) && friendInfo.member_register_state.equals("1")) {
                    ToastUtil.showToast(mActivity, "代管账号不能修改备注");
                } else {
                    longclick.longclikforiteme(relations_member_id, member_avatar, member_nickname);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        return convertView;

    }

    // 打电话
    private void callPhone(FriendViewHolder viewHolder) {
        // Confirmation dialog; only the right button dials, using the phone text read when it is
        // tapped.
        CommonDialogUtils.getInstance().showGiveUpEdit(mActivity, "是否拨打电话", "拨打", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + viewHolder.tv_phone.getText());
                intent.setData(data);
                mActivity.startActivity(intent);
            }
        });

    }

    //长按实现回调
    public interface Longclicking {
        void longclikforiteme(String relations_member_id, String member_avatar, String member_nickname);
    }

    public void setLongclisten(Longclicking j) {
        longclick = j;
    }

    /**
     * Holds a row's child views; built once per inflated row and stored in its tag.
     */
    public class FriendViewHolder {
        TextView tv_index;//用来边开字母的索引
        ImageView tvSex;//性别
        TextView tvBiaoQian;//标签
        TextView tv_name, tv_phone;
        View bottom1;
        RelativeLayout ll_friend;
        ImageView iv_friend_head;
        ImageView ivFrost;//是否被冻结了
        ImageView ivFreeze;

        public FriendViewHolder(View view) {
            tv_index = view.findViewById(R.id.tv_index);
            tvSex = view.findViewById(R.id.tv_sex);
            tv_phone = view.findViewById(R.id.tv_phone);
            tvBiaoQian = view.findViewById(R.id.tvBiaoQian);
            bottom1 = view.findViewById(R.id.bottom1);
            iv_friend_head = view.findViewById(R.id.iv_friend_head);
            // The iv_freeze view is bound to ivFrost, the field getView toggles.
            ivFrost = view.findViewById(R.id.iv_freeze);
            tv_name = view.findViewById(R.id.tv_name);
            ll_friend = view.findViewById(R.id.ll_friend);
        }

    }

    private void showDialogNone() {
        final AlertDialog myDialog = new AlertDialog.Builder(mActivity).create();
        myDialog.show();
        // The content view is set after show(), once the dialog's window has been created.
        myDialog.getWindow().setContentView(R.layout.no_friend_dialog);
        myDialog.getWindow().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myDialog.dismiss();
            }
        });

    }

}
