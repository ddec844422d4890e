/*
 * Shows a role-picker dialog for adding a relation and reports the chosen role code to a caller's
 * listener. AddData and AddYouData first fetch the relation flags hasfather, hasmother and
 * hasspouse, either for the current token or for a given phone and id. They pass the flags, in
 * that order, to showAddFriendRelationship. That method hides the first three role tiles when
 * their flag is "1". The dialog keeps its selection state only in each tile's selected flag, which
 * the Add button reads back.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.MyrelationsBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.view.FlexBoxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class addFrienUtils {


    /**
     * Holder idiom: the single instance is built lazily when getInstance first loads this class.
     * The private constructor below stops other code from creating more instances.
     */
    private static class MyInstanceHolder{
        private static addFrienUtils instance = new addFrienUtils();
    }

    public static addFrienUtils getInstance(){
        return MyInstanceHolder.instance;
    }
    /**
     * Receives the role code produced by Utils.FriendNumber from the label of the selected tile.
     */
    public interface onTypeListener{
        public void onGetType(String type);
    }
    private addFrienUtils() {

    }


    /**
     * Uses the token-bearing base map, so the relations fetched are the current user's.
     */
    public void AddData(Activity context,String relations_type,onTypeListener listener) {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getMyrelations", this, map,
                new DialogCallback<ResponseBean<MyrelationsBean>>(context,"",true) {
                    @Override
                    public void onSuccess(Response<ResponseBean<MyrelationsBean>> response) {
                        MyrelationsBean myrelationsBean=response.body().obj;
                        ArrayList<String> arrayList=new ArrayList<String>();
                        // The order here is a contract: list index 0, 1 and 2 are checked against
                        // tile 0, 1 and 2 in showAddFriendRelationship.
                        arrayList.add(myrelationsBean.hasfather);
                        arrayList.add(myrelationsBean.hasmother);
                        arrayList.add(myrelationsBean.hasspouse);
                        showAddFriendRelationship(relations_type,context,arrayList,listener);
                    }

                    @Override
                    public void onError(Response<ResponseBean<MyrelationsBean>> response) {
                        // On error only the parent callback's handling runs, so no dialog is
                        // shown.
                        super.onError(response);
                    }
                });
    }
    public void AddYouData(Activity context,String relations_type,onTypeListener listener,String photo,String id) {
        // An empty id falls back to the current user's relations.
        if(StringUtil.isEmpty(id)){
            AddData(context,relations_type,listener);
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("phone", photo);
            map.put("id", id);
            // The token is derived from both photo and id, so it must match the values placed in
            // the map.
            String token = BaseUtils.token(photo, id);
            map.put("token", token);
            OkUtil.post("/Affinity/getMyrelations", this, map,
                    new DialogCallback<ResponseBean<MyrelationsBean>>(context,"",true) {
                        @Override
                        public void onSuccess(Response<ResponseBean<MyrelationsBean>> response) {
                            MyrelationsBean myrelationsBean=response.body().obj;
                            ArrayList<String> arrayList=new ArrayList<String>();
                            arrayList.add(myrelationsBean.hasfather);
                            arrayList.add(myrelationsBean.hasmother);
                            arrayList.add(myrelationsBean.hasspouse);
                            showAddFriendRelationship(relations_type,context,arrayList,listener);
                        }

                        @Override
                        public void onError(Response<ResponseBean<MyrelationsBean>> response) {
                            super.onError(response);
                        }
                    });
        }
    }
    /**
     * relations_type "-1" makes every tile clickable for single choice. Any other value makes the
     * matching tile preselected, and no tile gets a click listener. relations_type_list must hold
     * at least three entries, because indices 0 to 2 are read.
     */
    public void showAddFriendRelationship(String relations_type,Context context, ArrayList<String> relations_type_list,onTypeListener listener) {
        final Dialog dialog = new Dialog(context, R.style.addfriend_WinDialog);
        View view = View.inflate(context, R.layout.dialog_add_friend2, null);
        dialog.setContentView(view);
        FlexBoxLayout flexBoxLayout = view.findViewById(R.id.flexBoxLayout);
        TextView tvAdd = view.findViewById(R.id.tvAdd);
        View childView;
        flexBoxLayout.setHorizontalSpace(27);
        flexBoxLayout.setVerticalSpace(30);
        // Inflates eight tiles labelled from Utils.FriendName("1") through FriendName("8"). The
        // last tile uses item_addfrien1, which nests its label as the second child of a
        // LinearLayout. The others hold it as the first child of a RelativeLayout.
        for (int i = 0; i <=7; i++) {
            childView = View.inflate(context, R.layout.item_addfrien, null);
            if (i == 7) {
                childView = View.inflate(context, R.layout.item_addfrien1, null);
            }
            TextView textView = childView.findViewById(R.id.tvName);
            textView.setText(Utils.FriendName(String.valueOf(i + 1)));
            // Skip roles (father, mother, spouse) that are already taken
            if(i == 0 &&TextUtils.equals("1",relations_type_list.get(0))){
            }else if(i == 1 &&TextUtils.equals("1",relations_type_list.get(1))){
            }else if(i == 2 &&TextUtils.equals("1",relations_type_list.get(2))){
            }else{
                flexBoxLayout.addView(childView);
            }
        }
        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            if (TextUtils.equals("-1",relations_type)) {
                // The index is copied to an effectively final local so the click listener can
                // capture it. Each click selects its own tile and clears the rest, so at most one
                // tile is selected.
                int finalI = i;
                flexBoxLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < flexBoxLayout.getChildCount(); j++) {
                            if (finalI == j) {
                                flexBoxLayout.getChildAt(j).setSelected(true);
                            } else {
                                flexBoxLayout.getChildAt(j).setSelected(false);
                            }
                        }
                    }
                });
            } else {
                // The last child is read through the item_addfrien1 nesting. These casts break if
                // either item layout changes its root or child order.
                if (i == flexBoxLayout.getChildCount() - 1) {
                    RelativeLayout relativeLayout = (RelativeLayout) flexBoxLayout.getChildAt(i);
                    LinearLayout linearLayout =  (LinearLayout)relativeLayout.getChildAt(0);
                    TextView textView = (TextView) linearLayout.getChildAt(1);
                    // A tile is preselected when its label equals the label for relations_type. If
                    // no label matches, nothing is selected and Add only shows the toast.
                    if (TextUtils.equals(Utils.FriendName(relations_type), textView.getText().toString())) {
                        flexBoxLayout.getChildAt(i).setSelected(true);
                    } else {
                        flexBoxLayout.getChildAt(i).setSelected(false);
                    }
                } else {
                    RelativeLayout relativeLayout = (RelativeLayout) flexBoxLayout.getChildAt(i);
                    TextView textView = (TextView) relativeLayout.getChildAt(0);
                    if (TextUtils.equals(Utils.FriendName(relations_type), textView.getText().toString())) {
                        flexBoxLayout.getChildAt(i).setSelected(true);
                    } else {
                        flexBoxLayout.getChildAt(i).setSelected(false);
                    }
                }
            }

        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks whether any tile was selected. Each selected tile maps its label back to
                // a code through Utils.FriendNumber, notifies the listener and dismisses the
                // dialog.
                boolean isTost = false;
                for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                    if (i == flexBoxLayout.getChildCount() - 1) {
                        if (flexBoxLayout.getChildAt(i).isSelected()) {
                            RelativeLayout relativeLayout = (RelativeLayout) flexBoxLayout.getChildAt(i);
                            LinearLayout linearLayout =  (LinearLayout)relativeLayout.getChildAt(0);
                            TextView textView = (TextView) linearLayout.getChildAt(1);
                            listener.onGetType(Utils.FriendNumber(textView.getText().toString()));
                            isTost = true;
                            dialog.dismiss();
                        }
                    } else {
                        if (flexBoxLayout.getChildAt(i).isSelected()) {
                            RelativeLayout relativeLayout = (RelativeLayout) flexBoxLayout.getChildAt(i);
                            TextView textView = (TextView) relativeLayout.getChildAt(0);
                            listener.onGetType(Utils.FriendNumber(textView.getText().toString()));
                            isTost = true;
                            dialog.dismiss();
                        }
                    }
                }
                // With no selection the dialog stays open, and the toast asks the user to choose a
                // role.
                if(!isTost){
                    T.showToast("请选择角色");
                }
            }
        });
        dialog.show();
    }
}
