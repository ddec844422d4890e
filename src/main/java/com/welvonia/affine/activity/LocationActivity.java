/*
 * Gets the device position after coarse-location permission is granted, then searches for points
 * of interest within 50 km and lists their text in an AddressAdapter. onCreate builds the list and
 * adapter and requests the permission; on grant, getLocation registers mListener and starts the
 * location service. Each successful fix stores the coordinates, passes the location to the
 * adapter, builds a fresh PoiSearch for the fix's city and runs a bounded search. onPoiSearched
 * replaces nearList with the results and refreshes the adapter. onStop unregisters the listener
 * and stops the service.
 */
package com.welvonia.affine.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.joker.api.Permissions4M;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.AddressAdapter;
import com.welvonia.affine.service.LocationServiceGaode;
import com.welvonia.affine.utils.MyPermissionUtil;

import java.util.ArrayList;

public class LocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    private LocationActivity mActivity = this;
    private ListView list_address;
    private ArrayList<String> nearList;
    private AddressAdapter adapter;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        startusBar();
        // initView must run before the adapter is built, because it supplies list_address and the
        // position passed to AddressAdapter.
        initView();
        nearList = new ArrayList<>();
        adapter = new AddressAdapter(nearList, mActivity, position);
        list_address.setAdapter(adapter);

        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        MyPermissionUtil.requestPermissions(this, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer o) {
                // Location starts only on grant; on denial or any other outcome nothing runs and
                // the list stays empty.
                getLocation();
            }

            @Override
            public void onActionErr(Integer o) {
            }

            @Override
            public void onActionOther(Integer o) {
            }
        });
    }

    private void getLocation() {
        Log.e("TAG", "getLocation");
        // -----------location task start-----------
        locationService = new LocationServiceGaode(this);
        // 注册监听

        locationService.registerListener(mListener);
        // 开始定位
        locationService.start();
        // A "from" extra of 0 or 1 applies the same default option, and any other value leaves the
        // option as the service set it. This runs after start().
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {

            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {

            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to Permissions4M, which dispatches permission callbacks for this
        // activity.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initView() {
        list_address = (ListView) findViewById(R.id.list_address);
        position = getIntent().getIntExtra("position", 0);
    }

    private void initDatas() {
        list_address.setAdapter(adapter);
        // Searches only while no results are held yet.
        if (nearList.size() == 0) {
            searchNeayBy(mCurrentLantitude, mCurrentLongitude);
        }
    }

    public AMapLocation aMapLocation;
    private double mCurrentLantitude;
    private double mCurrentLongitude;

    @Override
    protected void onStop() {
        // The location service exists only after permission was granted, so it may still be null
        // here.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //Poi查询条件类
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch mPoiSearch = null;

    private void searchNeayBy(double mCurrentLantitude, double mCurrentLongitude) {
        // mPoiSearch is created in onLocationChanged, so this runs after a successful fix. The
        // bound is a 50000 m circle around the point, with results sorted by distance.
        Log.e("map", "searchNeayBy == " + mCurrentLantitude + " == " + mCurrentLongitude);
        // 设置搜索区域为以当前点为圆心，其周围50000米范围
        //第一个参数表示中心点(纬度，经度)，第二参数表示范围多少米，第三个参数表示是否按照距离排序
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mCurrentLantitude, mCurrentLongitude), 50000, true));
        // 设置异步查询
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        Log.e("map", "检索结果 == " + (poiResult != null ? poiResult.getPois() : null) + " == " + i);
        // Results replace the previous contents of nearList, and each POI is stored as
        // its toString text.
        if (poiResult != null && poiResult.getPois() != null) {
            // Clearing first lets a newer search result replace the old list instead of adding to
            // it.
            nearList.clear();
            for (int x = 0; x < poiResult.getPois().size(); x++) {
                nearList.add(poiResult.getPois().get(x).toString());
            }
            adapter.notifyDaty(nearList);
        } else {
            Log.e("map", "检索没有结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        Log.e("map", "检索结果 == onPoiItemSearched");

    }

    // -------------location callback

    /**
     * 实现实时位置回调监听
     */
    private AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (mListener != null && aMapLocation != null) {
                // Error code 0 marks a successful fix; any other code is only logged and leaves
                // the previous coordinates and list untouched.
                if (aMapLocation.getErrorCode() == 0) {
                    LocationActivity.this.aMapLocation = aMapLocation;
                    adapter.setaMapLocation(aMapLocation);
                    mCurrentLantitude = aMapLocation.getLatitude();
                    mCurrentLongitude = aMapLocation.getLongitude();

                    //高德地图搜索
                    query = new PoiSearch.Query("", "", aMapLocation.getCityCode());//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                    query.setPageSize(40);// 设置每页最多返回多少条poiitem
                    query.setPageNum(0);//设置查询页码
                    // A new query and PoiSearch are built on every fix, limited to the fix's city
                    // code and 40 items on page 0. Each location update therefore re-runs the
                    // search and replaces the list.
                    mPoiSearch = new PoiSearch(LocationActivity.this, query);
                    mPoiSearch.setOnPoiSearchListener(LocationActivity.this);
                    searchNeayBy(mCurrentLantitude, mCurrentLongitude);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("map", "map == 定位失败" + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    // ------------location task end---------------

    private LocationServiceGaode locationService;

}
