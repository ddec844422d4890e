/*
 * Loads the circle feed for LxyCloseLoopFragment in pages and pushes the results back to it.
 * isMyPage is set by the fragment before initData and chooses between the general list and one
 * member's list. Both lists share page, the accumulated list and the SQLUtils cache, which stores
 * the list under key and the header info under key + "top". refresh resets page to 1 and replaces
 * the list; lodingMore advances page and appends, and a failed load-more steps page back.
 */
package com.welvonia.affine.lxy.viewmode;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.bean.CloseLoopBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.lxy.fragment.LxyCloseLoopFragment;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.viewmodle.BaseVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LXYCloseLoopVM extends BaseVM<BaseActivity, LxyCloseLoopFragment> {
    String member_id;
    /**
     * Page number sent with each list request, starting at 1.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Accumulates items across pages and is handed to the fragment as the same instance each time,
     * so the fragment's adapter only needs a notify.
     */
    List<CircleItemBean> list = new ArrayList<>();
    boolean isMyPage = false;

    public LXYCloseLoopVM(BaseActivity activity, LxyCloseLoopFragment mView) {
        super(activity, mView);
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMyPage(boolean myPage) {
        isMyPage = myPage;
    }

    public void initData() {
        // Shows any cached header info right away, before the first page request returns.
        SucessOkGoUserInfo response = (SucessOkGoUserInfo) SQLUtils.newInstance().get(key + "top",
                new TypeToken<SucessOkGoUserInfo>() {
                }.getType());
        if (response != null)
            mView.setData(response);
        page = 1;
        if (isMyPage)
            getMytList(true);
        else
            getList(true);
    }

    /**
     * If hosted in a MainActivity that is not finishing, calls its hindCloseLoop. In general-feed
     * mode it then fetches the member info, shows it, caches it under key + "top" and calls
     * hinErr.
     */
    public void initTop() {
        if (mActivity instanceof MainActivity) {
            if (!mActivity.isFinishing()) {
                MainActivity mainActivity = (MainActivity) mActivity;
                mainActivity.hindCloseLoop();
            }
        }
        if (!isMyPage) {
            Map<String, String> map = OkUtil.getMapToken();
            OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
                @Override
                public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                    mView.setData(response.body().obj);
                    SQLUtils.newInstance().put(key + "top", GsonUtils.ModuleTojosn(response.body().obj));
                    mView.hinErr();
                }

                @Override
                public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                    super.onError(response);
                }
            });
        }
    }


    public void refresh() {
        page = 1;
        if (isMyPage)
            getMytList(true);
        else
            getList(true);
    }

    public void lodingMore() {
        // page is raised before the request; the list callbacks lower it again on failure, so a
        // retry asks for the same page. For example, from page 3 a failed load-more returns page
        // to 3.
        page++;
        // Loading more appends to the list instead of replacing it
        if (isMyPage)
            getMytList(false);
        else
            getList(false);
    }

    public void getList(boolean isRefresh) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", page + "");
        OkUtil.post("/QinCircle/getCircleList?version=2.0.1", this, map, new JsonCallback<ResponseBean<List<CircleItemBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CircleItemBean>>> response) {
                // The list is cleared only after a successful response, so the old items stay
                // visible when a refresh fails. The whole accumulated list is then cached again
                // under key.
                if (isRefresh)
                    list.clear();
                list.addAll(response.body().obj);
                mView.setList(list);
                SQLUtils.newInstance().put(key, GsonUtils.ModuleTojosn(list));
            }

            @Override
            public void onError(Response<ResponseBean<List<CircleItemBean>>> response) {
                super.onError(response);
                if (!isRefresh)
                    page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.onFinish();
            }
        });
    }

    public void getMytList(boolean isRefresh) {
        Map<String, String> map = OkUtil.getMapToken();
        // Sends member_sel_id "0" when the member id matches the logged-in member, and the id
        // itself otherwise. member_id is set by initView whenever isMyPage is true.
        if (member_id.equals(PrefUtils.getMumberId(mActivity)))
            map.put("member_sel_id", "0");
        else
            map.put("member_sel_id", member_id);
        map.put("page", page + "");
        OkUtil.post("//QinCircle/getMyCircleList_V2", this, map, new JsonCallback<ResponseBean<CloseLoopBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<CloseLoopBean>> response) {
                // On refresh the header is rebuilt from this response. The response msg becomes
                // the background path, the avatar comes from the fragment's headiv, and the result
                // is shown and cached under key + "top".
                if (isRefresh) {
                    list.clear();
                    SucessOkGoUserInfo userInfo = new SucessOkGoUserInfo();
                    userInfo.setMember_id(member_id);
                    userInfo.setMember_bgui(response.body().msg);
                    userInfo.setMember_avatar(mView.headiv);
                    userInfo.setMember_new_bgui(response.body().obj.getMember_new_bgui());
                    mView.setData(userInfo);
                    SQLUtils.newInstance().put(key + "top", userInfo);
                }
                list.addAll(response.body().obj.getList());
                mView.setList(list);
                SQLUtils.newInstance().put(key, GsonUtils.ModuleTojosn(list));
            }

            @Override
            public void onError(Response<ResponseBean<CloseLoopBean>> response) {
                super.onError(response);
                if (!isRefresh)
                    page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.onFinish();
            }
        });
    }
}
