package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.bean.CloseLoopBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.CloseLoopFragment;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SQLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Circle feed of CloseLoopFragment: everybody's posts, or (isMyPage) one member's posts. page
 * starts at 1; list is the instance the fragment's adapter holds.
 */
public class CloseLoopVM extends BaseVM<BaseActivity, CloseLoopFragment> {
    String member_id;
    int page = 1;
    List<CircleItemBean> list = new ArrayList<>();
    boolean isMyPage = false;

    public CloseLoopVM(BaseActivity activity, CloseLoopFragment mView) {
        super(activity, mView);
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMyPage(boolean myPage) {
        isMyPage = myPage;
    }

    /**
     * Shows the cached header and posts first, then loads page 1 (and the header of the general
     * feed).
     */
    @Override
    public void initData() {
        // One member's feed is cached apart from the general feed.
        if (isMyPage) {
            key = getClass().getName() + member_id;
        }
        SucessOkGoUserInfo top = SQLUtils.newInstance().get(key + "top", new TypeToken<SucessOkGoUserInfo>() {
        }.getType());
        if (top != null) {
            mView.setData(top);
        }
        if (list.size() == 0) {
            List<CircleItemBean> cache = SQLUtils.newInstance().get(key, new TypeToken<List<CircleItemBean>>() {
            }.getType());
            if (cache != null && cache.size() != 0) {
                list.addAll(cache);
                mView.setList(list, 0);
            }
        }
        if (!isMyPage) {
            getTop();
        }
        refresh();
    }

    public void refresh() {
        page = 1;
        http(true);
    }

    public void loadMore() {
        page++;
        http(false);
    }

    /**
     * Pages hold 20 posts. The next page is asked for once the last visible row reaches the
     * current last page, e.g. with page 2 (40 posts) position 20 loads page 3.
     */
    public void lodingmore(int pson) {
        double mpage = pson / 20.0;
        if (mpage < page - 1) {
            return;
        }
        if (list.size() < 20) {
            return;
        }
        page++;
        http(false);
    }

    private void getTop() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                mView.setData(response.body().obj);
                SQLUtils.newInstance().put(key + "top", response.body().obj);
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
            }
        });
    }

    private void http(boolean isRefresh) {
        if (isMyPage)
            getMyList(isRefresh);
        else
            getList(isRefresh);
    }

    private void getList(final boolean isRefresh) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", page + "");
        OkUtil.post("/QinCircle/getCircleList?version=2.0.1", this, map, new JsonCallback<ResponseBean<List<CircleItemBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CircleItemBean>>> response) {
                if (isRefresh)
                    list.clear();
                int start = list.size();
                if (response.body().obj != null)
                    list.addAll(response.body().obj);
                mView.setList(list, start);
                SQLUtils.newInstance().put(key, list);
            }

            @Override
            public void onError(Response<ResponseBean<List<CircleItemBean>>> response) {
                super.onError(response);
                onFailed(isRefresh);
            }
        });
    }

    /**
     * The signed-in member's own feed is asked for with member_sel_id "0". On a refresh the header
     * is built from this answer: background from msg and obj, avatar from the fragment.
     */
    private void getMyList(final boolean isRefresh) {
        Map<String, String> map = OkUtil.getMapToken();
        if (member_id.equals(PrefUtils.getMumberId(mActivity)))
            map.put("member_sel_id", "0");
        else
            map.put("member_sel_id", member_id);
        map.put("page", page + "");
        OkUtil.post("/QinCircle/getMyCircleList_V2", this, map, new JsonCallback<ResponseBean<CloseLoopBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<CloseLoopBean>> response) {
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
                int start = list.size();
                if (response.body().obj.getList() != null)
                    list.addAll(response.body().obj.getList());
                mView.setList(list, start);
                SQLUtils.newInstance().put(key, list);
            }

            @Override
            public void onError(Response<ResponseBean<CloseLoopBean>> response) {
                super.onError(response);
                onFailed(isRefresh);
            }
        });
    }

    /**
     * A failed load-more asks for the same page again next time; either way the refresh and
     * load-more indicators stop.
     */
    private void onFailed(boolean isRefresh) {
        if (!isRefresh && page > 1) {
            page--;
        }
        mView.mBinding.smart.finishRefresh();
        mView.mBinding.smart.finishLoadMore();
    }
}
