/*
 * Loads a member's track timeline one year at a time. initData first shows the list cached under
 * key plus the member id, then requests the current year; the lodingmore overloads lower `page` to
 * fetch earlier years. The shared `list` feeds the adapter and the cache, and `page` holds the
 * year being requested. A refresh that returns nothing walks back one year per request until the
 * year drops below 2015.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LXYTrackVM extends BaseVM<LXYTrackActivity, LXYTrackActivity> {
    public LXYTrackVM(LXYTrackActivity act, LXYTrackActivity vi) {
        super(act, vi);
        // The current timestamp with "000" appended, formatted as yyyy; the resulting year is the
        // starting page.
        page = Integer.parseInt(DateUtil.getTime(DateUtil.getTime() + "000", "yyyy"));
    }

    int page = 1;


    String cacheKey;
    /**
     * The cache is read only on the first initData call; later calls only refresh.
     */
    boolean isinit = false;

    /**
     * 数据集合
     */
    public ArrayList<GuijiListBean.DataBean> list = new ArrayList<>();

    public void initData() {

        if (!isinit) {
            isinit = true;

            // Combines the inherited key with the member id, so each member's timeline has its own
            // cache entry.
            cacheKey = key + mView.id;
            String cachers1 = SQLUtils.newInstance().getString(cacheKey);


            if (!StringUtil.isEmpty(cachers1)) {
                ArrayList<GuijiListBean.DataBean> list = GsonUtils.fromJson(cachers1,
                        new TypeToken<ArrayList<GuijiListBean.DataBean>>() {
                        }.getType());
                if (list != null) {
                    this.list.addAll(list);
                    mView.setAdapter(this.list, true);
                }
            }
            // Here `list` is the field, because the local list ended with the block above. An
            // empty cache shows the network state and gives the adapter a fresh empty list.
            if (list == null || list.size() == 0) {
                mView.isNet();

                list = new ArrayList<>();
                mView.initData(list, true);
            }
        }

        // Each call resets to the current year and reloads as a refresh.
        page = Integer.parseInt(DateUtil.getTime(DateUtil.getTime() + "000", "yyyy"));
        http(true);

    }

    public void lodingmore() {
        page--;
        http(false);
    }

    boolean islodingmor = false;

    /**
     * `po` is an adapter group index, and only non-empty groups are used. While the requested year
     * is older than that group's year, a request goes out only once the previous response was
     * accepted (islodingmor), which stops repeated requests for the same scroll.
     */
    public void lodingmore(int po) {

        if (po > -1 && po < mActivity.adapter.getDatas().size() && mActivity.adapter.getDatas().get(po).size() > 0) {
            if (page < Integer.parseInt(mActivity.adapter.getDatas().get(po).get(0).getYYYY())) {
                if (islodingmor) {
                    page--;
                    islodingmor = false;
                    http(false);
                }
            } else {
                page--;
                islodingmor = false;
                http(false);
            }
        }
    }





    private void http(boolean isxin) {
        String URL = "/Life/getlifeListbyyear";
        Map<String, String> tokenMapPost = OkUtil.getMapToken();
        tokenMapPost.put("rem_member_id", mView.id);
        tokenMapPost.put("year", page + "");
        OkUtil.post(URL, this, tokenMapPost, new JsonCallback<ResponseBean<List<GuijiListBean.DataBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<GuijiListBean.DataBean>>> response) {
                // Load-more results are always accepted. A refresh is accepted only with data; an
                // empty one retries the previous year while page is at least 2015, so the last
                // year tried is 2014.
                if (!isxin || (response.body().obj != null && response.body().obj.size() != 0)) {
                    islodingmor = true;
                    if (isxin) {
                        list.clear();
                        AnimationUtil.with().ViewAlphaToShow(mView.mBinding.rvList, 800);
                    }

                    if (response.body().obj != null) {
                        // Inserted at index 0, so older years come before the years already
                        // loaded.
                        list.addAll(0, response.body().obj);
                    }

                    if (isxin) {
                        mView.setAdapter(list, isxin);
                    } else {
                        if (response.body().obj == null || response.body().obj.size() == 0) {

                        } else
                            mView.setAdapter(list, isxin);
                    }
                    // The whole list is re-cached after each accepted response.
                    SQLUtils.newInstance().put(cacheKey, list);
                    mView.hinErr();
                } else if (page >= 2015) {
                    page--;
                    http(true);
                }
        }

            @Override
            public void onError(Response<ResponseBean<List<GuijiListBean.DataBean>>> response) {
                super.onError(response);

                if (list.size() == 0) {
                    mView.showErr(2, 30);
                }

                mView.setAdapter(list, isxin);

                AnimationUtil.with().ViewAlphaToShow(mView.mBinding.rvList, 800);

                // After a refresh failure, page moves one more year back. After a load-more
                // failure, page returns to the year from before that request's decrement.
                if (page != 1) {
                    page = isxin ? page - 1 : page + 1;
                }

            }
        });
    }
}
