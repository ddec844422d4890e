/*
 * Lets the user pick registered contacts from a sorted, letter-indexed list and sends them to the
 * server to create a group. onCreate wires the views and requests the contact list. addFriendList
 * filters and sorts the reply into sourceDataList, which is the same list object the adapter reads
 * through adapterList. Tapping a row flips that friend's isSelect flag and adds or removes the
 * friend in mSelectedFriend. The title bar's right button turns the selection into a comma-joined
 * id string for createGroup, whose success sets result code 11 and closes the screen.
 */
package com.welvonia.affine.activity.message;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.ContactPeople;
import com.welvonia.affine.bean.FriendInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.SideBar;
import com.welvonia.affine.view.dialog.LoadDialog;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCreateActivity extends BaseActivity {
    /**
     * Intent extra key under which start stores the int type passed by the caller.
     */
    public static final String DISCUSSION_int = "DISCUSSION_int";
    public static final String DISCUSSION_UPDATE = "DISCUSSION_UPDATE";
    /**
     * Rows shown by StartDiscussionAdapter. The inner adapter reads and reassigns this outer
     * field, and its constructor points it at sourceDataList, so whatever addFriendList appends
     * becomes visible after notifyDataSetChanged.
     */
    public List<FriendInfo> adapterList;
    private CharacterParser mCharacterParser;
    private ListView mListView;
    private StartDiscussionAdapter adapter;
    private TextView mNoFriends;
    /**
     * Index-to-checked map that the adapter's init fills with false for every index adapterList
     * has at the moment init runs.
     */
    public Map<Integer, Boolean> mCBFlag;
    private CustomTitleBar titlear;
    /**
     * Order follows tap order, which is also the order the ids are sent in createGroup.
     */
    private List<FriendInfo> mSelectedFriend;   //保存选中的好友信息

    /**
     * Passed to the adapter before the network reply arrives, so it has to be filled in place;
     * assigning a new list here would not reach adapterList.
     */
    private List<FriendInfo> sourceDataList = new ArrayList<>();

    /**
     * 展示好友列表的 ListView 右侧的 拼音 Bar。
     */
    SideBar mSidBar;

    /**
     * 显示在中间的 显示框。
     */
    public TextView dialog;

    /**
     * Opens the picker for a result with request code 0; createGroup answers with result code 11
     * and a true isCreate extra.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, GroupCreateActivity.class);
        intent.putExtra(DISCUSSION_int, type);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        startusBar();
        mSelectedFriend = new ArrayList<>();
        mSidBar = (SideBar) findViewById(R.id.dis_sidrbar);
        dialog = (TextView) findViewById(R.id.dis_dialog);
        mListView = (ListView) findViewById(R.id.dis_friendlistview);
        mNoFriends = (TextView) findViewById(R.id.dis_show_no_friend);
        titlear = findViewById(R.id.titlear);
        mCharacterParser = CharacterParser.getInstance();
        mSidBar.setTextView(dialog);
        //设置右侧SideBar触摸监听
        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // The SideBar hands over a letter string, and its first char is matched against
                // each row's uppercased pinyin initial, so touching "B" jumps to the first row
                // whose pinyin starts with b or B. A result of -1 means no row has that initial,
                // and the list does not move.
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        // The adapter is built before getFriendList runs, so the callback always finds it. The
        // list starts empty and is filled in place later.
        adapter = new StartDiscussionAdapter(this, sourceDataList);
        mListView.setAdapter(adapter);
        getFriendList();

        titlear.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Creating with nobody selected is refused here, so createGroup never builds an
                // empty id string.
                if (mSelectedFriend.size() == 0) {
                    T.showToast("没有选择联系人");
                } else {
                    // The loading dialog shown here is dismissed by createGroup's callback on both
                    // success and error.
                    LoadDialog.show(activity);
                    createGroup();
                }
            }
        });
        getIntent().getIntExtra(DISCUSSION_int, 0);
        titlear.setTitle_text("选择群组成员");
    }

    /**
     * Posts the token map to the contact endpoint. A non-empty obj is merged into sourceDataList
     * and redrawn, while an empty obj shows a hint and closes the screen, because there is nobody
     * to pick.
     */
    private void getFriendList() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getCommunicationList?version=1.0.1", this, map, new JsonCallback<ContactPeople>(true) {

            @Override
            public void onSuccess(Response<ContactPeople> response) {
                if (response.body().obj.size() > 0) {
                    addFriendList(response.body());
                    adapter.notifyDataSetChanged();
                } else {
                    T.showToast("没有亲友，请前往亲合图添加亲友");
                    finish();
                }
            }

            @Override
            public void onError(Response<ContactPeople> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Flattens every contact group in body.obj into one list, rewriting a pinyin of "Other" to "#"
     * so those members sort and index under "#". body.obj and each group's list must be ArrayList
     * instances at runtime, or the casts throw ClassCastException. Sorting uses FriendInfo's
     * natural ordering and runs once, after all groups are added.
     */
    protected void addFriendList(ContactPeople body) {
        ArrayList<ContactPeople.ContactsBean> contacts = (ArrayList<ContactPeople.ContactsBean>) body.obj;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).list.size() != 0) {
                ArrayList<FriendInfo> liss = (ArrayList<FriendInfo>) contacts.get(i).list;
                for (int j = 0; j < liss.size(); j++) {
                    // A member whose member_register_state is "0" is skipped; the later entries in
                    // the same contact group are still added.
                    if (liss.get(j).member_register_state.equals("0")) {
                        continue;
                    } else {
                        if (liss.get(j).pinyin.equals("Other")) {
                            liss.get(j).pinyin = "#";
                            sourceDataList.add(liss.get(j));
                        } else
                            sourceDataList.add(liss.get(j));
                    }
                }
            }
        }
        Collections.sort(sourceDataList);
    }


    /**
     * Adapter over the outer adapterList field. Of its SectionIndexer methods, the SideBar
     * listener uses getPositionForSection; getSections returns an empty array.
     */
    class StartDiscussionAdapter extends BaseAdapter implements SectionIndexer {
        private Context context;
        private ArrayList<CheckBox> checkBoxList = new ArrayList<>();

        public StartDiscussionAdapter(Context context, List<FriendInfo> adapterList) {
            this.context = context;
            // Assigns the outer field rather than keeping a private copy, so the adapter and the
            // activity share one list object.
            GroupCreateActivity.this.adapterList = adapterList;
            mCBFlag = new HashMap<>();
            init();
        }


        /**
         * setData and updateListView both swap in a new list; only setData rebuilds mCBFlag, and
         * only updateListView redraws.
         */
        public void setData(List<FriendInfo> friendList) {
            adapterList = friendList;
            init();
        }

        void init() {
            for (int i = 0; i < adapterList.size(); i++) {
                mCBFlag.put(i, false);
            }
        }

        //更新ListView
        public void updateListView(List<FriendInfo> list) {
            adapterList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return adapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return adapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one friend row, reusing the ViewHolder stored in the view's tag when the ListView
         * recycles a row.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final FriendInfo friend = adapterList.get(position);
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_start_discussion, parent, false);
                holder.tvTitle = (TextView) view.findViewById(R.id.dis_friendname);
                holder.tvLetter = (TextView) view.findViewById(R.id.dis_catalog);
                holder.mImageView = (ImageViewCanvas) view.findViewById(R.id.dis_frienduri);
                holder.isSelect = (CheckBox) view.findViewById(R.id.dis_select);
                holder.viewButton = view.findViewById(R.id.view);
                holder.dis_frienditem = (LinearLayout) view.findViewById(R.id.dis_frienditem);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.viewButton.setVisibility(View.VISIBLE);
            // The divider under a row is lins_ when the next row has the same pinyin and lins_1
            // when the pinyin changes. The size check skips the last row, which has no next row.
            if (adapterList.size() > position + 1) {
                if (TextUtils.equals(friend.getPinyin(), adapterList.get(position + 1).getPinyin())) {
                    holder.viewButton.setBackgroundColor(getResources().getColor(R.color.lins_));
                } else {
                    holder.viewButton.setBackgroundColor(getResources().getColor(R.color.lins_1));
                }
            }
            //根据position获取分类的首字母的Char ascii值
            getSectionForPosition(position);

            holder.tvLetter.setVisibility(View.GONE);

            // The checkbox mirrors FriendInfo.isSelect, so the checked state follows the data and
            // not the recycled view.
            holder.isSelect.setChecked(adapterList.get(position).isSelect);
            holder.dis_frienditem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flips the flag and keeps mSelectedFriend in step: a friend already in the
                    // list is removed, and any other is appended. notifyDataSetChanged then
                    // redraws the checkbox from the flag.
                    adapterList.get(position).isSelect = !adapterList.get(position).isSelect;
                    if (mSelectedFriend.contains(friend)) {
                        int i = mSelectedFriend.indexOf(friend);
                        mSelectedFriend.remove(i);
                        Log.e("shanchu", friend.relations_member_id.toString());
                    } else {
                        mSelectedFriend.add(friend);
                        Log.e("tianjia", friend.relations_member_id.toString());
                    }
                    notifyDataSetChanged();
                }
            });

            FriendInfo f = adapterList.get(position);
            // Shows member_truename, or a name derived from member_account when member_truename is
            // empty.
            holder.tvTitle.setText(TextUtils.isEmpty(f.member_truename) ? StringPhoneUtils.getName(f.member_account) : f.member_truename);
            // Avatar URL is ConnUrls.base followed by member_avatar; member_sex also goes to the
            // image helper.
            GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + adapterList.get(position).member_avatar,
                    holder.mImageView, adapterList.get(position).member_sex);
            return view;
        }

        final class ViewHolder {
            TextView tvLetter;
            TextView tvTitle;
            ImageViewCanvas mImageView;
            CheckBox isSelect;
            View viewButton;
            LinearLayout dis_frienditem;
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        /**
         * Linear scan that returns the first index whose uppercased pinyin initial equals section
         * as a char code, treating "Other" as "#". Returns -1 when nothing matches.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String objectName;
                if (adapterList.get(i).pinyin.equals("Other")) {
                    objectName = "#";
                } else {
                    objectName = adapterList.get(i).pinyin;
                }
                char firstChar = objectName.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the char code of the row's pinyin initial without uppercasing, or that of
            // "#" (35) for "Other".
            if (adapterList.get(position).pinyin.equals("Other")) {
                return (int) "#".charAt(0);
            } else return (int) adapterList.get(position).pinyin.charAt(0);
        }
    }

    private boolean isAddGroupMember;
    private boolean isDeleteGroupMember;

    private static final int ADD_GROUP_MEMBER = 21;
    private static final int DELETE_GROUP_MEMBER = 23;

    /**
     * Joins the relations_member_id of each selected friend with commas and no trailing comma: ids
     * 5, 8 and 13 give "5,8,13", and a single id 5 gives "5". On success it returns result 11 with
     * isCreate and finishes. An error only closes the dialog, so the selection stays and the user
     * can try again.
     */
    private void createGroup() {
        String gpids = "";
        for (int i = 0; i < mSelectedFriend.size(); i++) {
            if (i != mSelectedFriend.size() - 1) {
                gpids += mSelectedFriend.get(i).relations_member_id + ",";
            } else {
                gpids += mSelectedFriend.get(i).relations_member_id;
            }
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("group_ids", gpids);
        OkUtil.post("/Group/getCreateGroup", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                Intent intent = new Intent(GroupCreateActivity.this, GroupListActivity.class);
                intent.putExtra("isCreate", true);
                setResult(11, intent);
                LoadDialog.dismiss(GroupCreateActivity.this);
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                LoadDialog.dismiss(GroupCreateActivity.this);
                super.onError(response);
            }

        });
    }
}
