// Stand-in for AndroidPicker's AddressPicker: linked province/city/county wheels over the data handed in.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three linked wheels show the provinces, the chosen province's cities and the chosen city's
 * counties. Picking a province or a city resets the columns below it to their first entry, and
 * refresh reads back each wheel's index after setting its items. The wheels exist only after
 * makeCenterView, so an earlier setSelectedItem call only stores indexes. onSubmit gives the
 * listener the current province, city and county, each null when its list is empty, and the county
 * also null when its column is hidden.
 */
public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private WheelView provinceView, cityView, countyView;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Shows only the first province's cities and counties. */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /** Shows no county column; the listener then gets a null county. */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Selects by name; a name not found keeps the first entry of its column. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(cities(), city);
        countyIndex = indexOf(counties(), county);
        refresh();
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    private static int indexOf(List<? extends Area> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) return i;
        }
        return 0;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceIndex);
    }

    private List<City> cities() {
        Province p = province();
        return p == null ? Collections.<City>emptyList() : orEmpty(p.getCities());
    }

    private City city() {
        List<City> list = cities();
        return list.isEmpty() ? null : list.get(cityIndex);
    }

    private List<County> counties() {
        City c = city();
        return c == null ? Collections.<County>emptyList() : orEmpty(c.getCounties());
    }

    @Override
    protected View makeCenterView() {
        if (hideProvince) provinceIndex = 0;
        provinceView = createWheelView("");
        cityView = createWheelView("");
        countyView = createWheelView("");
        provinceView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                provinceIndex = index;
                cityIndex = 0;
                countyIndex = 0;
                refresh();
            }
        });
        cityView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                cityIndex = index;
                countyIndex = 0;
                refresh();
            }
        });
        countyView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                countyIndex = index;
            }
        });
        List<WheelView> wheels = new ArrayList<>();
        if (!hideProvince) wheels.add(provinceView);
        wheels.add(cityView);
        if (!hideCounty) wheels.add(countyView);
        View row = makeRow(wheels.toArray(new WheelView[0]));
        refresh();
        return row;
    }

    private void refresh() {
        if (provinceView == null) return;
        provinceView.setItems(names(provinces), provinceIndex);
        provinceIndex = provinceView.getSelectedIndex();
        cityView.setItems(names(cities()), cityIndex);
        cityIndex = cityView.getSelectedIndex();
        countyView.setItems(names(counties()), countyIndex);
        countyIndex = countyView.getSelectedIndex();
    }

    private static List<String> names(List<? extends Area> list) {
        List<String> names = new ArrayList<>();
        for (Area area : list) {
            names.add(area.getName());
        }
        return names;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null) return;
        List<County> counties = counties();
        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyIndex);
        onAddressPickListener.onAddressPicked(province(), city(), county);
    }
}
