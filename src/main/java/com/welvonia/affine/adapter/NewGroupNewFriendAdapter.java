/*
 * Shows incoming relative requests in a recycler list and lets the user accept them. Each bind
 * looks up the row's views again, fills in the avatar, the shortened name and the relation label,
 * and uses member_state to choose which one of the agree button, the accepted label or the refused
 * label is visible. A tap on the row hands the item to the listener given to
 * setResuseFriendcliclisten, so that setter has to run before rows can be tapped. A tap on agree
 * posts the request's apply_id to the server. On success the item's states are set to "1" and the
 * whole list is rebound, which swaps the button for the accepted label.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.GreatNewFriend;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.Utils;
import com.welvonia.affine.utils.dexlibs.BaseComplexRecyclerViewAdapter;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.List;
import java.util.Map;

public class NewGroupNewFriendAdapter extends BaseComplexRecyclerViewAdapter<GreatNewFriend> {

    /**
     * Receives row taps. It is called without a null check, so it must be set before the list is
     * shown.
     */
    private ResuseFriendcliclisten resuseFriendcliclisten;

    public NewGroupNewFriendAdapter(Context context, List<GreatNewFriend> list) {
        super(context, list);
    }

    @Override
    protected View onBindLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the row gets layout params from the
        // RecyclerView without being added to it here; the base adapter attaches it.
        View convertView = inflater.inflate(R.layout.item_for_newfriend, parent, false);
        return convertView;
    }

    @Override
    protected void onBindViewData(GreatNewFriend data, ComplexViewHolder holder, int position) {
        // The holder only keeps view references, so building a new one on each bind carries no
        // state between rows.
        ViewHolder viewHolder = new ViewHolder(mContext, holder.getContentView());
        viewHolder.troup.setVisibility(View.VISIBLE);
        viewHolder.lins.setVisibility(View.VISIBLE);
        // Only the final row gets the lins_1 divider colour; with three items, position 2 takes
        // lins_1 and positions 0 and 1 take lins_.
        if (position == datas.size() -1){
            viewHolder.lins.setBackgroundColor( mContext.getResources().getColor(R.color.lins_1));
        }else{
            viewHolder.lins.setBackgroundColor(mContext.getResources().getColor(R.color.lins_));
        }
        GlideUtils.getInstance().lodeCriImage(mContext,ConnUrls.base+data.member_avatar,viewHolder.iv_head);
        String nameNick = data.getMember_truename();
        // A null true name makes the length call throw; the exception is swallowed and nameNick
        // stays null, which is harmless because the name is then taken from the account below.
        try {
            // Names longer than six characters are cut to their first six, so an eight-character
            // name shows only six.
            if (nameNick.length() > 6) {
                nameNick = nameNick.substring(0, 6);
            }
        } catch (Exception e) {
        }
        viewHolder.troup.setText("申请添加您为"+ Utils.FriendName(data.getRelations_type_id()));
        // An empty or null true name falls back to StringPhoneUtils.getName on the account;
        // otherwise the shortened name is shown.
        viewHolder.tv_group_name.setText(TextUtils.isEmpty(data.getMember_truename()) ? StringPhoneUtils.getName(data.getMember_account()): nameNick);

        String apply_id = data.getApply_id();
        String stateing = data.member_state;
        // State "1" shows the accepted label and state "2" the refused label. Any other value,
        // null included, leaves the agree button visible so the request can still be accepted.
        if (TextUtils.equals("1", stateing)) {
            viewHolder.agree.setVisibility(View.GONE);
            viewHolder.areee_already.setVisibility(View.VISIBLE);
            viewHolder.refuse_already.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", stateing)) {
            viewHolder.agree.setVisibility(View.GONE);
            viewHolder.areee_already.setVisibility(View.GONE);
            viewHolder.refuse_already.setVisibility(View.VISIBLE);
        } else {
            viewHolder.agree.setVisibility(View.VISIBLE);
            viewHolder.areee_already.setVisibility(View.GONE);
            viewHolder.refuse_already.setVisibility(View.GONE);
        }

        viewHolder.ll_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resuseFriendcliclisten.refusefriend(data);
            }
        });
        viewHolder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(data.apply_id, data);
            }
        });
    }

    class ViewHolder {
        ImageViewCanvas iv_head;
        TextView tv_group_name;
        RelativeLayout ll_group;
        TextView troup;
        View lins;
        Button agree;
        TextView areee_already;
        TextView refuse_already;
        Button not;

        public ViewHolder(Context mContext, View convertView) {
            iv_head = (ImageViewCanvas) convertView.findViewById(R.id.iv_head);
            tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            ll_group = (RelativeLayout) convertView.findViewById(R.id.ll_group);
            troup = convertView.findViewById(R.id.troup);
            lins = convertView.findViewById(R.id.lins);
            agree = convertView.findViewById(R.id.agree);
            areee_already = convertView.findViewById(R.id.areee_already);
            refuse_already = convertView.findViewById(R.id.refuse_already);

        }
    }

    private Longclick longclick;

    public void setLongclick(Longclick longclick) {
        this.longclick = longclick;
    }

    public interface Longclick {
        void longclikforitem(String mfeedIdForm, String money);
    }

    public void setResuseFriendcliclisten(ResuseFriendcliclisten resuseFriendcliclisten) {
        this.resuseFriendcliclisten = resuseFriendcliclisten;
    }

    private void addFriend(String apply_id, GreatNewFriend data) {
        // The request starts from the map that OkUtil.getMapToken returns, and apply_id is added
        // to it.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("apply_id", apply_id);
        OkUtil.post("/Affinity/getAffinityApplyAgree", this, map, new DialogCallback<ResponseBean>(mContext, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                // Both state fields are set so the rebind shows the accepted label.
                // notifyDataSetChanged redraws every row, not just this one.
                data.state = "1";
                data.member_state = "1";
                notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Implemented by the screen to handle a tap on a request row; it receives the tapped item.
     */
    public   interface ResuseFriendcliclisten {
        void refusefriend(GreatNewFriend data);
    }
}
