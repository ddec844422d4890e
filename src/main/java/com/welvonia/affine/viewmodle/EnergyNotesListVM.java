/*
 * Loads the energy-notes list from /Diary/getDiarylist in pages of 20 into the list field, which
 * is passed to the activity after each change. The first initData call shows any cached first page
 * and then requests page 1; later calls only refresh. A refresh replaces the list and rewrites the
 * cache on success. lodingmore appends a page and steps the page back if the request fails. Every
 * request ends by stopping both indicators and showing rlErr only while the list is empty.
 */
package com.welvonia.affine.viewmodle;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.energyNotes.EnergyNotesListActivity;
import com.welvonia.affine.bean.EnergyNotesAllListBean;
import com.welvonia.affine.bean.EnergyNotesListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityEnergyNotesListBinding;
import com.welvonia.affine.utils.SQLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EnergyNotesListVM extends BaseVM<EnergyNotesListActivity,EnergyNotesListActivity> {
    /**
     * Page to request next, starting at 1; lodingmore raises it before its request and a failed
     * load-more lowers it again.
     */
    int page = 1;
    List<EnergyNotesListBean> list = new ArrayList<>();
    public EnergyNotesListVM(EnergyNotesListActivity activity, EnergyNotesListActivity mView) {
        super(activity, mView);
    }
    /**
     * Set by the first initData so that later calls go through rec instead of reading the cache
     * again.
     */
    private boolean isinit =false;

    public void initData() {
        if(isinit)
        {
            rec();
        }else {
            isinit = true;
            mView.isNet();
            page = 1;
            list.clear();
            EnergyNotesAllListBean bean = SQLUtils.newInstance().get(key, (new TypeToken<EnergyNotesAllListBean>() {
            }).getType());
            if (bean != null) {
                // Only the bean's list is used; the cached bean is the whole response body of the
                // last successful page-1 request.
                list.addAll(bean.getList());
                ((EnergyNotesListActivity) mView).setData(list);
            }
            http(true);
        }
    }
    public void lodingmore() {
        page++;
        http(false);

    }
    /**
     * Unlike the first load, the old items stay in the list until the page-1 response arrives and
     * replaces them.
     */
    public void rec() {
        page = 1;
        http(true);
    }
    private void http(boolean isinit) {
        String url = "/Diary/getDiarylist";
        Map map = OkUtil.getMapToken();
        map.put("page",page+"");
        map.put("count","20");
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<EnergyNotesAllListBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<EnergyNotesAllListBean>> response) {
                // isinit here is the parameter, not the field: it is true for page-1 requests,
                // which replace the list instead of appending.
                if(isinit)
                {
                    list.clear();
                    SQLUtils.newInstance().put(key,response.body().obj);
                }
                list.addAll(response.body().obj.getList());
                mView.setnumber(response.body().obj.getCount());
                ((EnergyNotesListActivity)mView).setData(list);
            }

            @Override
            public void onError(Response<ResponseBean<EnergyNotesAllListBean>> response) {
                super.onError(response);
                if(!isinit)
                {
                    // Undoing the increment makes the next load-more ask for the same page: if
                    // page 3 fails, page drops back to 2 and the next call tries 3 again.
                    page--;
                }
            }

            @Override
            public void onFinish() {
                ((ActivityEnergyNotesListBinding)mView.mBinding).smart.finishRefresh();
                ((ActivityEnergyNotesListBinding)mView.mBinding).smart.finishLoadMore();
                if(list.size()==0)
                {
                    ((ActivityEnergyNotesListBinding)mActivity.mBinding).rlErr.setVisibility(View.VISIBLE);
                }else {
                    ((ActivityEnergyNotesListBinding)mActivity.mBinding).rlErr.setVisibility(View.GONE);
                }
                super.onFinish();
            }
        });
    }
}
