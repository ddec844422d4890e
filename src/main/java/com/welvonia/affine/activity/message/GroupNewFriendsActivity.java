/*
 * Shows incoming friend applications in a pull-to-refresh list and lets the user open or delete an
 * entry. Every reload goes through doRequest: it first paints the response cached in SQLUtils
 * under key, then posts to /Affinity/getAffinityApplyList and, on success, redraws, ends the
 * refresh and re-caches the response. Resume, a FriendNotifyEvent from the Rong event bus, a
 * result of 1 on request 12 and a confirmed delete all call setRefreshing, and the refresh
 * listener registered on the list is onRefresh. onCreate must run initView before initOnClick,
 * because the listeners are attached to the adapter and load-state view that initView creates.
 */
package com.welvonia.affine.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hs.view.pulltorefresh.PullToRefreshBase;
import com.hs.view.pulltorefresh.PullToRefreshListView;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ErWeiMaInfomation;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.ConnecStatic;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.GroupNewFriendAdapter;
import com.welvonia.affine.bean.GreatNewFriend;
import com.welvonia.affine.bean.event.FriendNotifyEvent;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.Fragment1;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar1;
import com.welvonia.affine.view.dialog.CommonDialog;

import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GroupNewFriendsActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

	private ListView mListView;
	private PullToRefreshListView mPullToRefreshListView;
	private GroupNewFriendAdapter adapter;
	/**
	 * Rows handed to the adapter; doRequest replaces this reference rather than editing it in
	 * place, then passes the new list to adapter.setGroupList.
	 */
	public List<GreatNewFriend> newFriendList = new ArrayList<GreatNewFriend>();// 新的朋友申请列表
	private CustomTitleBar1 titlebar;

	/**
	 * Cache key for SQLUtils; Class.toString gives "class " plus the fully qualified name, so the
	 * cache entry is tied to this class's name.
	 */
	String key=getClass().toString();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_new_friend);
		initView();
		initOnClick();
	}
	private void initOnClick() {
		// Tapping the empty or error view retries the load by calling doRequest directly.
		anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRequest();
			}
		});
		adapter.setRefuseFriend(new GroupNewFriendAdapter.ResuseFriendcliclisten() {
			@Override
			public void refusefriend(GreatNewFriend bean) {

				// member_state "1" sets result 1 for the caller and opens the member's card in
				// mode "2". Every other state opens ErWeiMaInfomation with the caller's isShowAdd
				// extra and a flag that is true only for state "2".
				if (bean.member_state.equals("1")){
					Intent intent=new Intent();
					setResult(1,intent);
					CardForMyselfActivity.startActivity(activity,bean.member_id,"2");
				}else {
					ErWeiMaInfomation.startActivity(activity, bean.getMember_id(), "-1", getIntent().getStringArrayListExtra("isShowAdd"),bean.member_state.equals("2"),bean);
				}
			}
		});

		adapter.setLongclisten(new GroupNewFriendAdapter.Longclick() {
			@Override
			public void longclikforitem(String app_id,String stateing) {
				// The apply id is kept in the field app_id_1 so the dialog callback below reads it
				// when the user confirms.
				app_id_1 = app_id;
				CommonDialogUtils.getInstance().showdelet(activity, "是否删除?", "删除", "取消", new CommonDialogUtils.rightlistener() {
					@Override
					public void onRightClick(CommonDialog dialog) {
						dialog.dismiss();
						Map<String, String> map = OkUtil.getMapToken();
						map.put("apply_id", app_id_1);
						OkUtil.post("/Affinity/getAffinityApplyDel"
								, this, map, new DialogCallback<ResponseBean>(activity, getString(R.string
										.net_errr), true) {
									@Override
									public void onSuccess(final Response<ResponseBean> response) {
										// Success only toggles the refresh view and toasts the
										// server's message; the local list is not edited here.
										mPullToRefreshListView.setRefreshing();
										mPullToRefreshListView.onRefreshComplete();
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


		titlebar.setOnTitleClickListener(new CustomTitleBar1.TitleOnClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}
			@Override
			public void onRightClick() {
				T.showToast("暂无实现,朋友");
			}
		});
	}
	private void initView(){

		titlebar=(CustomTitleBar1) findViewById(R.id.titlebar);
		startusBar();

		// Registered here and unregistered in onDestroy; while registered, onEventMainThread
		// receives FriendNotifyEvent.
		RongContext.getInstance().getEventBus().register(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置下拉刷新
		mPullToRefreshListView.setShowIndicator(false);
		mListView = mPullToRefreshListView.getRefreshableView();
		adapter = new GroupNewFriendAdapter(newFriendList, this);
		mListView.setAdapter(adapter);
		// Starts the first load as soon as the view is built; onResume starts another.
		mPullToRefreshListView.setRefreshing();

		// The load-state view wraps the list and starts hidden; when it appears later is left to
		// BaseActivity.setLodeMore.
		anyLoadState=new AnyLoadState(mPullToRefreshListView,R.layout.common_no_record);
		lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
		lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
		anyLoadState.hide();

	}

	

	@Override
	public void onClick(View view) {
		// Every id falls through to default, so any view that routes its click here closes the
		// screen.
		switch (view.getId()) {
		default:
			finish();
			break;
		}
	}

	

	

	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		doRequest();
	}
	String app_id_1;
	@Override
	protected void onResume() {
		// Any exception from these badge updates is swallowed, so the reload below still runs. The
		// MainActivity badge hides when getCountChanged() is 0 and shows for any other count.
		try {
			if (Fragment1.top_tubiao!=null)
				Fragment1.top_tubiao.setVisibility(View.GONE);
			if (ConnecStatic.tubiao!=null)
				ConnecStatic.tubiao.setVisibility(View.GONE);
			SPUtils.put("MESSAGEFRAGMENT",false);
			if (MainActivity.getMsg_num() !=null) {
				if (MainActivity.getCountChanged() == 0)
					MainActivity.getMsg_num().setVisibility(View.GONE);
				else
					MainActivity.getMsg_num().setVisibility(View.VISIBLE);
			}
		}catch (Exception ignored){}
		if (mPullToRefreshListView!=null)
		 mPullToRefreshListView.setRefreshing();
		super.onResume();
	}
	/**
	 * Hands the row count, the no-record text and image, and the error flag to
	 * BaseActivity.setLodeMore, then ends the pull-to-refresh animation; both network outcomes in
	 * doRequest call it.
	 */
	public void setLodeMore(int index,boolean net_err){
		super.setLodeMore(index,getString(R.string.net_errr_loading_wujilu),R.drawable.no_jilu,net_err);
		mPullToRefreshListView.onRefreshComplete();
	}

	private void doRequest(){
		// The cached response is painted first so the list fills before the network answers. It is
		// used only when its state is 0 and its list is not equal to the one shown, and unlike the
		// network path it is reversed in place rather than copied.
		ResponseBean<List<GreatNewFriend>> greatNewFriendBean = (ResponseBean<List<GreatNewFriend>>) SQLUtils.newInstance().get(key, new TypeToken<ResponseBean<List<GreatNewFriend>>>() {}.getType());
		if (greatNewFriendBean != null) {
			if (greatNewFriendBean.state == 0 && !newFriendList.equals(greatNewFriendBean.obj)) {
				newFriendList = greatNewFriendBean.obj;
				// Rows appear in the reverse of the stored order, e.g. a stored [A, B, C] is shown
				// as C, B, A.
				if (newFriendList.size()>0)
				Collections.reverse(newFriendList);
				Log.e("TAG", "newFriendList.size() == " + newFriendList.size());
				adapter.setGroupList(newFriendList);
			}
		}
		Map<String,String> map=OkUtil.getMapToken();
		OkUtil.post("/Affinity/getAffinityApplyList", this, map, new JsonCallback<ResponseBean<List<GreatNewFriend>>>(true) {
			@Override
			public void onSuccess(Response<ResponseBean<List<GreatNewFriend>>> response) {
				ResponseBean<List<GreatNewFriend>> greatNewFriendBean=response.body();
				// The reversal works on a copy, so the bean cached below keeps the server's order.
				if (greatNewFriendBean.state==0&&!newFriendList.equals(greatNewFriendBean.obj)) {
					newFriendList =new ArrayList<GreatNewFriend>(greatNewFriendBean.obj);
					if (newFriendList.size()>0)
						Collections.reverse(newFriendList);
					adapter.setGroupList(newFriendList);
					Log.e("TAG", "newFriendList.size() == " + newFriendList.size());
				}
				// Runs for every successful response, including one with a nonzero state, so the
				// refresh ends either way; the count passed is that of the list still shown.
				setLodeMore(newFriendList.size(),false);
				// The whole response bean is cached whatever its state, and the next doRequest
				// reads it back before posting.
				SQLUtils.newInstance().put(key,greatNewFriendBean);
			}

			@Override
			public void onError(Response<ResponseBean<List<GreatNewFriend>>> response) {
				super.onError(response);
				// On failure the rows already shown stay in place, and true is passed as net_err.
				setLodeMore(newFriendList.size(),true);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 12 returning result 1 triggers a reload.
		if (requestCode==12&&resultCode==1){
			mPullToRefreshListView.setRefreshing();
		}
	}
	@Override
	protected void onDestroy() {
		// Repeats the flag and badge updates of onResume, here without the catch.
		SPUtils.put("MESSAGEFRAGMENT",false);
		RongContext.getInstance().getEventBus().unregister(this);
		if (Fragment1.top_tubiao!=null)
			Fragment1.top_tubiao.setVisibility(View.GONE);
		if (ConnecStatic.tubiao!=null)
			ConnecStatic.tubiao.setVisibility(View.GONE);
		SPUtils.put("MESSAGEFRAGMENT",false);
		if (MainActivity.getMsg_num() !=null) {
			if (MainActivity.getCountChanged() == 0)
				MainActivity.getMsg_num().setVisibility(View.GONE);
			else
				MainActivity.getMsg_num().setVisibility(View.VISIBLE);
		}
		super.onDestroy();
	}
	/**
	 * Starts a reload whenever a FriendNotifyEvent arrives on the Rong event bus.
	 */
	public void onEventMainThread(FriendNotifyEvent event) {
		if (mPullToRefreshListView!=null)
			mPullToRefreshListView.setRefreshing();
	}
}
