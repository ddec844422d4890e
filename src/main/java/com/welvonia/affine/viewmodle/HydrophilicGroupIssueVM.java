/*
 * Publishes a team article from HydrophilicGroupIssue by posting its fields to /Team/addArticlev2,
 * and reports the outcome to that same screen. On success it shows a toast, posts a QTSendEvent on
 * the EventBus and finishes the activity; on failure it clears mView.isIssue.
 */
package com.welvonia.affine.viewmodle;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.HydrophilicGroupIssue;
import com.welvonia.affine.bean.PhotoListFamilyBean;
import com.welvonia.affine.bean.event.QTSendEvent;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.Base64;

import java.util.List;
import java.util.Map;

import io.rong.eventbus.EventBus;

public class HydrophilicGroupIssueVM extends BaseVM<HydrophilicGroupIssue, HydrophilicGroupIssue> {

    public HydrophilicGroupIssueVM(HydrophilicGroupIssue activity, HydrophilicGroupIssue mView) {
        super(activity, mView);
    }

    /**
     * Posts an article to the team in mView.mTeamId. The text is sent Base64-encoded as html_text,
     * while url and title are sent as given. Success shows a toast, tells open circle pages and
     * closes the screen.
     */
    public void send(String text, String url, String title) {
        Map<String, String> maptoken = OkUtil.getMapToken();
        // The team comes from the view rather than a parameter, so mTeamId must be set before send
        // is called.
        maptoken.put("team_id", mView.mTeamId);
        maptoken.put("html_text", Base64.encode(text));
        maptoken.put("list_url", url);
        maptoken.put("title", title);
        // The reply is typed as a list of PhotoListFamilyBean, but onSuccess never reads the body.
        OkUtil.post("/Team/addArticlev2", this, maptoken, new JsonCallback<ResponseBean<List<PhotoListFamilyBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<PhotoListFamilyBean>>> response) {
                mView.toast("发布成功");
                EventBus.getDefault().post(new QTSendEvent());
                mView.finish();
            }

            @Override
            public void onError(Response<ResponseBean<List<PhotoListFamilyBean>>> response) {
                super.onError(response);
                // Only failure resets isIssue; success finishes the screen instead, so the flag is
                // not cleared there.
                mView.isIssue = false;
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either outcome, so the loading dialog is dismissed whether
                // the post succeeds or fails.
                mView.loadDismiss();
            }
        });
    }

}
