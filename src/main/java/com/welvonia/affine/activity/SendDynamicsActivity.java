/*
 * Composes and publishes a circle post made of text, optional images and an optional location. On
 * publish it requires text or at least one image. Selected images are first uploaded through
 * AliUploadUtils, and the returned URL list is sent as a JSON array string. With no images, an
 * empty string is sent. The text is Base64-encoded, the location label is sent as the address
 * unless it is still the default placeholder, and any cached response for the request is dropped
 * before posting. Back navigation asks for confirmation, and onDestroy clears picked images,
 * deletes the temp directory and flushes pending handler messages.
 */
package com.welvonia.affine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.joker.api.Permissions4M;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.qintuan.qintuan.other.QTSendImageAdapter;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.FileUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CloseActivityClass;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.MyGridView;
import com.welvonia.affine.view.dialog.Common1Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 亲友圈发布信息页面
 */
public class SendDynamicsActivity extends BaseActivity implements View.OnClickListener {

    private CustomTitleBar titilebar;
    private EditText edit_content;
    private TextView tv_location;
    private MyGridView noScrollgridview;
    private QTSendImageAdapter adapter;
    private RelativeLayout ll_location;
    private RelativeLayout rlRootView;
    /**
     * Index last returned by LocationActivity; 0 means no location was chosen, and it is sent back
     * so that screen can restore the previous choice.
     */
    private int addressPosition = 0;
    private final int TAKE_PHOTO = 0;
    /**
     * Request code that marks location results in onActivityResult.
     */
    private final int ADDRESS_CODE = 3;
    private NestedScrollView scroll;

