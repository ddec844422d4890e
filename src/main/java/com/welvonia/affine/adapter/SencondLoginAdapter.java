/*
 * A RecyclerView adapter for the SencondLoginActivity list of DaiguaiListBean accounts, which
 * picks one of three row layouts from each bean's status string. Status "1" rows show up to three
 * manager avatars and get transfer, edit/delete and manager buttons. Status "2" rows open a card
 * screen when tapped. On every row, tapping ll_contact passes member_id to the optional
 * SenconClick listener. Deleting an account goes through two dialogs and a POST, then asks the
 * activity to reload with initData.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.add.NewCreateSecondCardActivity;
import com.welvonia.affine.activity.my.daiguan.RelationListActivity;
import com.welvonia.affine.activity.my.daiguan.RevisePwdActivity;
import com.welvonia.affine.activity.my.daiguan.SencondLoginActivity;
import com.welvonia.affine.activity.my.daiguan.SetRelationFriendActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.adapter.viewholder.SencondBaseHolder;
import com.welvonia.affine.adapter.viewholder.SencondBaseHolder1;
import com.welvonia.affine.adapter.viewholder.SencondBaseHolder2;
import com.welvonia.affine.bean.DaiguaiListBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.Common1Dialog;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.List;
import java.util.Map;

public class SencondLoginAdapter<A> extends RecyclerView.Adapter<SencondBaseHolder> {

    /**
     * View type codes returned by getItemViewType: status "1" maps to 1, status "2" maps to 2, and
     * any other value maps to 3.
     */
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THERE = 3;

    /**
     * Kept as the concrete activity rather than a plain Context, so the adapter can call
     * startActivityForResult and initData on it.
     */
    private SencondLoginActivity context;
    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list directly, so it must
     * be non-null before the RecyclerView asks for rows.
     */
    public List<DaiguaiListBean> mData;
    /**
     * Optional listener; while it is null, login taps are ignored.
     */
    private SenconClick mSenconClick;

    public SencondLoginAdapter(SencondLoginActivity context, List<DaiguaiListBean> lifeMessage) {
        this.context = context;
        // Only the reference is stored, so later changes the caller makes to this list show up
        // after a notify call.
        mData = lifeMessage;
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row.
     */
    public void addList(List<DaiguaiListBean> lifeMessage) {
        mData = lifeMessage;
        notifyDataSetChanged();
    }

    @Override
    public SencondBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SencondBaseHolder holder;
        View view;
        // Type 1 uses SencondBaseHolder1 and type 2 uses SencondBaseHolder2. Every other type
        // falls back to the base holder with the item_daiguan3 layout.
        if (viewType == STATUS_ONE) {
            view = View.inflate(context, R.layout.item_daiguan1, null);
            holder = new SencondBaseHolder1(view);
        } else if (viewType == STATUS_TWO) {
            view = View.inflate(context, R.layout.item_daiguan2, null);
            holder = new SencondBaseHolder2(view);
        } else {
            view = View.inflate(context, R.layout.item_daiguan3, null);
            holder = new SencondBaseHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SencondBaseHolder holder, int position) {
        DaiguaiListBean item = mData.get(position);
        // Every row type shares the avatar. Its URL is ConnUrls.base joined with the bean's
        // relative member_avatar path.
        GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + item.member_avatar, holder.title_image);
        // The view type and the holder class are both checked before any cast to
        // SencondBaseHolder1.
        if (getItemViewType(position) == STATUS_ONE && holder instanceof SencondBaseHolder1) {
            holder.name.setText(item.relations_type_name + "的账号");
            holder.name_guanxi.setText(item.member_truename);
            ((SencondBaseHolder1) holder).tvYiJiaoMou.setText("移交给" + item.relations_type_name);
            //设置醒目
            if (position == 0) {
                ((SencondBaseHolder1) holder).tvItemOne.setVisibility(View.VISIBLE);
            } else {
                // The tvItemOne header appears on the first row of each run of equal statuses. For
                // example, statuses 1,1,2 show it on rows 0 and 2 and hide it on row 1. The GONE
                // branch is needed because a recycled view may still show a header from an earlier
                // bind.
                if (Integer.parseInt(mData.get(position - 1).status) != Integer.parseInt(item.status)) {
                    ((SencondBaseHolder1) holder).tvItemOne.setVisibility(View.VISIBLE);
                } else {
                    ((SencondBaseHolder1) holder).tvItemOne.setVisibility(View.GONE);
                }
            }
            List<DaiguaiListBean.EscrowDataBean> escrow_data = item.getEscrow_data();
            // With no managers, a placeholder replaces all three avatar slots and the label
            // invites opening the account to others.
            if (escrow_data.size() == 0) {
                ((SencondBaseHolder1) holder).ivDef.setVisibility(View.VISIBLE);
                ((SencondBaseHolder1) holder).imageOne.setVisibility(View.GONE);
                ((SencondBaseHolder1) holder).imageTwo.setVisibility(View.GONE);
                ((SencondBaseHolder1) holder).imageThere.setVisibility(View.GONE);
                ((SencondBaseHolder1) holder).tvGuanLian.setText("开放他人管理");
            } else {
                ((SencondBaseHolder1) holder).ivDef.setVisibility(View.GONE);
                ((SencondBaseHolder1) holder).tvGuanLian.setText("管理员" + escrow_data.size() + "人");
                //加载图片展示
                GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + escrow_data.get(0).member_avatar, ((SencondBaseHolder1) holder).imageOne);
                // At most three avatars are shown. imageOne is loaded before this branch because
                // every non-empty case shows it. With 5 managers, the label reads "管理员5人" but only
                // the first three images appear.
                if (escrow_data.size() == 1) {
                    ((SencondBaseHolder1) holder).imageOne.setVisibility(View.VISIBLE);
                    ((SencondBaseHolder1) holder).imageTwo.setVisibility(View.GONE);
                    ((SencondBaseHolder1) holder).imageThere.setVisibility(View.GONE);
                } else if (escrow_data.size() == 2) {
                    ((SencondBaseHolder1) holder).imageOne.setVisibility(View.VISIBLE);
                    ((SencondBaseHolder1) holder).imageTwo.setVisibility(View.VISIBLE);
                    ((SencondBaseHolder1) holder).imageThere.setVisibility(View.GONE);
                    GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + escrow_data.get(1).member_avatar, ((SencondBaseHolder1) holder).imageTwo);
                } else {
                    ((SencondBaseHolder1) holder).imageOne.setVisibility(View.VISIBLE);
                    ((SencondBaseHolder1) holder).imageTwo.setVisibility(View.VISIBLE);
                    ((SencondBaseHolder1) holder).imageThere.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + escrow_data.get(1).member_avatar, ((SencondBaseHolder1) holder).imageTwo);
                    GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + escrow_data.get(2).member_avatar, ((SencondBaseHolder1) holder).imageThere);
                }
            }
            // The action buttons exist only in the type-1 layout, so they are wired here and
            // nowhere else.
            initClickOn((SencondBaseHolder1) holder, item);
        }
        else if (getItemViewType(position) == STATUS_TWO && holder instanceof SencondBaseHolder2) {
            holder.name.setText(item.member_truename);
            holder.name_guanxi.setText(item.add_truename + "给您开放的" + item.member_truename + "的代管账号");
            //设置醒目
            if (position == 0) {
                ((SencondBaseHolder2) holder).tvItemOne.setVisibility(View.VISIBLE);
            } else {
                // Same run-start header rule as the type-1 branch.
                if (Integer.parseInt(mData.get(position - 1).status) != Integer.parseInt(item.status)) {
                    ((SencondBaseHolder2) holder).tvItemOne.setVisibility(View.VISIBLE);
                } else {
                    ((SencondBaseHolder2) holder).tvItemOne.setVisibility(View.GONE);
                }
            }
            //添加点击事件
            ((SencondBaseHolder2) holder).llDianJI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card opens in mode "1" when the stored member id equals add_id (the
                    // current user added this account), and in mode "3" otherwise.
                    String mumberId = PrefUtils.getMumberId(context);
                    //用户本人
                    if (TextUtils.equals(mumberId, item.add_id)) {
                        CardForMyselfActivity.startActivity(context, item.add_id, "1");
                    } else {
                        CardForMyselfActivity.startActivity(context, item.add_id, "3");
                    }

                }
            });
        }
        else {
            // Reached for any other status, or when the holder class does not match the view type.
            // Only the shared name fields are filled.
            holder.name.setText(item.relations_type_name + "的账号");
            holder.name_guanxi.setText(item.member_truename);
        }
        // Set on every bind, so a recycled view always reports the member_id of the item it
        // currently shows.
        holder.ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSenconClick != null) {
                    mSenconClick.onLogin(item.member_id);
                }

            }
        });
    }


    /**
     * Wires the transfer, edit/delete and manager buttons of a type-1 row to this item's
     * member_id.
     */
    private void initClickOn(SencondBaseHolder1 holder, DaiguaiListBean item) {
        //移交(进入修改密码)
        holder.llYiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RevisePwdActivity.class);
                intent.putExtra("RevisePwdActivity", item.member_id);
                // Request code 1 sends the transfer screen's result back to
                // SencondLoginActivity.onActivityResult. The member id travels under the extra key
                // "RevisePwdActivity".
                context.startActivityForResult(intent, 1);
            }
        });
        //编辑
        holder.llBianJI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(item.member_id);
            }
        });
        //关联好友
        holder.llGuanLian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no managers yet, this opens the screen for adding a friend. Otherwise it
                // opens the list of existing relations.
                if (item.escrow_data.size() == 0) {
                    SetRelationFriendActivity.start(context, item.member_id);
                } else {
                    RelationListActivity.start(context, item.member_id);
                }
            }
        });
    }

    /**
     * 删除和编辑弹窗
     */
    private void showDialog(String memberID) {
        // Two-option sheet: the first button re-edits the account, and the second starts the
        // delete confirmation.
        new Common1Dialog.Builder(context)
                .oneText("重新编辑")
                .twoText("删除账号")
                .twoVi(1)
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        // The sheet is dismissed before navigating, so it is not left over the
                        // editor when the user returns.
                        dialog.dismiss();
                        NewCreateSecondCardActivity.editor(context, memberID);
                    }

                    @Override
                    public void onTwoClick(Common1Dialog dialog) {
                        // Dismissed before delet opens its own confirmation dialog, so the two
                        // dialogs never stack.
                        dialog.dismiss();
                        delet(memberID);
                    }
                }).build().show();
    }


    /**
     * 删除代管账号
     */
    private void delet(String memberID) {
        // Only the right-hand "删除" button sends the request; cancelling does nothing.
        CommonDialogUtils.getInstance().showdelet(context, "是否删除代管账号?", "删除", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                dialog.dismiss();
                // The request body is the token map from OkUtil plus relations_member_id naming
                // the account to delete.
                Map<String, String> map = OkUtil.getMapToken();
                map.put("relations_member_id", memberID);
                OkUtil.post("/Affinity/getAffinityAccountDel", this, map, new DialogCallback<ResponseBean>(context, "", true) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        // On success, the server's message is shown and the activity reloads its
                        // data, so the deleted row disappears.
                        T.showToast(response.body().msg);
                        context.initData();
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        // Errors fall back to DialogCallback's default handling.
                        super.onError(response);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        DaiguaiListBean daiguaiListBean = mData.get(position);
        // TextUtils.equals returns false for a null status, so a null status gives STATUS_THERE.
        return TextUtils.equals("1", daiguaiListBean.status) ? STATUS_ONE : TextUtils.equals("2", daiguaiListBean.status) ? STATUS_TWO : STATUS_THERE;
    }


    public void setSenconClick(SencondLoginAdapter.SenconClick mSenconClick) {
        this.mSenconClick = mSenconClick;
    }

    //点击登录的回调
    public interface SenconClick {
        /**
         * Receives the member_id of the row whose ll_contact was tapped.
         */
        public void onLogin(String memberId);
    }

}
