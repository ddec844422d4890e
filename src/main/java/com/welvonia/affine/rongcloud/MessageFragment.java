/*
 * Extends RongIM's conversation list with a toggleable header row, a scroll shadow and a
 * friendship check before a conversation opens. A tap on a private chat, on either the row or the
 * portrait, first asks the server whether the peer is still a friend. The SDK's default open runs
 * only if the answer is yes; otherwise the conversation is deleted locally with a toast. Group and
 * other conversations open right away, and group details are fetched in the background. The
 * header's visibility follows a stored preference each time the fragment is resumed or shown.
 */
package com.welvonia.affine.rongcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.message.GroupNewFriendsActivity;
import com.welvonia.affine.bean.IsFirendBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.exception.MyException;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.listener.OnTwoClickListener;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.T;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 会话列表界面
 *
 * @see io.rong.imkit.fragment.ConversationListFragment
 */
public class MessageFragment extends ConversationListFragment {
    private View headerView;
    private RelativeLayout rl;
    ListView listView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        
        // The rl header is opened with request code 1 and is assumed to exist in the inflated
        // layout.
        rl = (RelativeLayout) findViewById(view,R.id.rl);
        listView = (ListView) findViewById(view,R.id.rc_list);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GroupNewFriendsActivity.class);
                startActivityForResult(intent,1);
            }
        });
        listView.setBackgroundColor(getResources().getColor(R.color.back_def_color));
        RelativeLayout linearLayout = new RelativeLayout(getActivity());
        TextView textView = new TextView(getActivity());
        linearLayout.setBackgroundColor(getResources().getColor(R.color.back_def_color));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), getResources().getInteger(R.integer.main_button_height1)));
        textView.setLayoutParams(layoutParams);
        linearLayout.addView(textView);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On API 21 and above, the header loses its shadow only when scrolling stops with
                // the first row fully at the top; any scrolling or a scrolled-off top gives it an
                // elevation of 50.
                if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    //停止滚动
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0) {
                            rl.setElevation(0);
                        } else {
                            rl.setElevation(50);
                        }
                    }

                } else {
                    //滚动状态
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        rl.setElevation(50);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        addHearder();

    }

    /**
     * A field, so it keeps the last resolved conversation when neither lookup below finds one.
     */
    UIConversation item = null;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list adapter may not return a UIConversation directly, so a null or failed lookup
        // falls back to the parent fragment's private mAdapter, read by reflection.
        try {
            item = (UIConversation) parent.getAdapter().getItem(position);
            if (item == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            try {
                // The position counts header views, so they are subtracted. For example, with one
                // header, position 3 maps to adapter index 2.
                int realPosition = position - ((ListView) parent).getHeaderViewsCount();
                Field mAdapter = ConversationListFragment.class.getDeclaredField("mAdapter");
                mAdapter.setAccessible(true);
                ConversationListAdapter listAdapter = (ConversationListAdapter) mAdapter.get(this);
                // An index outside the adapter's range leaves item unchanged.
                if (realPosition >= 0 && realPosition < listAdapter.getCount()) {
                    item = (UIConversation) listAdapter.getItem(realPosition);
                }
            } catch (Exception ee) {

            }
        }
        final UIConversation clicked = item;
        // The default click runs only after the friendship check confirms the peer is a friend;
        // otherwise the conversation is removed.
        isFriend(clicked, new OnTwoClickListener() {
            @Override
            public void onOneClick(Object s) {
                MessageFragment.super.onItemClick(parent, view, position, id);
            }

            @Override
            public void onTwoClick(Object o) {
                MessageFragment.noFriend(getActivity(), clicked.getConversationTargetId());
            }
        });

    }

    @Override
    public void onPortraitItemClick(View v, final UIConversation uiConversation) {
        isFriend(uiConversation, new OnTwoClickListener() {
            @Override
            public void onOneClick(Object s) {
                MessageFragment.super.onPortraitItemClick(v, uiConversation);
            }

            @Override
            public void onTwoClick(Object o) {
                MessageFragment.noFriend(getActivity(), uiConversation.getConversationTargetId());
            }
        });

    }

    /**
     * Decides between the two listener paths: onOneClick opens the conversation and onTwoClick
     * treats the peer as a non-friend.
     */
    public void isFriend(final UIConversation key, final OnTwoClickListener listener) {
        if (key.getConversationType() == Conversation.ConversationType.PRIVATE) {

            // Starts a friend refresh on a background thread while the friendship request below
            // runs.
            new Thread() {
                @Override
                public void run() {
                    WyAppContext.doRequestFriend(key.getConversationTargetId());
                }
            }.start();

            Map<String, String> map = OkUtil.getMapToken();
            map.put("key", key.getConversationTargetId());
            OkUtil.post("/Affinity/getAffinityChatDel", this, map, new JsonCallback<ResponseBean<IsFirendBean>>(false) {
                @Override
                public void onSuccess(Response<ResponseBean<IsFirendBean>> response) {
                    IsFirendBean isFirendBean = response.body().obj;
                    Log.e("TAG", "判断是否为友 == " + response.body().toString() + " == " + response.body().msg);
                    // A state_del of "0" means the friendship still stands; any other value takes
                    // the non-friend path.
                    if (TextUtils.equals("0", isFirendBean.getState_del())) {
                        listener.onOneClick("");
                    } else {
                        listener.onTwoClick("");
                    }

                }

                @Override
                public void onError(Response<ResponseBean<IsFirendBean>> response) {
                    // A MyException, which is raised by the app's own callback layer, is treated
                    // as not friends. Other failures show a network error, and neither listener
                    // runs.
                    if (response.getException() instanceof MyException) {
                        listener.onTwoClick("");
                    } else {
                        T.showToast(getString(R.string.net_errr));
                    }

                }
            });
        } else {
            // Non-private conversations open at once with no server check, and group chats also
            // refresh their group info on a worker thread.
            listener.onOneClick("");
            if (key.getConversationType() == Conversation.ConversationType.GROUP) {
                new Thread() {
                    @Override
                    public void run() {
                        WyAppContext.getGroup(key.getConversationTargetId());
                    }
                }.start();
            }

        }

    }

    /**
     * Always shows the toast, but removes the private conversation only when the target id is
     * non-empty.
     */
    public static void noFriend(Activity activity, String s) {
        T.showToast("对方还不是您的亲友，请先添加");
        Log.e("TAG", "targetId == " + s);
        if (!TextUtils.isEmpty(s)) {
            deletRongIM(activity, s);
        }
    }

    public static void deletRongIM(final Activity activity, final String s) {
        // Removal is local to this device, and its result is only logged.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, s, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.e("删除某人在自己的会话列表的会话", aBoolean + "   " + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("删除某人在自己的会话列表的会话", "" + errorCode.getMessage());
            }
        });

    }

    /**
     * Shows the header when the "MESSAGEFRAGMENT" preference is true and hides it otherwise; it
     * does nothing before onCreateView has set rl.
     */
    public void addHearder() {
        boolean loading = (boolean) SPUtils.get("MESSAGEFRAGMENT", false);
        if (loading&& rl!=null){
            rl.setVisibility(View.VISIBLE);
        }
        if (!loading&& rl!=null){
            rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is switched in after being hidden gets no onResume, so the header
        // visibility is refreshed here as well.
        if(!hidden){
            addHearder();
        }
    }
}
