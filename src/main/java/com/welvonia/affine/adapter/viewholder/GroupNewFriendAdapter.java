/*
 * Backs a ListView of incoming relation requests: getView inflates item_for_newfriend rows, keeps
 * their views in a ViewHolder stored as the row tag, and binds the avatar, a shortened name, a
 * request prompt and either a button or a status label chosen from member_state. Row taps and long
 * presses go out to the host through the listener interfaces, while the agree button posts to the
 * server itself through addFriend. On a successful reply the adapter edits the list item in place
 * and calls notifyDataSetChanged, so the next bind redraws that row from the new state. The host
 * must set the listeners before rows are tapped, because the handlers call them directly.
 */
package com.welvonia.affine.adapter.viewholder;

import com.welvonia.affine.ConnUrls;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.message.GroupNewFriendsActivity;
import com.welvonia.affine.bean.GreatNewFriend;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.Utils;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.List;
import java.util.Map;

public class GroupNewFriendAdapter extends BaseAdapter
{

    /**
     * Held by reference, not copied. addFriend and NoFriend write state changes straight into
     * these items, so the caller's list sees them too.
     */
    private List<GreatNewFriend> groupList;
    /**
     * Typed as the concrete activity. It serves as the inflater context, the source of resources
     * and the dialog owner for requests.
     */
    private GroupNewFriendsActivity context;
    private AgreeFriendcliclisten agreeFriendcliclisten;

    private ResuseFriendcliclisten resuseFriendcliclisten;
    private Longclick longclick;

    public GroupNewFriendAdapter(List<GreatNewFriend> list, GroupNewFriendsActivity context)
    {
        this.context = context;
        this.groupList = list;
    }

    /**
     * Replaces the backing list and redraws. An addFriend reply that is still pending will then
     * index into this new list by its saved position.
     */
    public void setGroupList(List<GreatNewFriend> list)
    {
        this.groupList = list;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return groupList.size();
    }

    @Override
    public Object getItem(int arg0)
    {
        return groupList.get(arg0);
    }

    /**
     * The row position doubles as the id, so ids do not stay stable when the list changes.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Views are inflated and looked up only once per row view. Recycled rows take the holder
        // back from the tag.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_newfriend, parent, false);
            viewHolder.iv_head = (ImageViewCanvas) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            viewHolder.ll_group = (RelativeLayout) convertView.findViewById(R.id.ll_group);
            viewHolder.troup = (TextView) convertView.findViewById(R.id.troup);
            viewHolder.lins = convertView.findViewById(R.id.lins);
            viewHolder.agree = (Button) convertView.findViewById(R.id.agree);
            viewHolder.areee_already = (TextView) convertView.findViewById(R.id.areee_already);
            viewHolder.refuse_already = (TextView) convertView.findViewById(R.id.refuse_already);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both are set visible on every bind, so the row does not depend on how a recycled view
        // was left.
        viewHolder.troup.setVisibility(View.VISIBLE);
        viewHolder.lins.setVisibility(View.VISIBLE);

        // The last row gets lins_1 as its divider color and every other row gets lins_. With 3
        // items, only position 2 takes lins_1.
        if (position == groupList.size() - 1)
        {
            viewHolder.lins.setBackgroundColor(context.getResources().getColor(R.color.lins_1));
        }
        else
        {
            viewHolder.lins.setBackgroundColor(context.getResources().getColor(R.color.lins_));
        }

        // The item's avatar path is appended to ConnUrls.base to form the full image URL.
        GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + groupList.get(position).member_avatar, viewHolder.iv_head);

        String nameNick = groupList.get(position).getMember_truename();
        // Names longer than 6 characters are cut to their first 6. A null name throws here, and
        // the exception is swallowed, which leaves nameNick null.
        try
        {
            if (nameNick.length() > 6)
            {
                nameNick = nameNick.substring(0, 6);
            }
        }
        catch (Exception e)
        {

        }
        viewHolder.troup.setText("申请添加您为" + Utils.FriendName(groupList.get(position).getRelations_type_id()));
        // An empty or null true name falls back to StringPhoneUtils.getName of the account. This
        // means the null nameNick from above is never shown.
        viewHolder.tv_group_name.setText(TextUtils.isEmpty(groupList.get(position).getMember_truename()) ?
                StringPhoneUtils.getName(groupList.get(position).getMember_account()) :
                nameNick);
        // The long-press handler uses these two values as they were captured at bind time.
        final String apply_id = groupList.get(position).getApply_id();
        final String stateing = groupList.get(position).member_state;
        String nameing = groupList.get(position).getMember_truename();
        String typeing = groupList.get(position).getRelations_type_id();
        String idinging = groupList.get(position).getMember_id();
        String
                phoneing =
                groupList.get(position).getMember_account();
        String
                imageing =
                groupList.get(position).getMember_avatar();

        // member_state "1" shows areee_already, "2" shows refuse_already, and any other value,
        // null included, shows the agree button. Exactly one of the three is visible.
        if (TextUtils.equals("1", stateing))
        {
            viewHolder.agree.setVisibility(View.GONE);
            viewHolder.areee_already.setVisibility(View.VISIBLE);
            viewHolder.refuse_already.setVisibility(View.GONE);
        }
        else if (TextUtils.equals("2", stateing))
        {
            viewHolder.agree.setVisibility(View.GONE);
            viewHolder.areee_already.setVisibility(View.GONE);
            viewHolder.refuse_already.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.agree.setVisibility(View.VISIBLE);
            viewHolder.areee_already.setVisibility(View.GONE);
            viewHolder.refuse_already.setVisibility(View.GONE);
        }

        // Tapping the row body passes the current item at this position to the refusal listener
        // and does nothing locally.
        viewHolder.ll_group.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                resuseFriendcliclisten.refusefriend(groupList.get(position));
            }
        });
        viewHolder.agree.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // apply_id is read at click time, so it follows any in-place change to the item
                // since the row was bound.
                addFriend(groupList.get(position).apply_id, position);
            }
        });
        viewHolder.ll_group.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Returning true consumes the long press, so a plain click is not also fired.
                longclick.longclikforitem(apply_id, stateing);
                return true;
            }
        });
        return convertView;
    }

    /**
     * Returns the char code of the first character of DateUtils.DifferTimefor3(sectionIndex), or 0
     * when position is negative. The position only decides whether the lookup runs.
     */
    public int getSectionForPosition(int position, long sectionIndex)
    {
        int section = 0;
        if (position >= 0)
        {
            Log.e("TAG","ccccccccc == "+DateUtils.DifferTimefor3(sectionIndex));
            section = DateUtils.DifferTimefor3(sectionIndex).charAt(0);

        }

        return section;
    }

