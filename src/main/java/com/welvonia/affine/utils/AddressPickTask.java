/*
 * Loads the province, city and county list from the bundled asset on a background thread while a
 * loading dialog is up, then opens an AddressPicker on the UI thread with the hide flags and the
 * preselected names. The setters must be called before execute, because onPostExecute reads them
 * once the load is done. An empty result goes to the callback's failure method instead of showing
 * a picker.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.welvonia.affine.view.dialog.LoadDialog;

import java.io.IOException;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

/**
 * 在后台读取省市区数据（assets/city.json），读完后弹出地址选择框；
 * execute(省, 市, 区) 的名字用作默认选中项
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private static final String ADDRESS_FILE = "city.json";

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        LoadDialog.show(activity);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing arguments keep the empty-string defaults. The fields set here are read by
        // onPostExecute, which AsyncTask runs after this method returns.
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        try {
            String json = ConvertUtils.toString(activity.getAssets().open(ADDRESS_FILE));
            ArrayList<Province> data = GsonUtils.fromJson(json, new TypeToken<ArrayList<Province>>() {
            }.getType());
            // A read failure, a parse failure and a null parse all end as an empty list, which
            // onPostExecute takes as the failure signal.
            return data == null ? new ArrayList<Province>() : data;
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // The dialog is dismissed before the finishing check so it does not stay up while the
        // Activity is closing.
        LoadDialog.dismiss(activity);
        if (activity.isFinishing()) {
            return;
        }
        if (result.isEmpty()) {
            if (callback != null) callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        // The same callback receives both the pick result and the load failure.
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
