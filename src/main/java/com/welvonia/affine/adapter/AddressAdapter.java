/*
 * Lists candidate address strings behind a fixed first row meaning "no address". It checks the row
 * whose index matches the position given at construction, and on a tap returns the choice to the
 * hosting activity and closes it. Row indexes are one ahead of list indexes, so row n shows
 * addresslist entry n-1; getCount, getItem and getView all keep that offset. When a location has
 * been set through setaMapLocation, the returned address is prefixed with its city.
 */
package com.welvonia.affine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.NewSendDynamicsActivity;

import java.util.ArrayList;

public class AddressAdapter extends android.widget.BaseAdapter {

    private ArrayList<String> addresslist;
    private Activity mActivity;
    private boolean isChecked = false;
    /**
     * Optional; while it is null the chosen address is returned without a city prefix.
     */
    public AMapLocation aMapLocation;
    /**
     * Row index, counting the leading no-address row, that is drawn checked; 0 checks the
     * no-address row itself.
     */
    private int addressposition;

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
    public AddressAdapter(ArrayList<String> addresslist, Activity mActivity,int position) {
        super();
        this.addresslist = addresslist;
        this.mActivity = mActivity;
        this.addressposition = position;
    }

    @Override
    public int getCount() {
        // One extra row for the leading no-address entry, so an empty list still yields one row.
        return addresslist.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no backing string; other rows map back by one, e.g. row 3 returns list entry
        // 2.
        return position == 0 ? null : addresslist.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_location, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.address);
            viewHolder.ck_address = (CheckBox) convertView.findViewById(R.id.ck_address);
            viewHolder.rl_address = (RelativeLayout) convertView.findViewById(R.id.rl_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position==0){
            viewHolder.tv_address.setText("不设置地址");
        }else{
            viewHolder.tv_address.setText(addresslist.get(position-1));
        }
        final CheckBox check = viewHolder.ck_address;
        // Both branches are needed because a recycled row keeps the checked state of the row it
        // last showed.
        if (position == addressposition){
            viewHolder.ck_address.setChecked(true);
        }else {
            viewHolder.ck_address.setChecked(false);
        }
        viewHolder.rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChecked=false;
                notifyDataSetChanged();
                check.setChecked(true);
                Intent intent = new Intent(mActivity, NewSendDynamicsActivity.class);
                // The result always carries the row index under "position", the same offset index
                // the caller passes in as the preselected position. Only real entries add an
                // "address" extra, e.g. city C and entry E give "C·E".
                if (position==0){
                    intent.putExtra("position",position);
                }else {
                    intent.putExtra("position",position);
                    if(aMapLocation == null){
                        intent.putExtra("address",addresslist.get(position - 1));
                    }else{
                        intent.putExtra("address",aMapLocation.getCity()+"·"+addresslist.get(position - 1));
                    }
                    Log.e("message",addresslist.get(position - 1));
                }
                // Result code 0 plus the intent, followed by finish, hands the choice back to the
                // activity that started this one for a result.
                mActivity.setResult(0,intent);
                mActivity.finish();
            }
        });
        return convertView;
    }
    class ViewHolder {
        CheckBox ck_address;
        TextView tv_address;
        RelativeLayout rl_address;
    }
    /**
     * Replaces the list reference and redraws; the no-address row stays at the top.
     */
    public void notifyDaty(ArrayList<String> addresslist){
        this.addresslist = addresslist;
        notifyDataSetChanged();
    }
}
