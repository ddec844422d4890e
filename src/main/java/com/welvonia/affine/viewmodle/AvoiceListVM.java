package com.welvonia.affine.viewmodle;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.AVoiceListsActivity;
import com.welvonia.affine.bean.VoicelistBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Voice threads, 20 a page. The one list instance is refilled in place, because the screen builds
 * its adapter around the first list it gets.
 */
public class AvoiceListVM extends BaseVM<AVoiceListsActivity, AVoiceListsActivity> {
    int page = 1;
    List<VoicelistBean> list = new ArrayList<>();

    public AvoiceListVM(AVoiceListsActivity activity, AVoiceListsActivity mView) {
        super(activity, mView);
    }

    @Override
    public void initData() {
        page = 1;
        http(true);
    }

    public void loadMore() {
        page++;
        http(false);
    }

    private void http(final boolean isRefresh) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", page + "");
        map.put("count", "20");
        OkUtil.post("/Talk/getVoicelist", this, map, new JsonCallback<ResponseBean<List<VoicelistBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<VoicelistBean>>> response) {
                if (isRefresh) {
                    list.clear();
                }
                if (response.body().obj != null) {
                    list.addAll(response.body().obj);
                }
                mView.setData(list);
            }

            @Override
            public void onError(Response<ResponseBean<List<VoicelistBean>>> response) {
                super.onError(response);
                // The page that failed is asked for again on the next load-more.
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                mView.mBinding.smart.finishRefresh();
                mView.mBinding.smart.finishLoadMore();
                super.onFinish();
            }
        });
    }
}
