/*
 * Drives the form for creating or editing a reminder: it holds the chosen cycle, occurrence time,
 * weekday and reminder time, opens a picker that fits the cycle, and posts the result to the
 * server. Both constructors fill five type labels whose list index is the cycle code, and the edit
 * constructor also preloads every field from an existing bean. showType must come first, because
 * show refuses while cycle is -1, and choosing a type clears any times picked before. save checks
 * the collected state, calls the add or the update endpoint depending on whether a bean was given,
 * and closes the activity on success.
 */
package com.welvonia.affine.activity.remind;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.airsaid.pickerviewlibrary.TimePickerView;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.RemindDetailBena;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityEstablishBinding;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.MyDateTimePicker;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.dexlibs.MyOptionsPickerView;
import com.welvonia.affine.utils.dexlibs.MyTimePickerView;
import com.welvonia.affine.utils.dexlibs.MyWheelTime;
import com.welvonia.affine.widget.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class EstablishDilog {
    /**
     * Owning activity: supplies toasts, the category type, the edit flag and finish().
     */
    private EstablishActivity mView;
    private ActivityEstablishBinding mBingding;
    /**
     * Non-null only when built by the edit constructor; it makes save call the update endpoint and
     * send its matter_id.
     */
    RemindDetailBena bean;

    //0:代表一次性提醒  1：代表每年提醒  2:代表每周提醒   3：代表每月提醒   4：代表每日提醒
    private String week = "";
    /**
     * Occurrence time, sent as happen_time; empty until a picker fills it. For the repeating
     * cycles the date part is a fixed literal and only the fields that picker offers vary.
     */
    private String time = "";
    /**
     * Reminder time, sent as remind_time; only picked for cycle 0, and save copies time into it
     * when it is empty.
     */
    private String presetTime = "";
    /**
     * -1 means no type has been chosen yet; 0 to 4 index stringList.
     */
    int cycle = -1;

    /**
     * Type labels; a label's index is the cycle code that the rest of the class switches on.
     */
    public ArrayList<String> stringList = new ArrayList<>();

    /**
     * Create mode: cycle stays -1 and bean stays null, so show() first asks for a type and save()
     * adds a new item.
     */
    public EstablishDilog(EstablishActivity mView, ActivityEstablishBinding mBingding) {
        this.mView = mView;
        this.mBingding = mBingding;
        stringList.clear();
        stringList.add("一次性提醒");
        stringList.add("每年提醒");
        stringList.add("每周提醒");
        stringList.add("每月提醒");
        stringList.add("每日提醒");
    }

    /**
     * Edit mode: happen_time and remind_time arrive as epoch-second strings, and cycle as a
     * numeric string; a non-numeric value throws NumberFormatException here.
     */
    public EstablishDilog(EstablishActivity mView, ActivityEstablishBinding mBingding, RemindDetailBena bean) {
        this.mView = mView;
        this.mBingding = mBingding;
        week = bean.getWeek();
        time = DateUtil.getStringTime(bean.getHappen_time(), "yyyy-MM-dd HH:mm:ss");
        presetTime = DateUtil.getStringTime(bean.getRemind_time(), "yyyy-MM-dd HH:mm:ss");
        cycle = Integer.parseInt(bean.getCycle());
        this.bean = bean;
        // Seconds times 1000 gives milliseconds, e.g. 1546300800 becomes 1546300800000; setting
        // date lets showTvPresetTime work without picking the occurrence again.
        date = new Date(Long.parseLong(bean.getHappen_time()) * 1000);
        stringList.clear();
        stringList.add("一次性提醒");
        stringList.add("每年提醒");
        stringList.add("每周提醒");
        stringList.add("每月提醒");
        stringList.add("每日提醒");
    }

    /**
     * Picking a type resets week, time, presetTime, date and both text views, because a value
     * picked for one cycle's format does not fit another. The reminder-time row is shown only for
     * the one-time type.
     */
    public void showType() {
        MyOptionsPickerView<String> mOptionsPickerView = new MyOptionsPickerView<>(mView);
        mOptionsPickerView.setTitle("选择提醒类型");
        mOptionsPickerView.setTextSize(8);
        mOptionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                cycle = options1;
                mBingding.tvType.setText(stringList.get(options1));
                week = "";
                time = "";
                presetTime = "";
                EstablishDilog.this.date = null;
                mBingding.tvTime.setText("");
                mBingding.tvPresetTime.setText("");
                if (options1 == 0) {
                    mBingding.llPresetTime.setVisibility(View.VISIBLE);
                } else {
                    mBingding.llPresetTime.setVisibility(View.GONE);
                }
            }
        });
        mOptionsPickerView.setPicker(stringList);
        mOptionsPickerView.setCyclic(false);
        // Reopening the picker preselects the current type; with -1 the picker keeps its own
        // default.
        if (cycle != -1) {
            mOptionsPickerView.setSelectOptions(cycle);
        }
        mOptionsPickerView.show();
    }

    /**
     * Checks run in order: title, occurrence time, then per-cycle rules; the first failure shows a
     * toast and stops before any request is sent.
     */
    public void save() {
        if (StringUtil.isEmpty(mBingding.etTitle.getText().toString())) {
            mView.toast("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(time)) {
            mView.toast("请选择发生时间");
            return;
        }
        // A one-time reminder with no reminder time picked fires at the occurrence time itself.
        if (cycle == 0) {
            if (StringUtil.isEmpty(presetTime)) {
                presetTime = time;
            }
        }
        // The weekly type also needs week, which only showTime3 sets.
        if (cycle == 2) {
            if (StringUtil.isEmpty(week)) {
                mView.toast("请选择提醒时间");
                return;
            }
        }
        if (cycle == 0) {
            LogUtils.e("timeee", time + presetTime);
            long time2 = Long.parseLong(DateUtil.date2TimeStamp(time, "yyyy-MM-dd HH:mm:ss"));
            long time1 = Long.parseLong(DateUtil.date2TimeStamp(presetTime, "yyyy-MM-dd HH:mm:ss"));
            // getLongTime is in milliseconds here, as showTime1 also subtracts it from
            // Date.getTime(); dividing by 1000 gives seconds. Both times must be strictly later
            // than now: with now 1000, time 1500 and presetTime 900, 900 <= 1000 rejects.
            long time3 = (DateUtil.getLongTime()) / 1000;
            if (time1 <= time3 || time2 <= time3) {
                mView.toast("提醒时间已过期,请选重新择提醒时间");
                return;
            }

        }
        String url;
        // Update when editing, with matter_id added; add otherwise.
        Map<String, String> map = OkUtil.getMapToken();
        if (bean != null) {
            url = "/Matter/matterUpdate";
            map.put("matter_id", bean.getMatter_id());
        } else {
            url = "/Matter/matterAdd";
        }
        map.put("title", mBingding.etTitle.getText().toString().trim());
        map.put("remind_time", presetTime);
        map.put("happen_time", time);
        map.put("type", mView.type);
        map.put("cycle", cycle + "");
        // A blank remark is sent as an empty string; otherwise the untrimmed text is
        // Base64-encoded.
        if (StringUtil.isEmpty(mBingding.etRemark.getText().toString().trim())) {
            map.put("remark", "");
        } else {
            map.put("remark", Base64.encode(mBingding.etRemark.getText().toString()));
        }
        map.put("week", week);
        // On success the toast text depends on the activity's edit flag, then the screen closes;
        // onError only defers to the callback's default handling.
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<Object>>(true) {


            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                if (mView.isBianji) {
                    mView.toast("修改成功");
                } else {
                    mView.toast("创建成功");
                }
                mView.finish();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Maps each cycle to its picker: 0 full date and time, 1 month, day and time, 2 weekday and
     * time, 3 day of month and time, 4 time of day only.
     */
    public void show() {
        switch (cycle) {
            case -1:
                ToastUtil.showToast(mView, "请先选择提醒模式");
                break;
            case 0:
                showTime1();
                break;
            case 1:
                showTime5();
                break;
            case 2:
                showTime3();
                break;
            case 3:
                showTime4();
                break;
            case 4:
                showTime2();
                break;
            default:
                ToastUtil.showToast(mView, "请先选择提醒模式");
                break;
        }
    }

    /**
     * One-time occurrence as a Date; set by showTime1 or the edit constructor, cleared by
     * showType, and used as the upper bound for the reminder time.
     */
    Date date = null;

    /**
     * Limits the reminder picker to the range from tomorrow through the occurrence time, so a
     * reminder can never fall after the event.
     */
    public void showTvPresetTime() {
        if (null == date) {
            mView.toast("请先选择发生时间");
            return;
        }
        MyDateTimePicker picker = new MyDateTimePicker(mView, 0, 3);
        picker.setTitleText("选择提醒时间");
        DateUtil.getLongTime();
        Calendar ca = Calendar.getInstance();

        Calendar ca2 = Calendar.getInstance();
        ca2.setTimeInMillis(System.currentTimeMillis());
        int currentYear = ca2.get(Calendar.YEAR);
        //获取当前月份
        int currentMonth = ca.get(Calendar.MONTH) + 1;
        //获取月中的每一天 天
        int currentDay = ca2.get(Calendar.DAY_OF_MONTH);

        Integer.parseInt(DateUtil.getStringByFormat(date, "HH"));
        Integer.parseInt(DateUtil.getStringByFormat(date, "mm"));
        // Days in the current month, used to tell whether tomorrow crosses into the next month.
        int MonthDay = DateUtils.calculationDaysOfMonth(currentYear, currentMonth);

        // the reminder can be set starting from tomorrow
        if (currentDay + 1 > MonthDay) {
            // On the last day of a month the range starts on day 1 of the next month; in month 12
            // of year Y it becomes month 1 of year Y+1.
            if (currentMonth == 12) {
                currentMonth = 0;
                currentYear = currentYear + 1;
                picker.setDateRangeStart(currentYear, currentMonth + 1, 1);
            } else {
                currentMonth = currentMonth + 1;
                picker.setDateRangeStart(currentYear, currentMonth, 1);
            }
        } else {
            currentDay = currentDay + 1;
            picker.setDateRangeStart(currentYear, currentMonth, currentDay);
        }

        // The end bound is the occurrence's year, month, day, hour and minute, read back from date
        // as formatted strings.
        picker.setDateRangeEnd(Integer.parseInt(DateUtil.getStringByFormat(date, "yyyy")), Integer.parseInt(DateUtil.getStringByFormat(date, "MM")), Integer.parseInt(DateUtil.getStringByFormat(date, "dd")), Integer.parseInt(DateUtil.getStringByFormat(date, "HH")), Integer.parseInt(DateUtil.getStringByFormat(date, "mm")));
        picker.setOnDateTimePickListener(new MyDateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day,
                                         String hour, String minute) {
                mBingding.tvPresetTime.setText(year + "年" + month
                        + "月" + day + "日" + " " + hour + ":" + minute);
                // Built from the picker's strings with seconds fixed at :00, in the same pattern
                // that save parses.
                presetTime = year + "-" + month
                        + "-" + day + " " + hour + ":" + minute + ":00";
            }
        });
        setAttribute(mView, picker);
        picker.show();
    }

    /**
     * Shared look for the wheel pickers: colours, title size, button texts and a full-width
     * window.
     */
    public void setAttribute(Activity activity, WheelPicker picker) {
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.picker_submittextcolor));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.picker_canceltextcolor));
        picker.setTitleTextColor(activity.getResources().getColor(R.color.picker_title_textcolor));
        picker.setTopLineColor(activity.getResources().getColor(R.color.lins_));
        picker.setDividerColor(activity.getResources().getColor(R.color.lins_));
        picker.setTopHeight(50);
        picker.setTitleTextSize(17);
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Picking a new occurrence clears the reminder time, because its allowed range depends on
     * date. The text is parsed with the same pattern it is built in. The hint suggests three days
     * ahead only when the occurrence is more than 259200000 ms away, which is 3 × 24 × 3600 ×
     * 1000.
     */
    private void showTime1() {
        DatePickerUtils.getInstance().showDateM(mView, "选择发生时间", new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day,
                                         String hour, String minute) {
                mBingding.tvPresetTime.setText("");
                presetTime = "";
                //1.创建SimpleDateFormat对象，在其中声明了想要的日期类型
                DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                try {
                    //2.使用这个对象，把字符串转化成日期格式
                    date = dateFormat.parse(year + "年" + month + "月" + day + "日" + " " + hour + ":" + minute);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mBingding.tvTime.setText(year + "年" + month
                        + "月" + day + "日" + " " + hour + ":" + minute);
                time = DateUtil.getStringByFormat(date, "yyyy-MM-dd   HH:mm:ss");
                LogUtils.e(date.getTime() - DateUtil.getLongTime() + ">>><<<");
                if (date.getTime() - DateUtil.getLongTime() <= 259200000L) {
                    mBingding.tvPresetTime.setHint("请选择提醒时间");
                } else {
                    mBingding.tvPresetTime.setHint("请选择提醒时间(建议提前3天）");
                }
            }
        });
    }

    /**
     * Daily type: only hour and minute are picked, and time carries a fixed date part. The
     * listener passed to initView does nothing.
     */
    private void showTime2() {
        MyTimePickerView timePickerView = new MyTimePickerView(mView, TimePickerView.Type.HOURS_MINS);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mBingding.tvTime.setText(DateUtil.getStringByFormat(date, "HH时mm分"));
                time = "2019-1-1" + " " + DateUtil.getStringByFormat(date, "HH:mm:ss");
            }
        });
        timePickerView.initView(new MyWheelTime.OnTimeListener() {
            @Override
            public void onTimeSelect(Date date) {

            }
        });

        timePickerView.setTitle("选择发生时间");
        timePickerView.setTextSize(4);
        timePickerView.show();
    }

    /**
     * Weekly type: a three-level picker of 7 weekdays, 24 hours and 60 minutes. Every weekday
     * shares the same hour list, and every hour shares the same minute list.
     */
    private void showTime3() {
        ArrayList<String> stringList = new ArrayList<>();
        ArrayList<String> h = new ArrayList<>();
        ArrayList<String> m = new ArrayList<>();
        ArrayList<ArrayList<String>> hh = new ArrayList<>();
        ArrayList<ArrayList<String>> mmm = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> mm = new ArrayList<>();
        stringList.add("周一");
        stringList.add("周二");
        stringList.add("周三");
        stringList.add("周四");
        stringList.add("周五");
        stringList.add("周六");
        stringList.add("周日");
        for (int i = 0; i < 60; i++) {
            m.add(i + "");
        }
        for (int i = 0; i < 24; i++) {
            h.add(i + "");
        }
        for (int i = 0; i < 7; i++) {
            hh.add(i, h);
        }
        for (int i = 0; i < 24; i++) {
            mmm.add(m);
        }
        for (int i = 0; i < 24; i++) {
            mm.add(mmm);
        }

        MyOptionsPickerView<String> mOptionsPickerView = new MyOptionsPickerView<>(mView);
        mOptionsPickerView.setTitle("选择发生时间");
        mOptionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            //选中list
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mBingding.tvTime.setText(stringList.get(options1) + " " + h.get(option2) + "时" + m.get(options3) + "分");
                // Only hour and minute go into time. The weekday goes into week as index plus 1,
                // so 周一 is 1 and 周日 is 7.
                time = "2019-01-" + "01" + " " + h.get(option2) + ":" + m.get(options3) + ":00";
                week = (options1 + 1) + "";
            }
        });
        mOptionsPickerView.setPicker(stringList, hh, mm, true);
        mOptionsPickerView.setLabels("", "时", "分");
        mOptionsPickerView.setCyclic(false);
        mOptionsPickerView.show();
    }

    /**
     * Monthly type: days 01 to 31, hours and minutes are zero-padded so they fit straight into the
     * time string. Options 4, 8 and 30 give "2019-01-05 08:30:00".
     */
    private void showTime4() {
        ArrayList<String> stringList = new ArrayList<>();
        ArrayList<String> h = new ArrayList<>();
        ArrayList<String> m = new ArrayList<>();
        ArrayList<ArrayList<String>> hh = new ArrayList<>();
        ArrayList<ArrayList<String>> mmm = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> mm = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            stringList.add(i >= 10 ? i + "" : "0" + i);
        }
        for (int i = 0; i < 60; i++) {
            m.add(i >= 10 ? i + "" : "0" + i);
        }
        for (int i = 0; i < 24; i++) {
            h.add(i >= 10 ? i + "" : "0" + i);
        }
        for (int i = 0; i < stringList.size(); i++) {
            hh.add(i, h);
        }
        for (int i = 0; i < hh.size(); i++) {
            mmm.add(m);
        }
        for (int i = 0; i < hh.size(); i++) {
            mm.add(mmm);
        }

        MyOptionsPickerView<String> mOptionsPickerView = new MyOptionsPickerView<>(mView);
        mOptionsPickerView.setTitle("选择发生时间");
        mOptionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            //选中list
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mBingding.tvTime.setText(stringList.get(options1) + "日" + " " + h.get(option2) + "时" + m.get(options3) + "分");
                time = "2019-01-" + stringList.get(options1) + " " + h.get(option2) + ":" + m.get(options3) + ":00";
            }
        });
        mOptionsPickerView.setPicker(stringList, hh, mm, true);
        mOptionsPickerView.setLabels("日", "时", "分");
        mOptionsPickerView.setCyclic(false);
        mOptionsPickerView.show();
    }

    /**
     * Yearly type: month, day, hour and minute come from the picker, and the year is fixed.
     * Picking March 15 at 09:00 gives "2011-03-15 09:00:00".
     */
    private void showTime5() {
        MyTimePickerView timePickerView = new MyTimePickerView(mView, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        timePickerView.initView(new MyWheelTime.OnTimeListener() {
            @Override
            public void onTimeSelect(Date date) {

            }
        });
        timePickerView.setTitle("选择发生时间");
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                mBingding.tvTime.setText(DateUtil.getStringByFormat(date, "MM月dd日HH时mm分"));
                time = "2011" + "-" + DateUtil.getStringByFormat(date, "MM-dd HH:mm:ss");
            }
        });
        timePickerView.show();
    }
}
