/*
 * Shows incoming friend applications in a RecyclerView under a SmartRefreshLayout, with data
 * loading left to NewGroupNewFriendsVM. Loads start from onResume, from pull-to-refresh and from
 * errRefresh, each through mVm.getData(). setAdapter receives the rows, builds the adapter on its
 * first call and afterward only notifies it. Each row has a delete button, which posts to
 * /Affinity/getAffinityApplyDel and removes the row locally on success, and a click handler that
 * opens the member's card or ErWeiMaInfomation depending on member_state.
 */
package com.welvonia.affine.activity.message;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.ErWeiMaInfomation;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.adapter.NewGroupNewFriendAdapter;
import com.welvonia.affine.bean.GreatNewFriend;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityNewGroupNewFriendsBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.dexlibs.BaseComplexRecyclerViewAdapter;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.viewmodle.NewGroupNewFriendsVM;

import java.util.List;
import java.util.Map;

public class NewGroupNewFriendsActivity extends BaseBindingActivity<ActivityNewGroupNewFriendsBinding,
		NewGroupNewFriendsVM> {
	NewGroupNewFriendAdapter adapter;
	@Override
	protected int getLayout() {
		return R.layout.activity_new_group_new_friends;
	}
	@Override
	protected void initView() {
		setStatusBar(true);
		// isShowErr and topMargin are fields of the base class; setAdapter passes the same 30 to
		// showErr.
		isShowErr = true;
		topMargin = 30;
	}

	@Override
	protected void initData() {
		mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mVm.getData();
			}
		});

		// Only pull-down refresh is used; the list has no paging.
		mBinding.smart.setEnableLoadMore(false);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after creation.
		mVm.getData();
	}
	@Override
	public void errRefresh() {
		super.errRefresh();
		mVm.getData();
	}
	@Override
	protected NewGroupNewFriendsVM getMVm() {
		return new NewGroupNewFriendsVM(this,this);
	}
	public void setAdapter(List<GreatNewFriend> list){
		// Only the first call builds the adapter around the list it is given; later calls only
		// notify. New rows must therefore arrive in that same list object, because a different
		// list passed on a later call is not shown.
		if (adapter==null){
			adapter=new NewGroupNewFriendAdapter(this,list);
			mBinding.rlList.setLayoutManager(new LinearLayoutManager(this));
			adapter.addBtn(R.layout.left_btn_delect, new BaseComplexRecyclerViewAdapter.OnItemBtnClickListener() {
				@Override
				public void onItemBtnClickListener(final int pson, BaseComplexRecyclerViewAdapter.ComplexViewHolder holder, Object bean) {
					final GreatNewFriend itembean=(GreatNewFriend)bean;
					CommonDialogUtils.getInstance().showdelet(activity, "是否删除?", "删除", "取消", new CommonDialogUtils.rightlistener() {
						@Override
						public void onRightClick(CommonDialog dialog) {
							dialog.dismiss();
							Map<String, String> map = OkUtil.getMapToken();
							map.put("apply_id", itembean.apply_id);
							OkUtil.post("/Affinity/getAffinityApplyDel", this, map, new DialogCallback<ResponseBean>(activity, getString(R
									.string.loding_message), true) {
								@Override
								public void onSuccess(final Response<ResponseBean> response) {
									// pson is the row position captured when the button was
									// tapped; the row is removed locally instead of reloading.
									adapter.getDatas().remove(pson);
									adapter.notifyDataSetChanged();
									T.showToast(response.body().msg);
								}

								@Override
								public void onError(Response<ResponseBean> response) {
									super.onError(response);
								}
							});
						}
					});
				}
			});

			adapter.setResuseFriendcliclisten(new NewGroupNewFriendAdapter.ResuseFriendcliclisten() {
				@Override
				public void refusefriend(GreatNewFriend bean) {
					// member_state "1" sets result 1 and opens the member's card in mode "2".
					// Other states open ErWeiMaInfomation with the isShowAdd extra and a flag that
					// is true only for state "2".
					if (bean.member_state.equals("1")){
						Intent intent=new Intent();
						setResult(1,intent);
						CardForMyselfActivity.startActivity(activity,bean.member_id,"2");
					}else {
						ErWeiMaInfomation.startActivity(activity, bean.getMember_id(), "-1",
								getIntent().getStringArrayListExtra("isShowAdd"),bean.member_state.equals("2"),
								bean);
					}
				}
			});
			mBinding.rlList.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
		isShowErr=true;
		// An empty list shows error type 4 with margin 30. Otherwise the error view is hidden only
		// when isHaveNet() is true, so an error view already shown stays up while offline.
		if (list.size()==0){
			showErr(4, 30);
		}else {
			if (isHaveNet())
			hinErr();
		}

	}




}
