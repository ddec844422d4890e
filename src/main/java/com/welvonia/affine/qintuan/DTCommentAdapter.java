/*
 * Shows the comments on a post in a ListView, binding each MoveAllInformation.ListMsgBean to an
 * item_news row whose views are cached in a ViewHolder. getView picks a display name, loads the
 * avatar from ConnUrls.base plus the bean's avatar path, shows a reply count and sets the praise
 * icon from the bean. Tapping the icon flips the bean's praise state and count locally, updates
 * the row at once and calls doPraise to post the ids to the praise endpoint. Its onSuccess does
 * nothing, so the screen keeps the local change. Tapping the row hands position and bean to the
 * listener set through setRefuseFriend.
 */
package com.welvonia.affine.qintuan;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringPhoneUtils;

import java.util.List;
import java.util.Map;

public class DTCommentAdapter extends BaseAdapter {

    private List<MoveAllInformation.ListMsgBean> mList ;
    private Context context;
    private Priascliclisten resuseFriendcliclisten;

    private String is_praise;
    private String praise_count;

    private String id;

    private String token;
    private String Phone;

    /**
     * Keeps the caller's list reference rather than a copy; the list must be non-null because
     * getCount calls size on it.
     */
    public DTCommentAdapter(Context context, List<MoveAllInformation.ListMsgBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Swaps in the new list, then notifyDataSetChanged makes the ListView ask getCount and getView
     * again.
     */
    public void notifyData(List<MoveAllInformation.ListMsgBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup
            parent) {
        ViewHolder holder = null;
        // A null convertView means a new row: inflate it and store its holder in the tag.
        // Otherwise the recycled row's holder is reused, so every view setting below must be made
        // on each bind or an old row's state would show.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_news, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MoveAllInformation.ListMsgBean listMsgBean = mList.get(position);
        // Name order: new nickname, else true name, else the account passed through
        // StringPhoneUtils.getPhoneQinTuan.
        if (TextUtils.isEmpty(listMsgBean.send_member_new_nickname)) {
            holder.tv_username.setText(TextUtils.isEmpty(listMsgBean.getSend_member_truename()) ? StringPhoneUtils.getPhoneQinTuan(listMsgBean.send_member_account) : listMsgBean.getSend_member_truename());
        } else {
            holder.tv_username.setText(listMsgBean.send_member_new_nickname);
        }
        // If all of those came out empty, a string resource is shown instead.
        if (TextUtils.isEmpty(holder.tv_username.getText())) {
            holder.tv_username.setText(context.getString(R.string.user_no_name_qintaun));
        }
        GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + listMsgBean.getSend_member_avatar(), holder.img_user);
        // The count shows only when it is non-empty and not "0". For example, "3" shows 3 with the
        // label, while "" or "0" hides the label and clears the number, so a recycled row drops
        // its old count.
        if (!TextUtils.isEmpty(listMsgBean.member_count) && !TextUtils.equals("0", listMsgBean.member_count)) {
            holder.tv_huifu_number.setText(listMsgBean.member_count);
            holder.tv_huifu_text.setVisibility(View.VISIBLE);
            holder.tv_huifu_text.setText("回复");
        } else {
            holder.tv_huifu_text.setVisibility(View.GONE);
            holder.tv_huifu_number.setText("");
        }
        // The divider is hidden under the last row only.
        if (position == mList.size() - 1) {
            holder.view1.setVisibility(View.GONE);
        } else {
            holder.view1.setVisibility(View.VISIBLE);
        }
        holder.tv_createtime.setText(listMsgBean.getDate() + " 发布");
        holder.tv_commtent_praisenum.setText(listMsgBean.getPraise_count());
        is_praise = listMsgBean.getIs_praise();
        // Only "0" counts as not praised; any other value selects the icon. getIs_praise must not
        // return null here, or equals throws.
        if (listMsgBean.getIs_praise().equals("0")) {
            holder.praise_state.setSelected(false);
        } else {
            holder.praise_state.setSelected(true);
        }



        // The holder's views are copied into final locals so the click listener can reach them.
        // The listener is set again on every bind, so after recycling it acts on the bean now
        // shown.
        final ImageView praise_state = holder.praise_state;
        final TextView tv_commtent_praisenum = holder.tv_commtent_praisenum;
        praise_count = listMsgBean.getPraise_count();



        final String msg_id = listMsgBean.getMsg_id();
        final String dynamic_id = listMsgBean.getDynamic_id();
        holder.praise_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: count "5" with is_praise "0" becomes "6" and "1" with the icon
                // selected; a second tap gives "5" and "0". The new state is written into the bean
                // so a rebind after scrolling shows it. parseInt throws if the count is not
                // integer text.
                if (listMsgBean.getIs_praise().equals("0")) {
                    listMsgBean.praise_count = "" + (Integer.parseInt(listMsgBean.getPraise_count()) + 1) + "";
                    doPraise(msg_id, dynamic_id);
                    tv_commtent_praisenum.setText(listMsgBean.praise_count);
                    praise_state.setSelected(true);
                    listMsgBean.is_praise = "1";
                } else {
                    listMsgBean.praise_count = "" + (Integer.parseInt(listMsgBean.getPraise_count()) - 1) + "";
                    doPraise(msg_id, dynamic_id);
                    praise_state.setSelected(false);
                    tv_commtent_praisenum.setText(listMsgBean.praise_count);
                    listMsgBean.is_praise = "0";
                }


            }
        });
        listMsgBean.getSend_member_id();
        // The shown text comes from Base64.decodeQinTuan with the content and the bean's date.
        holder.tv_comment.setText(Base64.decodeQinTuan(listMsgBean.getMsg_content(),listMsgBean.getDate()));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setRefuseFriend is called the listener is null and row taps do nothing.
                if (resuseFriendcliclisten != null) {
                    resuseFriendcliclisten.priasdianzan(position, listMsgBean);
                }
            }
        });

        return convertView;
    }

    /**
     * Starts from OkUtil.getMapToken, adds dynamic_id and msg_id, and posts to the same path
     * whether the tap added or removed a praise.
     */
    private void doPraise(String msg_id, String dynamic_id) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("dynamic_id", dynamic_id);
        map.put("msg_id", msg_id);
        OkUtil.post("/Dynamic/get_dynamic_msg_praise_add", DTCommentAdapter.this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

            }

        });
    }


    public class ViewHolder {
        LinearLayout item;
        ImageView img_user;
        TextView tv_username;
        TextView tv_comment;
        TextView tv_huifu_number;
        TextView rename;
        TextView idan;
        TextView tv_huifu_text;
        public
        View view1;
        ImageView praise_state;
        TextView huifu;
        TextView tv_createtime;
        TextView tv_commtent_praisenum;

        public ViewHolder(View view) {
            view1 = view.findViewById(R.id.view);
            item = (LinearLayout) view.findViewById(R.id.item);
            img_user = (ImageView) view.findViewById(R.id.img_user);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_createtime = (TextView) view.findViewById(R.id.tv_createtime);
            tv_huifu_text = (TextView) view.findViewById(R.id.tv_huifu_text);
            tv_huifu_number = (TextView) view.findViewById(R.id.tv_huifu_number);
            praise_state = (ImageView) view.findViewById(R.id.praise_state);

            tv_commtent_praisenum = (TextView) view.findViewById(R.id.tv_commtent_praisenum);


        }
    }

    /**
     * Stores one listener and replaces any earlier one.
     */
    public void setRefuseFriend(Priascliclisten listener) {
        resuseFriendcliclisten = listener;
    }

    public interface Priascliclisten {
        public void priasdianzan(int position, MoveAllInformation.ListMsgBean listMsgBean);
    }

}
