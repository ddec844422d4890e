/*
 * Shows one family event passed from the list screen and lets the user edit or delete it. The
 * intent carries the bean and its list position; onCreate checks both, then get refreshes the bean
 * from "/Matter/matterInfo" and initData renders it. Every exit reports to the caller with a
 * result code: 3 after a deletion, 2 if an edit came back, otherwise 4. Codes 3 and 4 carry the
 * position so the list can update that row alone.
 */
package com.welvonia.affine.activity.my.famliy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.FamliyListBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar3;

import java.util.Map;

public class FamliyDetailsActivity extends BaseActivity {

    public static final String DATABEAN = "FamliyDetailsActivity_DATABEAN";
    public static final String POS = "FamliyDetailsActivity_POS";

    /**
     * Uses startActivityForResult with request 100, which FamliyActivity.onActivityResult matches;
     * the item travels as a Serializable and the position as an int extra.
     */
    public static void start(Activity context, FamliyListBean.DataBean item, int pos) {
        Intent intent = new Intent(context, FamliyDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATABEAN, item);
        intent.putExtras(bundle);
        intent.putExtra(POS,pos);
        context.startActivityForResult(intent, 100);
    }

    private CustomTitleBar3 titlebar;
    private ImageView ivDelet;
    private ImageView ivUpager;
    private TextView tvTime;
    private TextView tvDetails;
    private RelativeLayout rlBack;
    private FamliyListBean.DataBean dataBean;
    /**
     * List position from the caller, or -1 when absent; it is returned unchanged with results 3
     * and 4.
     */
    private int posIntExtra;
    /**
     * Becomes true once an edit result arrives, and decides whether leaving returns 2 or 4.
     */
    private boolean isUpdater = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famliy_details);
        startusBar();
        Intent intent = getIntent();
        posIntExtra = intent.getIntExtra(POS,-1);
        dataBean = (FamliyListBean.DataBean) intent.getExtras().getSerializable(DATABEAN);
        // A missing item or position ends the screen with a toast before any view is bound.
        if(dataBean==null||posIntExtra==-1){
            T.showToast("请求错误");
            finish();
        }else {
            // The passed bean supplies only its matter_id to get; the values shown come from the
            // server response.
            initView();
            get(dataBean);
            initClick();
            setTitleLayoutParams(titlebar);
        }

    }

    private void initClick() {
        ivDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delet(dataBean);
            }
        });
        ivUpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with 2 and the current bean; an edit result is handled in
                // onActivityResult.
                CreatFamliyActivity.start(FamliyDetailsActivity.this, 2, dataBean);
            }
        });
        titlebar.setOnTitleClickListener(new CustomTitleBar3.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // Same result logic as onBackPressed, so the title-bar back and the system back
                // report the same way.
                Intent intent = new Intent();
                if(isUpdater){
                    setResult(2,intent);
                }else{
                    intent.putExtra(POS,posIntExtra);
                    setResult(4,intent);
                }
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if(isUpdater){
            setResult(2,intent);
        }else{
            intent.putExtra(POS,posIntExtra);
            setResult(4,intent);
        }
        super.onBackPressed();
    }

    private void delet(FamliyListBean.DataBean item) {
        Map<String, String> map  = OkUtil.getMapToken();

        map.put("title",item.title);
        map.put("matter_id",item.matter_id);

        OkUtil.post("/Matter/matterDel", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Result 3 with the position tells the list to drop that row without reloading.
                Intent intent = new Intent();
                intent.putExtra(POS,posIntExtra);
                setResult(3,intent);
                finish();
            }
        });
    }

    private void get(FamliyListBean.DataBean item) {
        Map<String,String> map = OkUtil.getMapToken();
        map.put("matter_id",item.matter_id);
        OkUtil.post("/Matter/matterInfo", this, map, new DialogCallback<ResponseBean<FamliyListBean.DataBean>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<FamliyListBean.DataBean>> response) {
                // Replaces dataBean with the server copy, so later edits and deletions use the
                // fresh values.
                dataBean = response.body().obj;
                initData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit result fetches the details again and flags the change, so the list reloads when
        // this screen closes.
        if (resultCode == 2 && requestCode == 100) {
            isUpdater = true;
            get(dataBean);
        }
    }

    private void initData() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBack.getLayoutParams();
        // The header takes 1/2.5 of the screen height; for example, 1920 px gives 768.
        layoutParams.height= (int) (DefaultDisplayUtils.getHeight(activity)/2.5);

        String type = dataBean.type;
        // Uses the same type codes as the list's getImage: "1", "2" and "3" each get a colour, and
        // anything else gets the default.
        if (TextUtils.equals("1", type)) {
            rlBack.setBackgroundColor(Color.parseColor("#94a1f6"));
        } else if (TextUtils.equals("2", type)) {
            rlBack.setBackgroundColor(Color.parseColor("#ffb133"));
        } else if (TextUtils.equals("3", type)) {
            rlBack.setBackgroundColor(Color.parseColor("#65acff"));
        } else {
            rlBack.setBackgroundColor(Color.parseColor("#545071"));
        }
        tvDetails.setText(dataBean.title);

        // Same seconds-to-milliseconds conversion and yearly-prefix formatting as the list rows.
        if (TextUtils.equals("1", dataBean.cycle)){
            tvTime.setText("每年"+DateUtils.formatDate(Long.parseLong(dataBean.remind_time) * 1000, "MM月dd日HH时mm分"));
        }else{
            tvTime.setText(DateUtils.formatDate(Long.parseLong(dataBean.remind_time) * 1000, "yyyy年MM月dd日HH时mm分"));
        }

    }

    private void initView() {
        titlebar = (CustomTitleBar3) findViewById(R.id.titlebar);
        ivUpager = (ImageView) findViewById(R.id.ivUpager);
        ivDelet = (ImageView) findViewById(R.id.ivDelet);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvDetails = (TextView) findViewById(R.id.tvDetails);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
    }
}
