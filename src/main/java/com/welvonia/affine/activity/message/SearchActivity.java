/*
 * Searches the friend list held by ContactFragment by substring and opens the chosen friend's
 * card. Pressing the send or Enter key with a non-blank query runs search, which filters
 * friendList into showFriendList and hands it to the adapter; tapping the empty-result view runs
 * the same search. initDatas must run before the load-state view is built and before any search,
 * because search and the item clicks use the adapter and list it sets up.
 */
package com.welvonia.affine.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.adapter.SearchFriendAdapter;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.bean.FriendInfo;
import com.welvonia.affine.fragment.ContactFragment;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * 搜索好友的Activity
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private TextView textview;
	private EditText search_et_input;
	private TextView tvSeach;
	private ListView search_lv_tips;
	/**
	 * After initDatas this points at ContactFragment.friendList itself, not a copy, so a search
	 * sees that list's current contents.
	 */
	private ArrayList<FriendInfo> friendList =new ArrayList<>();
	/**
	 * Rows shown in the list. The adapter is built around the initial empty instance, and search
	 * may replace this reference with a new list before passing it to apendList.
	 */
	private ArrayList<FriendInfo> showFriendList =new ArrayList<>();
	SearchFriendAdapter adapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		setStatusBar(true);
		initViews();
		initDatas();
		anyLoadState=new AnyLoadState(search_lv_tips,R.layout.common_no_record);
		lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
		lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
		anyLoadState.hide();
		anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		SoftInputUtil.openKeyBoard(search_et_input,this);


	}


	// 初始化布局资源
	private void initViews() {
		textview = (TextView) findViewById(R.id.textview);
		search_et_input = (EditText) findViewById(R.id.search_et_input);
		tvSeach = (TextView) findViewById(R.id.tvSeach);
		search_lv_tips = (ListView) findViewById(R.id.search_lv_tips);

		
		tvSeach.setOnClickListener(this);

		search_et_input.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean sendNow = false;

				// Only the send action or an Enter key-down counts; any other action returns false
				// untouched.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
					if (search_et_input.getText().toString().trim().equals("")) {
						Toast.makeText(getApplicationContext(), "搜索内容不能为空",
								Toast.LENGTH_SHORT).show();
						// Returning true for a blank query consumes the action; a real search
						// returns false and leaves the key to default handling.
						sendNow = true;
					} else {
						search();
					}
				}
				return sendNow;
			}
		});
		openKeyBoard(search_et_input);
	}

	private void search() {

		showFriendList.clear();
		// Matching uses case-sensitive String.contains: "Li" finds nickname "Lily" but "li" does
		// not. An empty query, which the state-view tap can send, matches every friend because
		// every string contains "".
		String name = search_et_input.getText().toString().trim();// 查询内容
		// The LinkedHashSet keeps friendList's order and drops entries that FriendInfo's equals
		// treats as the same.
		LinkedHashSet<FriendInfo> objects = new LinkedHashSet<>();
		for (int i = 0; i < friendList.size(); i++) {
			FriendInfo friendInfo = friendList.get(i);
			// Nickname and true name are checked only when non-empty; the account is checked only
			// when neither of those matched.
			if (!TextUtils.isEmpty(friendInfo.member_nickname) && friendInfo.member_nickname.contains(name)
				|| !TextUtils.isEmpty(friendInfo.member_truename) && friendInfo.member_truename.contains(name)) {
				objects.add(friendList.get(i));
			} else if (friendList.get(i).member_account.contains(name)) {
				objects.add(friendList.get(i));
			}
		}
		// With no matches showFriendList stays the cleared list, so the adapter is given an empty
		// list.
		if(objects.size()!=0) {
			showFriendList = new ArrayList<>(objects);
		}


		// textview appears only when there is at least one result.
		if (showFriendList.size() > 0) {
			textview.setVisibility(View.VISIBLE);
		} else {
			textview.setVisibility(View.GONE);
		}

		// Passes the result count and the not-found message to BaseActivity.setLodeMore with
		// net_err false.
		setMore(showFriendList.size(),false);
		SoftInputUtil.hideSoftInput(activity,search_et_input);
		adapter.apendList(showFriendList);



	}
	public void setMore(int index,boolean net_err){
		super.setLodeMore(index,"查无此人",R.drawable.no_jilu,net_err);
	}
	private void initDatas() {
		getIntent();
		friendList = ContactFragment.friendList;
		adapter = new SearchFriendAdapter(showFriendList, this);
		search_lv_tips.setAdapter(adapter);

		search_lv_tips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position < friendList.size()) {
					// The logged-in member's id is hashed with toMD5RONGYUN and upper-cased. A row
					// whose member_id equals that hash opens the logged-in member's card in mode
					// "1"; any other row opens its relations_member_id in mode "3".
					String userId2 = BaseUtils.toMD5RONGYUN(PrefUtils.getMumberId(activity)).toUpperCase();
					if(TextUtils.equals(userId2,showFriendList.get(position).member_id)){
						CardForMyselfActivity.startActivity(activity,PrefUtils.getMumberId(activity),"1");
					}else {
						CardForMyselfActivity.startActivity(activity,showFriendList.get(position).relations_member_id,"3");
					}

					// Opening a card also closes the search screen.
					finish();
				}
			}
		});

	}
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			// tvSeach closes the screen; a search starts only from the keyboard action or the
			// state-view tap.
			case R.id.tvSeach:
				finish();
			break;

			default:
				break;
		}
	}


}
