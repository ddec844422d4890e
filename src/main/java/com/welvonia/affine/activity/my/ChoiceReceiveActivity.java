/*
 * Shows the user's contacts so one can be picked as a recipient, and returns that pick to the
 * caller with result code 3. On start it draws the list from a locally cached copy, if there is
 * one, and then always asks the server for a fresh list. Each load flattens the grouped response,
 * puts a "自己" entry built from the stored profile at the top, and pre-marks rows that match the
 * contactsBack passed in the intent. The "完成" title button reads the adapter's isSelect flags to
 * build the result.
 */
package com.welvonia.affine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.ContactsAdapter;
import com.welvonia.affine.bean.ContactPeople;
import com.welvonia.affine.bean.ContactsBack;
import com.welvonia.affine.bean.FriendInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系人
 */

public class ChoiceReceiveActivity extends BaseActivity implements View.OnClickListener {


    private CustomTitleBar titlebar;
    private String id;
    private String token;
    private ContactsAdapter contactsAdapter;
    private Intent intent;
    public ArrayList<FriendInfo> friendList = new ArrayList<>();
    List<ContactsBack> contactsBack;
    ListView contacts_list;
    private String Phone;



    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactss);
        startusBar();
        initView();
        // This must be read before initData, because creatMyself uses contactsBack to pre-mark
        // rows. If the extra is absent it stays null, and creatMyself then skips pre-marking.
        contactsBack = (List<ContactsBack>)getIntent().getSerializableExtra("contactsBacks");
        //将传过来的数据赋值给contactsBack
        initData();
        initListener();
    }

    String name = null;

    private void initListener() {
        contacts_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

        });

    }

    int defaultValue = 1;
    /**
     * Result list for the "完成" button. It is cleared and rebuilt on each tap, so earlier taps
     * leave nothing behind.
     */
    List<ContactsBack> contactsBacks = new ArrayList<>();
    private void initData() {
        GetInvitationCardData();
    }

    private void initView() {
        contacts_list = (ListView) findViewById(R.id.contacts_list);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle_text("联系人");
        titlebar.setShow_right_button(true);
        titlebar.setRight_button_text("完成");
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //手动创建ContactsBack
                contactsBacks.clear();
                // The adapter exists only after cached or server data has been shown. A tap before
                // then does nothing.
                if(contactsAdapter==null) return;
                if(contactsAdapter.data==null) return;
                List<FriendInfo> list = contactsAdapter.data;
                // The loop stops at the first selected row, so at most one contact is returned.
                // For example, if rows 2 and 5 are both flagged, only row 2 is sent back.
                for (int i = 0; i <list.size() ; i++) {
                    boolean isSelect = list.get(i).isSelect;
                    if(isSelect){
                        ContactsBack contactsBack1 = new ContactsBack();
                        contactsBack1.setName(list.get(i).member_truename);
                        contactsBack1.setId(list.get(i).relations_member_id);
                        contactsBacks.add(contactsBack1);
                        break;
                    }
                }

                if(contactsBacks.size() > 0){
                    // setResult only carries this intent's extras back to the caller. The class
                    // named here starts nothing.
                    intent = new Intent(activity,ChoiceReceiveActivity.class);
                    intent.putExtra("contactsBacks", (Serializable) contactsBacks);
                    setResult(3,intent);
                    finish();
                }else {
                    T.showToast("没有选择联系人");
                }


            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    // 获取联系人数据
    private void GetInvitationCardData() {
        ContactPeople response = null;

        // Cached JSON for the last server response is stored under this key. When it parses, the
        // list shows at once, before the network call returns.
        String ver = SQLUtils.newInstance().getString("GetInvitationCardData");
        if (!StringUtil.isEmpty(ver)) {
            response = (ContactPeople) GsonUtils.fromJson(ver, new TypeToken<ContactPeople>() {}.getType());
            if (response != null) {
                GetData(response);
            }
        }

        // With nothing usable in the cache, the base class's error view is flagged with a 30 top
        // margin and connectivity is checked. The error view stays until the request below
        // succeeds and hinErr runs.
        if (response == null) {
            isShowErr = true;//显示错误提示界面
            topMargin = 30;
            isNet();//是否连接了网络
        }

        // The request is sent even after a cache hit. On success the list is rebuilt with new
        // objects, which drops any taps made on the cached rows, and the body is cached for the
        // next launch.
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getCommunicationList?version=1.0.1", this, map, new DialogCallback<ContactPeople>(activity, "", true) {
            @Override
            public void onSuccess(Response<ContactPeople> response) {
                GetData(response.body());
                SQLUtils.newInstance().put("GetInvitationCardData", response.body());
                hinErr();
            }

        });

    }

    /**
     * Each group's list is appended in order into friendList, and groups with an empty list are
     * skipped. obj and every group's list are cast straight to ArrayList, so they are expected to
     * be present.
     */
    private void addFriendList(ContactPeople groupList) {
        ArrayList<ContactPeople.ContactsBean> Data = (ArrayList<ContactPeople.ContactsBean>) groupList.obj;
        for (int i = 0; i < Data.size(); i++) {
            if (Data.get(i).list.size() != 0) {
                ArrayList<FriendInfo> list = (ArrayList<FriendInfo>) Data.get(i).list;
                for (int j = 0; j < list.size(); j++) {
                    friendList.add(list.get(j));
                }
            }
        }
    }

    public void GetData(ContactPeople json) {
        // The list is cleared first because GetData can run twice, once from the cache and once
        // from the network. Without this the rows would be duplicated.
        friendList.clear();
        addFriendList(json);
        setAdapter(friendList);
    }

    public void setAdapter(List<FriendInfo> data) {
        creatMyself(data);
    }

    private void creatMyself(List<FriendInfo> data) {
        // 创建对象本身的联系人
        FriendInfo list = new FriendInfo();
        list.member_truename = "自己";
        list.relations_member_id = (String) SPUtils.get("member_id", "");
        list.member_avatar = (String) SPUtils.get("member_avatar", "");
        list.member_account = PrefUtils.getMumberPhone(activity);
        list.member_nickname = (String) SPUtils.get("member_nickname", "");
        list.member_sex = (String) SPUtils.get("member_sex", "");
        data.add(0, list);

        if (contactsBack != null && contactsBack.size() > 0){
            // A row matches only when both name and id are equal. Each entry of contactsBack
            // overwrites the row's flag in turn, so the last entry decides it. The list returned
            // by "完成" holds at most one entry.
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < contactsBack.size(); j++) {
                    if (data.get(i).member_truename.equals(contactsBack.get(j).getName()) && data.get(i).relations_member_id.equals(contactsBack.get(j).getId())) {
                        data.get(i).isSelect = true;
                    } else {
                        data.get(i).isSelect = false;
                    }
                }
            }
        }

        // The adapter keeps this same list as data, and onRightClick reads its isSelect flags from
        // there.
        contactsAdapter = new ContactsAdapter(getApplication(), data);
        contacts_list.setAdapter(contactsAdapter);
    }


}
