// Stand-in for AndroidPicker's Province entity: an area holding its cities.
package cn.qqtheme.framework.entity;

import java.util.List;

public class Province extends Area {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
