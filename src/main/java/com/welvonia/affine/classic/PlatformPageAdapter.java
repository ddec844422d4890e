/*
 * Supplies the share panel's grid cells: each position becomes a new vertical LinearLayout with a
 * centred label, and a CustomerLogo that has a bitmap also gets an icon above its label. getItem
 * hands back the raw cell so that PlatformPage's click listener can test its type, and the
 * position doubles as the item id.
 */
package com.welvonia.affine.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

/**
 * Cells of the share panel: a Platform shows its name, a CustomerLogo its logo and label.
 * Subclasses set how many cells fit in a row.
 */
public abstract class PlatformPageAdapter extends BaseAdapter {
    protected final PlatformPage page;
    /**
     * Kept by reference, so its size and order give the count and the positions.
     */
    protected final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    public abstract int getNumColumns();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(page.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // 12 dp in pixels, truncated by the cast: density 1.5 gives 18 and density 2.75 gives 33.
        int padding = (int) (12 * page.getContext().getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        Object item = cells.get(position);
        TextView label = new TextView(page.getContext());
        label.setGravity(Gravity.CENTER);
        // An item that is neither type gets a label with no text.
        if (item instanceof Platform) {
            label.setText(((Platform) item).getName());
        } else if (item instanceof CustomerLogo) {
            CustomerLogo logo = (CustomerLogo) item;
            if (logo.logo != null) {
                ImageView icon = new ImageView(page.getContext());
                icon.setImageBitmap(logo.logo);
                cell.addView(icon);
            }
            label.setText(logo.label);
        }
        // Added last, so it sits under the icon when there is one.
        cell.addView(label);
        return cell;
    }
}
