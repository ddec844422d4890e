/*
 * Publishes a new energy-notes entry: updata shows a loading dialog, posts the text as "content"
 * with the token map from OkUtil to /Diary/addDiary, and on success shows a toast and closes the
 * activity.
 */
package com.welvonia.affine.viewmodle;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.energyNotes.EnergyNotesIssueActivity;
import com.welvonia.affine.bean.EnergyNotesListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;

import java.util.List;
import java.util.Map;

public class EnergyNotesIssueVM extends BaseVM<EnergyNotesIssueActivity,EnergyNotesIssueActivity> {
    public EnergyNotesIssueVM(EnergyNotesIssueActivity activity, EnergyNotesIssueActivity mView) {
        super(activity, mView);
    }

    public void updata(String s) {
        // The dialog opened here is closed only in onFinish, so it goes away whether the post
        // succeeds or fails.
        mActivity.showLoad("正在打包亲稍后");
        String url = "/Diary/addDiary";
        Map<String,String> map = OkUtil.getMapToken();
        map.put("content",s);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<EnergyNotesListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<EnergyNotesListBean>>> response) {
                // The activity is finished only on success, so after an error the screen and its
                // text stay in place.
                mActivity.toast("发布成功");
                mActivity.finish();
            }

            @Override
            public void onError(Response<ResponseBean<List<EnergyNotesListBean>>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                mActivity.loadDismiss();
                super.onFinish();
            }
        });
    }
}
