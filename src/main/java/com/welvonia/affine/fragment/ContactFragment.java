/*
 * Shows the user's contacts in a pull-to-refresh list, with a header row for search and group
 * screens, a footer giving the count, and a side letter bar for jumping to sections. When the view
 * is created, the shared static friendList is filled from a JSON cache stored under key, so old
 * entries appear while doRequest fetches fresh data. Pulling down, becoming visible, and
 * onHideOrResume all lead to doRequest. A successful reply rebuilds friendList and the bar letters
 * in addAFriendList, refreshes the adapter and footer, ends the refresh and rewrites the cache. A
 * long press on a row offers a remark editor through buildMultiDialog.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hs.view.pulltorefresh.PullToRefreshBase;
import com.hs.view.pulltorefresh.PullToRefreshListView;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.ConnecStatic;
import com.welvonia.affine.activity.message.GroupListActivity;
import com.welvonia.affine.activity.message.NewGroupNewFriendsActivity;
import com.welvonia.affine.activity.message.SearchActivity;
import com.welvonia.affine.activity.qinhe.NickActivity;
import com.welvonia.affine.activity.qinhe.OutherFriendActivity;
import com.welvonia.affine.adapter.FriendsAdapter;
import com.welvonia.affine.bean.ContactPeople;
import com.welvonia.affine.bean.FriendInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.QuickIndexBar;

import io.rong.imkit.utilities.OptionsPopupDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Map;

/**
 * 通讯录
 */
