/*
 * Loads the paged time capsule list for either the received or the sent view, and deletes
 * capsules. initData first shows the list cached in SQLUtils under key, then refreshes page 1 from
 * the server; lodingmore pages forward 20 items at a time. The shared list holds every loaded
 * page, is handed to the view after each load and is written back to the cache. isMySend picks
 * both the endpoint and the cache-key suffix, so setMySend must be called before initData.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.bean.CapsuleList;
import com.welvonia.affine.bean.MainCapsuleListBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Map;

public class TimeCapsuleMainActivityVM extends BaseVM<TimeCapsuleMainActivity, TimeCapsuleMainActivity> {


    boolean isMySend = false;       //是否是我发送的,默认是我收到的

    public void setMySend(boolean mySend) {
        isMySend = mySend;
    }

    public TimeCapsuleMainActivityVM(TimeCapsuleMainActivity activity, TimeCapsuleMainActivity mView) {
        super(activity, mView);
    }

    public MainCapsuleListBean bean;

    int page = 1;
    private ArrayList<CapsuleList> list = new ArrayList<>();


    public void initData() {
        // Appends the received/sent flag to the cache key so the two lists are stored separately.
        key += isMySend;
        String ver = SQLUtils.newInstance().getString(key);
        if (!StringUtil.isEmpty(ver)) {
            ArrayList<CapsuleList> lists = GsonUtils.GsonUtilsGson.fromJson(ver, new TypeToken<ArrayList<CapsuleList>>() {
            }.getType());
            if (lists != null) {
                list.clear();
                list.addAll(lists);
                mView.setAdapter(list);
            }
        }
        // With nothing cached, the view is told to show its network state before the request
        // returns.
        if (list.isEmpty()) {
            mView.isNet();
        }
        // A refresh always restarts at page 1, and http(true) then replaces the list and the
        // cached rows.
        page = 1;
        http(true);
    }

    public void lodingmore() {
        page++;
        http(false);
    }


    /**
     * Pages forward only when the view has scrolled near the loaded end and the list holds at
     * least one full page. For example, with page 2, position 15 gives 0.75, which is below 1, so
     * it returns. Position 25 gives 1.25 and continues if the list holds at least 20 items.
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

    private void http(boolean isRefresh) {
        String url = "/Genealogy/getCapsuleListV3";
        if (isMySend) {
            url = "/capsule/getmysendcapsule";
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", page + "");
        map.put("pageSize", "20");
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<MainCapsuleListBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<MainCapsuleListBean>> response) {
                bean = response.body().obj;

                // A refresh replaces the list; a further page is appended to it.
                if (isRefresh) {
                    list.clear();
                }
                list.addAll(bean.getLists());
                mView.setAdapter(list);
                mView.setSize(bean.getCount() + "", bean.getSend_num());

                // The merged list is set on bean and saved as JSON, so the next initData can show
                // all loaded rows at once.
                bean.setList(list);
                SQLUtils.newInstance().put(key, GsonUtils.ModuleTojosn(list));
                mView.hinErr();
            }

            @Override
            public void onError(Response<ResponseBean<MainCapsuleListBean>> response) {
                super.onError(response);
                if (list.size() == 0) {
                    mView.showErr(2, 30);
                }
                // Rolls back the page increment of a failed load, so the next attempt requests the
                // same page.
                if (page != 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.netFinish();
            }
        });
    }


    /**
     * Asks for confirmation first; only the right-hand delete button sends the request.
     */
    public void delet(final String g_id, final int pson) {
        CommonDialogUtils.getInstance()
                .showdelet(mActivity, "是否删除该胶囊?", "删除",
                        "取消", new CommonDialogUtils.rightlistener() {
                            @Override
                            public void onRightClick(CommonDialog dialog) {
                                dialog.dismiss();
                                dele(g_id, pson);
                            }
                        });
    }

    /**
     * Deletes a received capsule. On success it shows the server's message and removes row pson
     * from the view.
     */
    private void dele(String g_id, int pson) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("capsule_id", g_id);
        OkUtil.post("/Genealogy/getCapsuleDel", this, map, new DialogCallback<ResponseBean>(mActivity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                mView.rome(pson);
            }
        });
    }


    public void deletMy(final String g_id, final int pson) {
        CommonDialogUtils.getInstance()
                .showdelet(mActivity, "是否删除该胶囊?", "删除",
                        "取消", new CommonDialogUtils.rightlistener() {
                            @Override
                            public void onRightClick(CommonDialog dialog) {
                                dialog.dismiss();
                                deleMy(g_id, pson);
                            }
                        });
    }

    /**
     * Deletes a capsule from the sent list through its own endpoint. The success toast is fixed
     * text rather than the server message.
     */
    private void deleMy(String g_id, int pson) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("capsule_id", g_id);
        OkUtil.post("/Capsule/delmycapsule", this, map, new DialogCallback<ResponseBean>(mActivity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast("删除成功");
                mView.rome(pson);
            }
        });
    }
}