    /**
     * Lets the anonymous network callback refer to this activity when setting its result.
     */
    SendDynamicsActivity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dynamics);
        startusBar();


        CloseActivityClass.activityList.add(this);
        init();
        initOnclic();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs before super.onDestroy() so the adapter, handler and views are still
        // usable.
        sendFinishi();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the screen only closes through the
                // give-up dialog.
                showGiveUpEdit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回键时的弹窗
     */
    public void showGiveUpEdit() {
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
    }

    private void sendFinishi() {
        // Drops the adapter's picked images and then removes temporary files from FileUtils.
        adapter.clear();  //清除adapter图片
        FileUtils.deleteDir();
        SoftInputUtil.hideSoftInput(activity, edit_content);
        // Removes any queued location or refresh messages so they cannot touch views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private void initOnclic() {
        titilebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {
                String content = edit_content.getText().toString().trim();
                // The post is rejected only when both the trimmed text is empty and no image is
                // selected; either one alone is enough.
                if (TextUtils.isEmpty(content) && adapter.getList1().size() <= 0) {
                    T.showToast("亲友圈发布内容不能为空");
                } else {
                    // Empty string is the goodsArr value sent when the post has no images.
                    String goodsArr = "";
                    // A tap while images are still being processed is silently ignored; the user
                    // must tap publish again.
                    if (!adapter.isImageProcessing()) {
                        showLoad("正在发表...");
                        if (adapter.getList1().size() > 0) {
                            // With images the post is sent from the upload callback; without them
                            // it is sent immediately.
                            uploadImageThread();
                        } else {
                            sendContent(goodsArr);
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImageThread() {
        AliUploadUtils.getInstance().uploadImageThread(this, adapter.getList1(), new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> strList) {
                Gson gson = new Gson();
                // The uploaded URL list is serialized as a JSON array, e.g. two URLs become
                // ["u1","u2"], and sent as goodsArr.
                sendContent(gson.toJson(strList.toArray()));
            }

            @Override
            public void onErrer(String errMsg) {
                // On upload failure the loading indicator set in onRightClick is closed and
                // nothing is posted.
                loadDismiss();
                T.showToast(errMsg);
            }
        });
    }

    private void init() {
        scroll = findViewById(R.id.scroll);
        rlRootView = (RelativeLayout) findViewById(R.id.rlRootView);
        titilebar = (CustomTitleBar) findViewById(R.id.titilebar);
        edit_content = (EditText) findViewById(R.id.edit_content);

        ll_location = (RelativeLayout) findViewById(R.id.ll_location);
        ll_location.setOnClickListener(this);
        tv_location = (TextView) findViewById(R.id.tv_location);
        noScrollgridview = (MyGridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new QTSendImageAdapter(this);
        // Starts with an empty image list so the grid shows only the add cell.
        adapter.update(new ArrayList<>());
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The cell just past getList()'s items opens the picker; e.g. with two items,
                // position 2 is the add cell.
                if (arg2 == adapter.getList().size()) {
                    if (!adapter.isImageProcessing()) {
                        showdialog();
                    }
                } else {
                    ArrayList<String> paths = new ArrayList<String>();
                    for (int i = 0; i < adapter.getList1().size(); i++) {
                        // The preview receives the LubanPath of every selected image and opens at
                        // the tapped index.
                        paths.add(adapter.getList1().get(i).LubanPath);
                    }
                    PhotoUtils.startIamgePreviewActivity(activity, paths, arg2);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 地址
            case R.id.ll_location:
                Intent intent = new Intent(this, LocationActivity.class);
                intent.putExtra("position", addressPosition);
                // The result comes back under ADDRESS_CODE and is handled in onActivityResult.
                startActivityForResult(intent, ADDRESS_CODE);
                break;
            default:
                break;
        }

    }



    /**
     * 发送图文信息
     *
     * @param goodsArr "goodsArr": ["http://192.168.2.102/camry.jpg", "http://192.168.2.103/1.png"]
     */
    private void sendContent(String goodsArr) {
        Map<String, String> map = OkUtil.getMapToken();
        // Both branches put the same value; it is a JSON array with images and an empty string
        // without.
        if (adapter.getList1().size() != 0) {  //选择了图片时，以数组的方式提交
            map.put("goodsArr", goodsArr);

            Log.i("GGG","getParams: "+goodsArr);

        } else { //未选择图片时提交空字符串
            map.put("goodsArr", goodsArr);

        }
        // The text is Base64-encoded before sending.
        map.put("content", Base64.encode(edit_content.getText().toString()));
        // The placeholder label means no location was picked, so an empty address is sent.
        if (tv_location.getText().toString().equals(getString(R.string.get_location))) {
            map.put("address", "");
        } else {
            map.put("address", tv_location.getText().toString());
        }
        // Drops the cached response stored under this URL, parameters and class name, so the post
        // is not answered from cache.
        CacheManager.getInstance().remove(OkUtil.getCacheKey("/QinCircle/getCircleAdd?version=2.0.1", map, getClass().getName()));
        OkUtil.post("/QinCircle/getCircleAdd?version=2.0.1", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                loadDismiss();
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("isFresh", true);
                // Returns result code 0 with isFresh=true to the caller before closing.
                mActivity.setResult(0, intent);
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                // Closes the loading indicator opened on publish so the user can retry.
                loadDismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "circle_send" page start here is paired with the page end recorded in onPause.
        PageStatisticsUtils.getInstants().onPageStart(activity, "circle_send");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "circle_send");
    }


    /**
     * The default constructor binds this Handler to the main thread's looper, because fields are
     * initialized in the constructor on that thread, so the view updates below run on the UI
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both of these message codes set the location label; code 1 only refreshes the image
            // grid.
            if (msg.what == -1145324613) {
                tv_location.setText(msg.obj.toString());
            } else if (msg.what == -858993460) {
                tv_location.setText(msg.obj.toString());
            } else if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }

        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to Permissions4M and then to the framework.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 图片选择框
     */
    private void showdialog() {
        ImagePickerUtils.getInstance().showMultiMode(true, 9, 0, 0, 2, false);

        showdialogActivity(this, adapter.getList().size(), adapter.getList1());
    }

    public void showdialogActivity(final Activity activity, int max, final List<BitMapInfo> list) {
        new Common1Dialog.Builder(activity).oneText("发布图片").twoText("发布视频")
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        // The picker opens only when storage write permission is granted; the
                        // denied cases do nothing.
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        MyPermissionUtil.requestPermissions(activity, permissions, new MyPermissionUtil.premissionAction<Integer>() {
                          @Override
                            public void onActionOk(Integer data) { //有权限
                                ImagePickerUtils.getInstance().startActivityPhoto(activity, list);
                            }

                            @Override
                            public void onActionErr(Integer data) { //无权限

                            }

                            @Override
                            public void onActionOther(Integer data) { //无权限选项 例如：拒绝且不再提示

                            }
                        });
                    }

                    @Override
                    public void onTwoClick(Common1Dialog dialog) {
                        // The video option only closes the dialog.
                        dialog.dismiss();
                    }
                }).build().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Position 0 restores the placeholder label; any other position shows the returned
        // address.
        if (requestCode == ADDRESS_CODE && data != null) {
            String location = data.getStringExtra("address");
            int position = data.getIntExtra("position", 0);
            addressPosition = position;
            if (position == 0) {
                Message message = new Message();
                message.what = -858993460;
                message.obj = getString(R.string.get_location);
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = -1145324613;
                message.obj = location;
                handler.sendMessage(message);
            }
        }
        // Both result codes apply only to requestCode 100; 1004 reads extra_result_items and 1005
        // reads extra_image_items, and either replaces the adapter's images.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    adapter.update(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    adapter.update(images);
                }
            }
        }
    }



    public String getString(String mobile) {
        String result = null;
        if (mobile == null) {
            result = "";
        } else {
            for (int i = (mobile.length() - 1); i > 0; i--) {
                mobile.charAt(i);
            }
        }
        return result;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
