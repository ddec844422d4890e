/*
 * Fills a list with the integers 0 to 19 and shows them through a DrawerAdapter subclass on the
 * drawer view. MyAdapter reports the list's size and items and binds each position into a
 * MyHolder. It inflates a new item view only when no holder is passed in for reuse.
 */
package com.welvonia.affine.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.adapter.myadapter.DrawerAdapter;
import com.welvonia.affine.adapter.myadapter.LXYViewHolder;
import com.welvonia.affine.databinding.ActivityTestBinding;
import com.welvonia.affine.viewmodle.BaseVM;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseBindingActivity<ActivityTestBinding, BaseVM> {

    MyAdapter adapter;
    List list = new ArrayList();

    @Override
    protected int getLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        // Each value equals its index, so item i holds i.
        for (int i = 0; i < 20; i++) {
            list.add(i);
        }

        adapter = new MyAdapter(this, list);
        // The adapter is attached through post, which queues the call to run on the UI thread
        // after the current pass instead of directly inside initView.
        mBinding.drawer.post(new Runnable() {
            @Override
            public void run() {
                mBinding.drawer.setAdapter(adapter);
            }
        });


    }

    @Override
    protected void initData() {


    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }


    public static void startActivity(Activity activity) {

    }


    public class MyAdapter extends DrawerAdapter<Object, MyHolder> {

        List list;

        Activity activity;

        public MyAdapter(Activity activity, List list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public Object getData(int position) {
            return list.get(position);
        }

        @Override
        public LXYViewHolder ViewBinding(MyHolder holder, Object bean, int position, ViewGroup viewGroup) {
            // A null holder means there is nothing to recycle: the item layout is inflated against
            // viewGroup without attaching it and is wrapped in a new MyHolder. A non-null holder
            // is reused as is.
            if (holder == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_test, viewGroup, false);
                holder = new MyHolder(view);
            }
            // Shows the position, not bean; for this list the two match, so position 5 shows "5".
            holder.textView.setText(position + "");
            return holder;
        }

        @Override
        public void hind() {

        }
    }

    public class MyHolder extends LXYViewHolder {
        public TextView textView;

        public MyHolder(View root) {
            super(root);
            textView = (TextView) root.findViewById(R.id.ll_rootView);

        }
    }

}
