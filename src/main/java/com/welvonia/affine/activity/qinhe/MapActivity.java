/*
 * Shows a 2D AMap map once coarse location permission is granted. It places a marker for the
 * current user at a single location fix, plus one marker for each related member the server
 * returns. The activity is the map's LocationSource: setUpMap registers it, activate starts a
 * single-fix location client, onLocationChanged receives the fix, and deactivate tears the client
 * down on pause. Each marker icon is a freshly inflated map layout holding a name and an avatar
 * fetched by POST, and the marker is added only after that request succeeds or fails. The MapView
 * is sent the activity's create, resume, pause, save and destroy calls.
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.joker.api.Permissions4M;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.MapDetailsInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.List;
import java.util.Map;

public class MapActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, View.OnClickListener {

    /**
     * Null until init runs after permission is granted. The code that adds markers or moves the
     * camera uses it without a null check, so it relies on init having run first.
     */
    private AMap aMap;

    private MapView mapView;
    private Button btn_location;
    private MyLocationStyle myLocationStyle;

    /**
     * Set by activate and cleared by deactivate. onLocationChanged ignores fixes while it is null,
     * so a fix that arrives after onPause is dropped.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily by activate, then destroyed and nulled by deactivate, so each activation
     * after a pause builds a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Marker mLocMarker;
    /**
     * Replaced by AddMarker for each member marker. AddMarkerop builds its own local options
     * instead.
     */
    private MarkerOptions markerOption;
    /**
     * Avatar path and display name of the current user. GetUserData fills them, and they are read
     * when the user's own location marker is built.
     */
    String image;
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map1);
        initView();
        setStatusBar(true);
        // The MapView must receive onCreate with the saved state before init calls getMap.
        mapView.onCreate(savedInstanceState);
        String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // Map setup and both data loads run only when permission is granted. On denial or any
        // other outcome the map gets no location and no markers.
        MyPermissionUtil.requestPermissions(this, permission, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                // init must run before GetAddressInformation, because the marker callbacks add to
                // aMap. GetUserData sets name, which onLocationChanged needs before it draws the
                // user's marker.
                init();
                GetUserData();
                GetAddressInformation();
            }

            @Override
            public void onActionErr(Integer data) {

            }

            @Override
            public void onActionOther(Integer data) {

            }
        });

    }

    public void initView() {
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(this, R.color.title_back_color);
        btn_location = (Button) findViewById(R.id.location_bt);
        mapView = (MapView) findViewById(R.id.map);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check lets repeated calls, such as the one from the locate button, reuse the
        // existing map instead of setting it up again.
        synchronized (MapActivity.class) {
            if (aMap == null) {
                aMap = mapView.getMap();
                setUpMap();
            }
        }

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        // Because this activity is registered as the location source, the map calls activate and
        // deactivate to start and stop location.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 不显示高德按钮
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        PageStatisticsUtils.getInstants().onPageStart(activity, "map");

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stopping location here releases the client on every pause. It is rebuilt only when
        // activate is called again.
        deactivate();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "map");

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored once deactivate has cleared the listener. An error code of 0 means
        // success; any other code only logs the code and message.
        if (mListener != null && amapLocation != null) {
            Log.i("AAA", "onLocationChanged: " + amapLocation.getErrorCode());
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                if (mlocationClient != null) {
                    // Stops the client right after the first good fix, in addition to the
                    // single-fix option set in activate.
                    mlocationClient.stopLocation();
                }
                // The user's marker and the locate button are set up only when a display name
                // exists; otherwise the fix is discarded.
                if (!TextUtils.isEmpty(name)) {


                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map, null);
                    TextView username = (TextView) inflate.findViewById(R.id.username);
                    ImageViewCanvas user_image = (ImageViewCanvas) inflate.findViewById(R.id.user_image);
                    // Here jd holds latitude and wd holds longitude, which is the order
                    // AddMarkerop passes to LatLng.
                    double jd = amapLocation.getLatitude();
                    double wd = amapLocation.getLongitude();
                    LatLng bj = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                    username.setText(name);
                    Log.i("AAA", "onLocationChanged: " + name);
                    // The marker is added asynchronously once the avatar request finishes, while
                    // the camera moves at once to the fix at zoom level 15.
                    getImgop(user_image, image, jd, wd, inflate);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bj, 15));
                    // The locate button gets its listener only after a successful fix. It animates
                    // back to that captured fix, not a fresh one, and its init call does nothing
                    // if the map already exists.
                    btn_location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            init();
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                        }
                    });
                }
            } else {
                String errorText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AAA", "onLocationChanged: " + errorText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            // The client is built once per activation. A second activate without a deactivate in
            // between keeps the existing client and only swaps the listener.
            mlocationClient = new AMapLocationClient(getApplicationContext());
            mlocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setGpsFirst(false);
            mLocationOption.setHttpTimeOut(30000);
            mLocationOption.setInterval(2000);
            mLocationOption.setNeedAddress(true);
            // Requests a single fix per start rather than periodic updates; network requests time
            // out after 30000 ms.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     * 在地图上添加marker
     */
    private void addMarker(LatLng latlng) {
        // Adds the fixed drawable marker, centred on latlng, at most once, because later calls
        // find mLocMarker already set.
        if (mLocMarker == null) {

            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.headiv);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
            MarkerOptions options = new MarkerOptions();
            options.icon(des);
            options.anchor(0.5f, 0.5f);
            options.position(latlng);
            mLocMarker = aMap.addMarker(options);
            mLocMarker.setTitle("ddd");
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is destroyed and nulled, not just stopped, so the next activate must
            // build a new one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onClick(View arg0) {

    }


    /**
     * Fetches the related members' locations using the token map and adds one marker per entry. An
     * empty list adds nothing.
     */
    public void GetAddressInformation() {

        Map<String, String> map = OkUtil.getMapToken();

        OkUtil.post("/Member/getQinLocationList", this, map, new JsonCallback<ResponseBean<List<MapDetailsInfo>>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<List<MapDetailsInfo>>> response) {
                List<MapDetailsInfo> list = response.body().obj;
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each entry gets its own inflated view, because each marker icon is
                        // rendered from a view holding that member's name and avatar.
                        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map, null);
                        TextView username = (TextView) inflate.findViewById(R.id.username);
                        ImageViewCanvas user_image = (ImageViewCanvas) inflate.findViewById(R.id.user_image);
                        // Coordinates are converted through toString and Double.valueOf, which
                        // throws NumberFormatException on non-numeric text.
                        double jd = Double.valueOf(list.get(i).info.member_jd.toString());
                        double wd = Double.valueOf(list.get(i).info.member_wd.toString());
                        username.setText(list.get(i).info.member_truename.toString());
                        getImg(user_image, list.get(i).info.member_avatar, jd, wd, inflate);

                    }

                }
            }

            @Override
            public void onError(Response<ResponseBean<List<MapDetailsInfo>>> response) {
                super.onError(response);
            }
        });
    }

    private void getImg(final ImageView imageView, String url, final double jd, final double wd, final View view) {
        // The avatar path is appended to ConnUrls.base and fetched by POST. Tagging the request
        // with the activity lets OkGo cancel it by that tag.
        PostRequest<Bitmap> request = OkGo.<Bitmap>post(ConnUrls.base + url).tag(this);
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                Bitmap bitmap = response.body();
                imageView.setImageBitmap(bitmap);
                // The bitmap is set on the view before AddMarker runs, so the icon rendered from
                // the view includes it.
                AddMarker(jd, wd, view);
            }

            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);
                // On failure the default avatar is shown and the marker is still added, so a
                // failed image download does not drop the member from the map.
                imageView.setImageResource(R.drawable.zhong_user_der);
                AddMarker(jd, wd, view);
            }
        });
    }

    private void getImgop(final ImageView imageView, String url, final double jd, final double wd, final View view) {
        PostRequest<Bitmap> request = OkGo.<Bitmap>post(ConnUrls.base + url).tag(this);
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                Bitmap bitmap = response.body();
                imageView.setImageBitmap(bitmap);
                // Same flow as getImg, but the marker is added through AddMarkerop.
                AddMarkerop(jd, wd, view);
            }

            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);
                imageView.setImageResource(R.drawable.zhong_user_der);
                AddMarkerop(jd, wd, view);
            }
        });
    }

    public void AddMarker(double jd, double wd, View view) {
        // A member whose two coordinates are both 0 still gets a marker, but a hidden one. In both
        // branches LatLng receives wd as its first (latitude) argument and jd as its second
        // (longitude) argument.
        if (jd == 0 && wd == 0) {
            markerOption = new MarkerOptions();
            markerOption.position(new LatLng(wd, jd));
            markerOption.visible(false);
        } else {
            markerOption = new MarkerOptions();
            markerOption.position(new LatLng(wd, jd));
            markerOption.visible(true);

        }

        // fromView renders the view as it is at this moment, so its text and image must already be
        // set.
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        aMap.addMarker(markerOption);

    }

    public void AddMarkerop(double jd, double wd, View view) {
        // Takes jd as latitude and wd as longitude, the order onLocationChanged supplies. The
        // marker is always visible.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(jd, wd));
        markerOption.visible(true);
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        aMap.addMarker(markerOption);

    }

    /**
     * Reads the stored avatar path, which is empty if unset, then picks the display name: the
     * stored real name, otherwise StringPhoneUtils.getName of the phone account, otherwise the
     * fixed fallback label. For example, an empty real name with a non-empty account gives
     * StringPhoneUtils.getName of that account.
     */
    private void GetUserData() {
        image = (String) SPUtils.get("member_avatar", "");
        String member_truename = PrefUtils.getMember_truename(activity);
        String member_account = PrefUtils.getMumberPhone(activity);
        if (TextUtils.isEmpty(member_truename)) {
            if (TextUtils.isEmpty(member_account)) {
                member_truename = "代管账号";
            } else {
                member_truename = StringPhoneUtils.getName(member_account);
            }
        }
        name = member_truename;

    }


}
