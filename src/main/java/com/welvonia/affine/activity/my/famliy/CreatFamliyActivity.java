/*
 * Drives a screen for creating, editing or viewing one family event: a title, a tag, a remind time
 * and a repeat flag. start launches it for a result, passing a mode number and a serialized
 * DataBean; onCreate reads the mode and either enables the inputs (1 new, 2 edit with fields
 * prefilled) or fills them read-only (any other value). In view mode the title bar's right button
 * reads "修改", and that text is the state that the back key, left button and right button all
 * check. Saving checks the title and time, posts to matterAdd or matterUpdate, sets result code 2
 * and finishes.
 */
package com.welvonia.affine.activity.my.famliy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.FamliyListBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.UserRlEdtOrTextView1;

import java.util.HashMap;
import java.util.Map;

public class CreatFamliyActivity extends BaseActivity {
    private UserRlEdtOrTextView1 edtTitle;
    private LinearLayout llBQ;
    private RelativeLayout rlSelectTime;
    private LinearLayout llCheck;
    private TextView tvBQ;
    private TextView tvTime;
    private CheckBox dis_select;
    private CustomTitleBar titlebar;
    private ImageView ivBQ;
    /**
     * Bundle key under which start stores the serialized event; onCreate reads it back only in
     * modes other than 1.
     */
    public final static String DATABEAN = "CREATFAMLIYACTIVITY_DATABEAN";
    public final static String ISUPDATER = "CREATFAMLIYACTIVITY_ISUPDATER";    //1是新建 2是直接修改 其他是查看详情
    private Dialog BQdialog;
    /**
     * Mode read from the intent in onCreate; a missing extra gives 0, which falls into the view
     * branch. onRightClick later uses it to choose between update and create.
     */
    private int isUpdater;
    private FamliyListBean.DataBean dataBean;

    /**
     * Uses request code 100. In mode 1 the item is put in the bundle but never read back, so
     * callers creating an event may pass null.
     */
    public static void start(Activity context, int isUpdater, FamliyListBean.DataBean item) {
        Intent intent = new Intent(context, CreatFamliyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATABEAN, item);
        intent.putExtras(bundle);
        intent.putExtra(ISUPDATER, isUpdater);
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_famliy);
        startusBar();
        initView();
        initData();
        initClick();

        // Both maps are filled before the mode branch because the edit and view branches call map1
        // to turn the stored type code into its label. map translates the label back to the code
        // at save time.
        map.put("生日", "1");
        map.put("纪念日", "2");
        map.put("健康", "3");
        map.put("其他", "4");

        map1.put("1", "生日");
        map1.put("2", "纪念日");
        map1.put("3", "健康");
        map1.put("4", "其他");