    public int getPositionForSection(int select, long sectionIndex)
    {

        for (int i = 0; i < getCount(); i++)
        {
            String sortStr = DateUtils.DifferTimefor3(sectionIndex);
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == select)
            {
                return i;
            }
        }
        return -1;
    }

    public void setAgreefriend(AgreeFriendcliclisten listension)
    {
        this.agreeFriendcliclisten = listension;
    }

    public void setRefuseFriend(ResuseFriendcliclisten refuseFriend)
    {
        this.resuseFriendcliclisten = refuseFriend;
    }

    public void setLongclisten(Longclick longclisten)
    {
        this.longclick = longclisten;
    }

    /**
     * Per-row view cache, stored in the convertView tag.
     */
    class ViewHolder
    {
        ImageViewCanvas    iv_head;
        TextView           tv_group_name;
        RelativeLayout     ll_group;
        TextView           troup;
        TextView areee_already,refuse_already;
        View    lins;
        Button  agree;
        Button not;
    }

    public interface AgreeFriendcliclisten
    {
        void aggrecliclik(String applyId, String state);
    }

    public interface ResuseFriendcliclisten
    {
        void refusefriend(GreatNewFriend groupBean);
    }

    /**
     * Receives the apply id and member_state captured when the row was bound, not their values at
     * press time.
     */
    public interface Longclick
    {
        void longclikforitem(String apply_id, String state);
    }

    /**
     * Posts the OkUtil token map plus apply_id to the agree endpoint, with a DialogCallback tied
     * to the activity. On success it shows the server message, sets the item's state and
     * member_state to "1" and redraws, which swaps the agree button for areee_already. Errors are
     * handled only by the base callback.
     */
    private void addFriend(final String apply_id, final int position)
    {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("apply_id", apply_id);
        OkUtil.post("/Affinity/getAffinityApplyAgree", this, map, new DialogCallback<ResponseBean>(context,"",true)
        {
            @Override
            public void onSuccess(Response<ResponseBean> response)
            {
                T.showToast(response.body().msg);
                groupList.get(position).state = "1";
                groupList.get(position).member_state = "1";
                GroupNewFriendAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean> response)
            {
                super.onError(response);
            }
        });
    }
    /**
     * Works like addFriend but against the refuse endpoint. It sets both state fields to "2", so
     * the row shows refuse_already.
     */
    private void NoFriend(final String apply_id,final int position)
    {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("apply_id",apply_id);
        OkUtil.post("/Affinity/getAffinityApplyRefuse", this, map,new DialogCallback<ResponseBean>(context,"",true)
        {
            @Override
            public void onSuccess(Response<ResponseBean> response)
            {
                T.showToast(response.body().msg);
                groupList.get(position).state = "2";
                groupList.get(position).member_state = "2";
                GroupNewFriendAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean> response)
            {
                super.onError(response);
            }
        });
    }
}
