/*
 * Loads the affinity list for the home fragment, showing a saved copy first when it belongs to the
 * current member. initData calls init, then posts for the list. On success it shows the result and
 * saves it with the member id, and only then requests voice data, whose response goes to the
 * fragment unchanged. The member id check in init keeps one account's saved list from being shown
 * to another.
 */
package com.welvonia.affine.viewmodle;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.bean.RelationsBean1;
import com.welvonia.affine.bean.VoiceDataBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.QinHeFragment;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QinHeVM extends BaseVM<MainActivity, QinHeFragment> {
    /**
     * Photo list restored from preferences by init when the saved owner matches the current
     * member.
     */
    List<PhotoListBean> mData = new ArrayList<>();

    public QinHeVM(MainActivity activity, QinHeFragment qinHeFragment) {
        super(activity, qinHeFragment);
    }

    @Override
    public void initData() {
        init();
        Map<String, String> map = OkUtil.getMapToken();
        // The request is tagged with its own URL, which is also passed as the last argument of
        // initPost.
        OkUtil.initPost("/Affinity/getAffinityList?version=1.0.1", map, "/Affinity/getAffinityList?version=1.0.1")
                .tag("/Affinity/getAffinityList?version=1.0.1")
                .execute(new JsonCallback<ResponseBean<RelationsBean1>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<RelationsBean1>> response) {
                mView.setData(response.body().obj);

                // Records which member the saved list belongs to; init compares this value with
                // the current member id.
                SPUtils.putString("home_user_id", PrefUtils.getMumberId(QinHeApp.getContext()));

                SPUtils.putBean("RelationsBean1", response.body().obj);//保存亲密榜对象
                // Voice data is requested only after the list has loaded, so a failed list request
                // also skips it.
                getmsg();

            }
        });
    }


    public void getmsg() {

        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Talk/getVoicedata", this, map, new JsonCallback<ResponseBean<VoiceDataBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<VoiceDataBean>> response) {
                mView.getMsg(response);
            }

            @Override
            public void onError(Response<ResponseBean<VoiceDataBean>> response) {
                super.onError(response);
            }
        });
    }

    public void init() {
        // The saved data applies only when an owner id was stored and equals the current member
        // id; otherwise nothing is shown until the request returns.
        if (!StringUtil.isEmpty((String) SPUtils.get("home_user_id", "")) &&
                PrefUtils.getMumberId(QinHeApp.getContext()).equals((String) SPUtils.get("home_user_id", ""))) {

            if (SPUtils.getBean(RelationsBean1.class, "RelationsBean1") != null) {
                mView.setData((RelationsBean1) SPUtils.getBean(RelationsBean1.class, "RelationsBean1"));//显示亲友榜列表
            }

            if (SPUtils.getBean(List.class, "PhotoListBeanList") != null) {

                mData = (List<PhotoListBean>) SPUtils.getBean(List.class, "PhotoListBeanList");//保存亲密榜中的照片墙片
            }
        }
    }
}
