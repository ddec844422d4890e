/*
 * Manages the family album. initData shows the photo list cached under key, then fetches page 1 of
 * /Photo/getPhotoList in pages of 20, and lodingmore appends later pages. Each successful response
 * updates the shared list, passes it to the activity and writes the whole accumulated list back to
 * the cache. uploadImageThread chains three asynchronous steps: BimpYa prepares the bitmaps,
 * AliUploadUtils uploads them, and OkUtil posts the joined URLs. It reloads the album only when
 * all three succeed.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumActivity;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyAlbumVM extends BaseVM<LXYFamilyAlbumActivity, LXYFamilyAlbumActivity> {
    public FamilyAlbumVM(LXYFamilyAlbumActivity activity, LXYFamilyAlbumActivity mView) {
        super(activity, mView);
    }

    /**
     * A failed load-more decrements this, so the same page is tried again on the next call.
     */
    public int page = 1;
    public List<PhotoListBean> list = new ArrayList<>();
    int context = 0;

    public void initData() {
        String ver = SQLUtils.newInstance().getString(key);
        // With no cached string the list is left unchanged; on a first call it is empty, so the
        // error setup below runs.
        if (!StringUtil.isEmpty(ver)) {
            List<PhotoListBean> li = GsonUtils.fromJson(ver, new TypeToken<List<PhotoListBean>>() {
            }.getType());
            if (li != null) {
                list.clear();
                list.addAll(li);
            }
            mView.setData(list);
        }
        // isShowErr and topMargin are set on the activity before isNet is called, and only when
        // there is nothing cached to show.
        if(list.size()==0){
            mView.isShowErr = true;
            mView.topMargin = 30;
            mView.isNet();
        }
        // Page 1 is requested even when the cache was shown, so cached data is always followed by
        // a fresh load.
        page = 1;
        http(true);
    }

    public void lodingmore() {
        page++;
        http(false);
    }


    private void http(final boolean refresh) {
        Map maptoken = OkUtil.getMapToken();
        maptoken.put("page", page + "");
        maptoken.put("pageSize", "20");
        OkUtil.post("/Photo/getPhotoList", this, maptoken, new JsonCallback<ResponseBean<List<PhotoListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<PhotoListBean>>> response) {
                if (refresh) {
                    list.clear();
                    list.addAll(response.body().obj);
                } else {
                    list.addAll(response.body().obj);
                }
                mView.setData(list);
                // The cache holds every page loaded so far: after two pages, the next start shows
                // up to 40 items before the network answers.
                SQLUtils.newInstance().put(key, list);
                mView.hinErr();
            }

            @Override
            public void onError(Response<ResponseBean<List<PhotoListBean>>> response) {
                super.onError(response);
                if (!refresh) {
                    page--;
                }
            }
        });
    }

    public void uploadImageThread(final List<ImageItem> images) {
        mView.showLoad("正在发布");
        BimpYa.getInstance().initBitMap(mView, images, new BimpYa.onUploaderlistener() {
            @Override
            public void onSuccese(List<BitMapInfo> bitMapInfos) {
                AliUploadUtils.getInstance().uploadImageThread(mView, bitMapInfos, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> strList) {
                        String url = "";
                        // Each URL is followed by a comma and the last comma is then cut:
                        // ["a","b"] gives "a,b," and then "a,b", and an empty list leaves mapurl
                        // as "".
                        for (int i = 0; i < strList.size(); i++) {
                            url = url + strList.get(i) + ",";
                        }
                        String mapurl = "";
                        if (url.length() > 0) {
                            mapurl = url.substring(0, url.length() - 1);
                        }
                        OkUtil.getInstance().upLoaderPhoto(mView, mapurl, new OkUtil.onNetlistener() {
                            @Override
                            public void onSuccese(Response<ResponseBean> result) {
                                // initData reads the cache again and requests page 1, so page
                                // resets to 1 and the list is reloaded from the first page.
                                initData();
                                mView.loadDismiss();
                            }

                            @Override
                            public void onErrer(String msg) {
                                mView.loadDismiss();
                            }
                        });
                    }

                    @Override
                    public void onErrer(String msg) {
                        // Every failure path dismisses the dialog opened at the start; failures in
                        // the bitmap and upload steps also show their message.
                        mView.loadDismiss();
                        T.showToast(msg);

                    }
                });
            }

            @Override
            public void onErrer(String msg) {
                mView.loadDismiss();
                T.showToast(msg);
            }
        });
    }
}
