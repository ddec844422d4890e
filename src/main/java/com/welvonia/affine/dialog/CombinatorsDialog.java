/*
 * Lets the user pick a relationship and submits it for an invite. setOnclick walks the layout
 * under llRootView to collect the indicator images and the clickable rows, then pairs them by
 * index. Tapping a row moves the checked image to that row and records its index in pson. Next
 * sends pson+1 and the invite id to the add-family endpoint. On success it toasts, passes the
 * caller's position to the callback and dismisses. The static show must set the id, callback and
 * position before the dialog is shown.
 */
package com.welvonia.affine.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.DialogCombinatorsBinding;
import com.welvonia.affine.utils.OnMyCallBack;
import com.welvonia.affine.widget.MyImageView;
import com.welvonia.affine.widget.MyLinelayout;
import com.welvonia.affine.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CombinatorsDialog extends BaseBindingDailog<DialogCombinatorsBinding> {
    @Override
    protected int getLayout() {
        return R.layout.dialog_combinators;
    }

    ArrayList<MyImageView> lists=new ArrayList<>();
    ArrayList<MyLinelayout> relativeLayouts=new ArrayList<>();
    /**
     * Holds -1 while nothing is selected; otherwise it is the index shared by lists and
     * relativeLayouts.
     */
    int pson=-1;
    /**
     * The caller's value is returned unchanged through callBack.onSussecs and is not used for
     * anything else.
     */
    int position=0;
    @Override
    public void initView() {
        setOnclick();
        mBinding.tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void initData() {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pson!=-1){
                    newxt();
                }else {
                    ToastUtil.showToast(getActivity(),"请选择关系");

                }
            }
        });
    }

    private void setOnclick(){
        lists=new ArrayList<>();
        relativeLayouts=new ArrayList<>();
        ViewGroup group= mBinding.llRootView;
        group(group,lists,relativeLayouts);
        // Rows and images are matched only by index. If the counts differ, no row gets a listener,
        // so nothing can be selected and Next keeps showing its toast.
        if (lists.size()==relativeLayouts.size()){
            for (int i=0;i<lists.size();i++) {
                // A copy is needed because the anonymous listener can only capture an effectively
                // final variable, and i changes on each pass.
                int finalI = i;
                relativeLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: tapping row 2 while row 0 is selected resets row 0 to quanquan,
                        // sets pson to 2 and gives row 2 quanquan_yes.
                        if (pson!=-1){
                            lists.get(pson).setUrl(getActivity(), R.mipmap.quanquan);
                        }
                        pson= finalI;
                        lists.get(finalI).setUrl(getActivity(), R.mipmap.quanquan_yes);
                    }
                });

            }
        }


    }

    /**
     * Walks the tree depth-first in child order. Each MyLinelayout is added after the images
     * inside it, so a layout with one image per row puts row i next to image i.
     */
    private void group(ViewGroup group,List<MyImageView> list,List<MyLinelayout> relativeLayouts){
        int size=group.getChildCount();
        for (int i=0;i<size;i++){
            View view=group.getChildAt(i);
            if (view instanceof ViewGroup){
                ViewGroup viewGroup=(ViewGroup) group.getChildAt(i);
                group(viewGroup,list,relativeLayouts);
                if (view instanceof MyLinelayout){
                    relativeLayouts.add((MyLinelayout) view);
                }
            }else {
                if (view instanceof MyImageView){
                    list.add((MyImageView) view);

                }

            }

        }

    }



    public static void show(int Postion,String id, FragmentManager manager,OnMyCallBack<Integer> callBack) {

        CombinatorsDialog dialog=new CombinatorsDialog();
        dialog.setId(id);
        dialog.setCallBack(callBack);
        dialog.setPosition(Postion);
        dialog.show(manager,"CombinatorsDialog");

    }
    OnMyCallBack<Integer> callBack;

    private void setCallBack(OnMyCallBack<Integer> callBack) {
        this.callBack = callBack;
    }

    String id="";
    private void setId(String id) {
        this.id = id;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    public void newxt(){
        Map<String, String> map = OkUtil.getMapToken();

        // The server type is 1-based, so the first row (pson 0) sends "1".
        map.put("type",""+(pson+1));
        map.put("invite_id", id);

        // Only a successful response dismisses, so after a failure the dialog stays open for
        // another try.
        OkUtil.post("/Affinity//addfamilybyinvite", this, map, new JsonCallback<ResponseBean<Object>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                ToastUtil.showToast(getActivity(),"添加成功");
                if (callBack!=null){
                    callBack.onSussecs(position);
                }
                dismiss();


            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
            }
        });
    }
}