public class ContactFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView mPullToRefreshListView;
    private QuickIndexBar bar;
    /**
     * One list shared through a static field. onCreateView creates it and passes it to the adapter
     * and later to the search screen; doRequest then clears and refills the same instance, so the
     * adapter is notified rather than rebuilt.
     */
    public static ArrayList<FriendInfo> friendList;

    private FriendsAdapter adapter;
    private RelativeLayout edt_name;
    private View top;
    private View ll_group;
    private View ll_group_two;
    private View llElseFamily;
    private ListView mListView;
    private TextView textView;
    private ImageViewCanvas mimage;
    /**
     * Simple class name used as the SQLUtils cache key, both when the cached list is read in
     * onCreateView and when it is written after a successful request.
     */
    String key = ContactFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friendlist, container, false);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv);
        bar = (QuickIndexBar) view.findViewById(R.id.bar);
        top = LayoutInflater.from(getActivity()).inflate(R.layout.layout_friend_list_top, null);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshListView.setShowIndicator(false);// 设置刷新的时候是否出现进度图标
        mListView = mPullToRefreshListView.getRefreshableView();
        friendList = new ArrayList<FriendInfo>();
        // An empty or missing cache skips deserialization. The anonymous TypeToken carries the
        // generic type so Gson builds FriendInfo objects rather than maps.
        String ver = SQLUtils.newInstance().getString(key);
        if (!StringUtil.isEmpty(ver)) {
            ArrayList<FriendInfo> list = GsonUtils.GsonUtilsGson.fromJson(ver, new TypeToken<ArrayList<FriendInfo>>() {
            }.getType());
            friendList.addAll(list);
        }
        adapter = new FriendsAdapter(friendList, getActivity());
        mListView.setAdapter(adapter);
        // The cached entries stay visible while the refresh indicator runs. setLodeMore stops the
        // indicator once the request answers, whether it succeeds or fails.
        mPullToRefreshListView.setRefreshing();
        mListView.addHeaderView(top);
        edt_name = (RelativeLayout) top.findViewById(R.id.fl_search);
        ll_group = (LinearLayout) top.findViewById(R.id.ll_group);
        llElseFamily = (LinearLayout) top.findViewById(R.id.ll_else_family);
        ll_group_two = (LinearLayout) top.findViewById(R.id.ll_group_two);
        mimage = (ImageViewCanvas) top.findViewById(R.id.iv_friend_head);
        // The badge image lives in a static field so other code can reach it. onResume
        // dereferences it, so it relies on onCreateView having run first.
        ConnecStatic.tubiao = (ImageView) top.findViewById(R.id.tubiao);

        // Footer row: a centered grey 15dp text with 20dp and 30dp vertical margins, whose text
        // doRequest sets to the friend count.
        RelativeLayout linearLayout = new RelativeLayout(getActivity());

        textView = new TextView(getActivity());
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.back_def_color));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dp2px(getActivity(), 20);
        params.bottomMargin = DisplayUtils.dp2px(getActivity(), 30);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
        mListView.addFooterView(linearLayout);
        ll_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewGroupNewFriendsActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        ll_group_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                startActivity(intent);
            }
        });
        llElseFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, OutherFriendActivity.class));
            }
        });
        edt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // An ArrayList goes through the Serializable overload of putExtra, so the search
                // screen receives the FriendInfo entries as they were at tap time.
                intent.putExtra("list", friendList);
                startActivity(intent);
            }
        });

        bar.setOnIndexChangedListener(new QuickIndexBar.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String index) {
                // Linear scan for the first friend whose pinyin equals the tapped letter. Its row
                // is selected at i + 2 to step past the rows ahead of the first friend, including
                // the header added above. For "#", row 2 is selected on each miss, and the scan
                // still stops at a friend whose pinyin is "#". With pinyin A, B, # that gives 2,
                // 2, then 4. A letter with no match leaves the list where it is, and an empty list
                // does nothing.
                for (int i = 0; i < friendList.size(); i++) {
                    String l = friendList.get(i).getPinyin();
                    if (TextUtils.equals(index, l)) {
                        mListView.setSelection(i + 2);
                        break;
                    } else if (TextUtils.equals(index, "#")) {
                        mListView.setSelection(2);
                    }
                }
            }
        });
        // The adapter reports the member id, avatar path and nickname of the long-pressed row.
        // These are passed straight to the options dialog.
        adapter.setLongclisten(new FriendsAdapter.Longclicking() {
            @Override
            public void longclikforiteme(String relationsMemberId, String av,String nickName) {
                buildMultiDialog(relationsMemberId, av,nickName);
            }
        });
        return view;
    }


    /**
     * @param imagUrl 头像地址
     */
    private void buildMultiDialog(final String relations_member_id, final String imagUrl, final String nickName) {
        // Only index 0 is handled, so choosing the second item just closes the dialog.
        String[] items = {"设置备注", "取消"};
        OptionsPopupDialog.newInstance(getActivity(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            public void onOptionsItemClicked(int which) {
                if (which == 0) {
                    Intent intent = new Intent(getContext(), NickActivity.class);
                    intent.putExtra("relations_member_id", relations_member_id);
                    // The avatar path is relative and is turned into a full address by prefixing
                    // ConnUrls.base.
                    intent.putExtra("imagview", ConnUrls.base + imagUrl);
                    intent.putExtra("NICKNAME", nickName);

                    startActivityForResult(intent,2);
                }
            }
        }).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceSt) {
        super.onActivityCreated(savedInstanceSt);
    }

    public void setLodeMore(int size) {

        // The size argument plays no part here. The call only ends the pull-to-refresh state.
        mPullToRefreshListView.onRefreshComplete();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds an item in group 1 with id 1001 and order 0.
        menu.add(1, 1001, 0, "备注");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SPUtils returns an Object that is unboxed here, and a missing preference reads as false.
        // INVISIBLE hides the badge but keeps its layout space.
        boolean isShow = (boolean) SPUtils.get("MESSAGEFRAGMENT", false);
        ConnecStatic.tubiao.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager, each time this page becomes visible the list is reloaded through
        // onHideOrResume.
        if (isVisibleToUser) {
            onHideOrResume();
        }
    }

    @Override
    public void onHideOrResume() {
        super.onHideOrResume();
        reloadData();
    }

    protected void reloadData() {
        doRequest();
    }

    public void doRequest() {
        Map<String, String> map = OkUtil.getMapToken();
        // Posts the token map to the contact-list endpoint. The reply is parsed into ContactPeople
        // before either callback runs.
        OkUtil.post("/Affinity/getCommunicationList?version=1.0.1", this, map, new JsonCallback<ContactPeople>(true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ContactPeople> response) {
                // Clearing first keeps repeated refreshes from duplicating rows. The later steps
                // then update the count text, notify the adapter, end the refresh and cache the
                // new list for the next onCreateView.
                friendList.clear();
                addFriendList(response.body());

                if (textView != null) {
                    textView.setText("当前有 " + ContactFragment.friendList.size() + " 位亲友");
                }
                adapter.notifyDataSetChanged();
                setLodeMore(friendList.size());
                SQLUtils.newInstance().put(key, friendList);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<ContactPeople> response) {
                // On failure, friendList keeps its earlier or cached contents. Only the letter bar
                // is reset, to a single blank entry.
                bar.setLETTERS(new String[]{" "});
                adapter.notifyDataSetChanged();
                setLodeMore(friendList.size());
            }
        });
    }

    /**
     * Flattens the server's groups into friendList in server order. Each group's label becomes one
     * bar letter, and groups with no members add neither rows nor a letter. "Other" is shown as
     * "#". For example, A with 2 friends, B with 0 and Other with 1 give 3 rows and the letters
     * ["A", "#"].
     */
    private void addFriendList(ContactPeople contactPeople) {
        ArrayList<ContactPeople.ContactsBean> list = (ArrayList<ContactPeople.ContactsBean>) contactPeople.obj;
        ArrayList<String> itemList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).list.size() == 0) {
                continue;
            }
            ArrayList<FriendInfo> fi = (ArrayList<FriendInfo>) list.get(i).list;
            for (int j = 0; j < fi.size(); j++) {
                friendList.add(fi.get(j));
            }
            itemList.add(list.get(i).item);
        }
        String[] barLetters = new String[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).equals("Other")) {
                barLetters[i] = "#";
            } else {
                barLetters[i] = itemList.get(i);
            }
        }

        for (int i = 0; i < friendList.size(); i++) {
            FriendInfo p = friendList.get(i);
        }


        if (bar != null && barLetters != null) {
            bar.setLETTERS(barLetters);
        }

    }

    private void showDialogNone() {

        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite a view set earlier. The confirm
        // button only dismisses it.
        final AlertDialog dialog1 = new AlertDialog.Builder(getActivity()).create();
        dialog1.show();
        Window window = dialog1.getWindow();
        Window window1 = dialog1.getWindow();
        window1.setContentView(R.layout.no_friend_dialog);
        window.findViewById(R.id.confirm).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down refresh takes the same path as becoming visible: reloadData, then doRequest.
        reloadData();
    }

    @Override
    public void setStatusBar() {

    }


    private void save(String inputText) {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE writes the app-private file "dataing", replacing any earlier content.
            // Closing the buffered writer in finally flushes the text and closes the underlying
            // stream too.
            out = getContext().openFileOutput("dataing", Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(inputText);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String load() {
        FileInputStream in = null;
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            in = getContext().openFileInput("dataing");
            reader = new BufferedReader(new InputStreamReader(in));
            String line = " ";
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, so "a\nb" comes back as "ab".
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }

}
