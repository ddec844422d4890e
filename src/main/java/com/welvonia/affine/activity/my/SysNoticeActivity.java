/*
 * Shows a list of system notices fetched from the server and opens the tapped one in the detail
 * screen. The activity owns one backing list that the adapter wraps. The fetch callback replaces
 * that list's contents in place and then notifies the adapter, so the adapter never needs a new
 * list reference. Page start and end events are reported in onResume and onPause under one shared
 * page key.
 */
package com.welvonia.affine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.SysNoticeAdapter;
import com.welvonia.affine.bean.SysNotice;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.PageStatisticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SysNoticeActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private SysNoticeAdapter adapter;
    private ArrayList<SysNotice> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // The adapter is built over this same list object, so later in-place changes from
        // onSuccess appear once notifyDataSetChanged is called.
        list = new ArrayList<>();
        adapter = new SysNoticeAdapter(this, list);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        startusBar();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list directly, which holds because the adapter shows
                // that list in order with no header rows.
                SysNoticeDetailActivity.startActivity(SysNoticeActivity.this, list.get(position));

            }
        });
        // The fetch runs after the adapter and click listener are set, so a result that arrives
        // later lands in a list that is already bound and clickable.
        getData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same page key is used in onPause, so the tracker can pair the start and end events.
        PageStatisticsUtils.getInstants().onPageStart(activity,"system_problem");
    }
    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity,"system_problem");
    }

    private void getData() {
        Map<String, String> map = OkUtil.getMap();
        OkUtil.post("/Member/getSysNotice", this, map, new JsonCallback<ResponseBean<List<SysNotice>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<SysNotice>>> response) {
                list.clear();
                list.clear();
                // Expects body().obj to be non-null, since ArrayList.addAll throws on a null
                // collection.
                list.addAll(response.body().obj);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean<List<SysNotice>>> response) {
                super.onError(response);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }
}
