/*
 * Shows the messages of a comment detail list, binding each DTCommentDetailBean.ListMsgBean to an
 * item_news row through a cached ViewHolder. getView chooses a display name in the same order as
 * DTCommentAdapter, loads the avatar, hides the reply counter and dates each row. Messages of type
 * "2" get a colored reply prefix with the replied-to name, built as HTML and rendered by
 * Html.fromHtml; other types show only the decoded text. There is no praise handling; tapping a
 * row passes just the bean to the listener set through setRefuseFriend.
 */
package com.welvonia.affine.qintuan;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringPhoneUtils;

import java.util.List;

public class DTCommentDeTaukAdapter<Q> extends BaseAdapter {

    private List<DTCommentDetailBean.ListMsgBean> mList;
    private Context context;

    private Priascliclisten resuseFriendcliclisten;

    /**
     * Holds the caller's list without copying; it must be non-null since getCount reads its size.
     */
    public DTCommentDeTaukAdapter(Context context, List<DTCommentDetailBean.ListMsgBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Replaces the list and asks the ListView to rebind all rows.
     */
    public void notifyData(List<DTCommentDetailBean.ListMsgBean> mList) {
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
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup
            parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder kept in the tag; a recycled row reuses its holder,
        // so every view state is set again below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_news, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DTCommentDetailBean.ListMsgBean listMsgBean = mList.get(position);
        // Nickname first, then true name, then the formatted account; an empty result falls back
        // to a string resource.
        if (TextUtils.isEmpty(listMsgBean.send_member_new_nickname)){
            holder.tv_username.setText(TextUtils.isEmpty(listMsgBean.getSend_member_truename()) ? StringPhoneUtils.getPhoneQinTuan(listMsgBean.send_member_account) : listMsgBean.getSend_member_truename());
        }else {
            holder.tv_username.setText(listMsgBean.send_member_new_nickname);
        }
        if (TextUtils.isEmpty(holder.tv_username.getText())){
            holder.tv_username.setText(context.getString(R.string.user_no_name_qintaun));
        }
        GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + listMsgBean.getSend_member_avatar(), holder.img_user);
        // Reply counts are never shown in this list, but they are cleared on every bind so a
        // recycled row cannot carry one over.
        holder.tv_huifu_number.setText("");
        holder.tv_huifu_text.setVisibility(View.GONE);
        // Only the last row hides its divider.
        if (position == mList.size()-1){
            holder.view1.setVisibility(View.GONE);
        }else {
            holder.view1.setVisibility(View.VISIBLE);
        }
        holder.tv_createtime.setText(listMsgBean.getDate() + " 发布");
        // Type "2" is a reply to another member: show the replied-to name before the text
        if (listMsgBean.getType().equals("2")){
            // The replied-to name uses the same order as the sender's name: nickname, true name,
            // then formatted account.
            String comment = Base64.decodeQinTuan(listMsgBean.getMsg_content(), listMsgBean.getDate());
            String replyName = TextUtils.isEmpty(listMsgBean.reply_member_new_nickname) ? (TextUtils.isEmpty(listMsgBean.getReply_member_truename()) ? StringPhoneUtils.getPhoneQinTuan(listMsgBean.reply_member_account) : listMsgBean.getReply_member_truename()) : listMsgBean.reply_member_new_nickname;
            // Name and text are HTML-escaped before being wrapped in font tags, so characters like
            // < or & show as written instead of becoming markup. For example, "a<b" becomes
            // "a&lt;b". String.valueOf turns a null into the text "null".
            String parse = "<font color='#4b5b8b'>回复</font>" +" " + "<font color='#36353b'>"+TextUtils.htmlEncode(String.valueOf(replyName))+":</font>"+"  " +"<font color='#36353b'>"+TextUtils.htmlEncode(String.valueOf(comment))+"</font>"+" ";

            // Html.fromHtml turns the font tags into colored spans. For example, name "x" and text
            // "ok" show the reply label in blue-grey, then "x:" and "ok" in the dark color.
            holder.tv_comment.setText(Html.fromHtml(parse));
        }else {
            // Any type other than "2" shows the decoded text alone, with no prefix or markup.
            holder.tv_comment.setText(Base64.decodeQinTuan(listMsgBean.getMsg_content(), listMsgBean.getDate()));
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean is passed, not the position, and nothing happens while no listener
                // is set.
                if (resuseFriendcliclisten != null){
                    resuseFriendcliclisten.priasdianzan(listMsgBean);
                }
            }
        });
        return convertView;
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
        /**
         * Private, yet getView can still use it because the holder is a nested class of the
         * adapter.
         */
        private View view1;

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
     * Keeps a single listener; a later call replaces it.
     */
    public void setRefuseFriend(Priascliclisten listener) {
        resuseFriendcliclisten = listener;
    }
    public interface Priascliclisten{
        public void priasdianzan(DTCommentDetailBean.ListMsgBean listBean);
    }



}