        Intent intent = getIntent();
        // Any value other than 1 or 2 (for example 0 or 3) opens read-only view mode.
        isUpdater = intent.getIntExtra(ISUPDATER, 0);
        if (isUpdater == 1) {       //是新建
            setSelectTrue();
            SoftInputUtil.openKeyBoard(edtTitle.getEdtText(), this);
        } else if (isUpdater == 2) {    //直接修改,直接跳转到修改状态
            setSelectTrue();
            titlebar.setTitle_text("修改事件");
            dataBean = (FamliyListBean.DataBean) intent.getExtras().getSerializable(DATABEAN);
            edtTitle.setText(dataBean.title);
            tvBQ.setText(map1.get(dataBean.type));
            // remind_time arrives as a seconds string, so it is scaled to milliseconds before
            // formatting: "1000" becomes 1000000 ms.
            tvTime.setText(DateUtils.formatDate(Long.parseLong(dataBean.remind_time)*1000, "yyyy-MM-dd HH:mm"));
            // Only the exact string "1" checks the repeat box; null or any other value leaves it
            // unchecked.
            dis_select.setChecked(TextUtils.equals("1", dataBean.cycle));
            edtTitle.setColor(getResources().getColor(R.color.login_text_color2));
            SoftInputUtil.openKeyBoard(edtTitle.getEdtText(), this);
        } else {    //查看详情
            setSelectFalse();
            titlebar.setTitle_text("事件详情");
            titlebar.setRight_button_text("修改");
            titlebar.setShow_left_image(true);
            titlebar.setShow_left_text(false);

            dataBean = (FamliyListBean.DataBean) intent.getExtras().getSerializable(DATABEAN);
            edtTitle.setText(dataBean.title);
            tvBQ.setText(map1.get(dataBean.type));
            tvTime.setText(DateUtils.formatDate(Long.parseLong(dataBean.remind_time)*1000, "yyyy-MM-dd HH:mm"));
            dis_select.setChecked(TextUtils.equals("1", dataBean.cycle));
        }
        // Picks the tag icon once, from whether tvBQ is empty after the branch above; an empty tag
        // gets the bq1 drawable.
        setBQ();
    }

    public void setBQ() {
        ivBQ.setImageResource((TextUtils.isEmpty(tvBQ.getText().toString()) ? R.drawable.zhong_famliy_add_bq1 : R.drawable.zhong_famliy_add_bq));
    }

    /**
     * View mode: the four tap targets are disabled so the tag dialog, time picker and repeat
     * toggle cannot open.
     */
    public void setSelectFalse() {
        edtTitle.showOrHint(1);
        disableView(llBQ);
        disableView(llCheck);
        disableView(rlSelectTime);
        disableView(dis_select);
    }

    public void setSelectTrue() {
        edtTitle.showOrHint(2);
        enableView(llBQ);
        enableView(llCheck);
        enableView(rlSelectTime);
        enableView(dis_select);
    }

    private void initClick() {
        llBQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog(CreatFamliyActivity.this);
            }
        });
        rlSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataDilog();
            }
        });
        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the whole row toggle the checkbox, not just the box itself.
                dis_select.setChecked(!dis_select.isChecked());
            }
        });

        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // A right button reading "修改" means view mode, where there is nothing to lose;
                // otherwise the user is asked to confirm discarding edits.
                if (TextUtils.equals("修改", titlebar.getRight_button().getText().toString())) { //查看状态,直接退出
                    finish();
                } else {
                    showGiveUpEdit();
                }
            }

            @Override
            public void onRightClick() {
                // The first tap in view mode only switches to editing and renames the button to
                // "保存", so no second "修改" check passes. Later taps save.
                if (TextUtils.equals("修改", titlebar.getRight_button().getText().toString())) {
                    titlebar.setShow_left_image(false);
                    titlebar.setShow_left_text(true);
                    edtTitle.setColor(getResources().getColor(R.color.login_text_color2));
                    titlebar.setRight_button_text("保存");
                    setSelectTrue();
                    SoftInputUtil.openKeyBoard(edtTitle.getEdtText(), CreatFamliyActivity.this);
                } else {
                    // Modes 2 and 3 update the existing event by its matter_id. Any other mode,
                    // including 0 reached from view mode, posts a new event.
                    if (isUpdater == 2 || isUpdater == 3) {     //修改
                        updater();
                    } else {                    //提交的参数  新建事件
                        sendFamliy();
                    }
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation only outside view mode, and then the key is consumed here;
        // in view mode it is handed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.equals("修改", titlebar.getRight_button().getText().toString())) {
                showGiveUpEdit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showGiveUpEdit() {
        // The dialog is shown with the message and yes/no labels and a null listener; its buttons
        // are handled inside CommonDialogUtils.
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
    }


    /**
     * 修改
     */
    private void updater() {
        // Only the title and time are required. With no tag chosen, the map lookup of the empty
        // label puts null under "type".
        if (TextUtils.isEmpty(edtTitle.getText().toString())) {
            T.showToast("标题不能为空");
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            T.showToast("提醒日期不能为空");
        } else {
            Map<String, String> map = OkUtil.getMapToken();
            map.put("title", edtTitle.getText().toString());
            // The time is sent as the displayed "yyyy-MM-dd HH:mm" text, not as the seconds value
            // that was loaded.
            map.put("remind_time", tvTime.getText().toString());
            map.put("type", this.map.get(tvBQ.getText().toString()));
            map.put("cycle", dis_select.isChecked() ? "1" : "0");
            // dataBean is only set in the edit and view branches of onCreate, which are also the
            // only modes routed here.
            map.put("matter_id", dataBean.matter_id);
            OkUtil.post("/Matter/matterUpdate", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    T.showToast("修改成功");
                    Intent intent = new Intent();
                    // Result code 2 is used for both update and create, so the caller cannot tell
                    // them apart by code.
                    setResult(2, intent);
                    finish();
                }
            });
        }
    }

    /**
     * map goes from tag label to type code ("生日"→"1" … "其他"→"4"); map1 is the reverse. Labels
     * shown in tvBQ must match these keys exactly, or type becomes null.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> map1 = new HashMap<>();

    private void sendFamliy() {
        if (TextUtils.isEmpty(edtTitle.getText().toString())) {
            T.showToast("标题不能为空");
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            T.showToast("提醒日期不能为空");
        } else {
            Map<String, String> map = OkUtil.getMapToken();
            map.put("title", edtTitle.getText().toString());
            map.put("remind_time", tvTime.getText().toString());
            map.put("type", this.map.get(tvBQ.getText().toString()));
            map.put("cycle", dis_select.isChecked() ? "1" : "0");

            OkUtil.post("/Matter/matterAdd", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    T.showToast("新建成功");
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Builds a new bottom-anchored tag dialog on every call and stores it in BQdialog, so
     * BQOnClick dismisses the most recently shown one.
     */
    public void showdialog(Activity activity) {
        View localView = View.inflate(activity, R.layout.dialog_famliy_bq, null);
        LinearLayout llBirthday = (LinearLayout) localView.findViewById(R.id.llBirthday);
        LinearLayout llJN = (LinearLayout) localView.findViewById(R.id.llJN);
        LinearLayout llJK = (LinearLayout) localView.findViewById(R.id.llJK);
        LinearLayout llOther = (LinearLayout) localView.findViewById(R.id.llOther);
        TextView tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);

        BQdialog = new Dialog(activity, R.style.custom_dialog);
        BQdialog.setContentView(localView);
        android.view.Window win = BQdialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager wm = activity.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = BQdialog.getWindow().getAttributes();
        // Stretches the dialog window to the full display width, so the bottom sheet spans the
        // screen.
        lp.width = d.getWidth();
        BQdialog.getWindow().setAttributes(lp);
        BQdialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BQdialog.dismiss();
            }
        });
        // All four option rows share the same handler, which reads the label from the row itself.
        llBirthday.setOnClickListener(new BQOnClick());
        llJN.setOnClickListener(new BQOnClick());
        llJK.setOnClickListener(new BQOnClick());
        llOther.setOnClickListener(new BQOnClick());
    }

    /**
     * Assumes each tapped row is a ViewGroup whose second child is the label TextView. That label
     * text becomes tvBQ's value and later the key looked up in map.
     */
    class BQOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ViewGroup viewGroup = (ViewGroup) v;
            TextView textView = (TextView) viewGroup.getChildAt(1);
            tvBQ.setText(textView.getText().toString());
            if (BQdialog != null && BQdialog.isShowing()) {
                BQdialog.dismiss();
            }
        }
    }

    private void DataDilog() {
        DatePickerUtils.getInstance().showDateM(this, "时间选择", new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picker's parts are joined as given into "year-month-day hour:minute",
                // matching the format used when prefilling from dataBean.
                String dataTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tvTime.setText(dataTime);
            }
        });
    }

    private void initData() {
    }

    /**
     * Binds every field used above; it must run before onCreate's mode branch touches the views.
     */
    private void initView() {
        titlebar = findViewById(R.id.titlebar);
        edtTitle = findViewById(R.id.edtTitle);
        llBQ = findViewById(R.id.llBQ);
        tvBQ = findViewById(R.id.tvBQ);
        rlSelectTime = findViewById(R.id.rlSelectTime);
        tvTime = findViewById(R.id.tvTime);
        llCheck = findViewById(R.id.llCheck);
        dis_select = findViewById(R.id.dis_select);
        ivBQ = findViewById(R.id.ivBQ);
        // Passes 15 to the custom title view as its text length setting.
        edtTitle.setTextLength(15);
    }

    /**
     * These helpers only toggle the enabled state; the views stay visible and still show their
     * values.
     */
    public void enableView(View view) {
        view.setEnabled(true);
    }

    public void disableView(View view) {
        view.setEnabled(false);
    }

}
