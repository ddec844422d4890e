package com.welvonia.affine.relatives;

import android.Manifest;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.welvonia.affine.activity.qinhe.MapActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The relatives map: a marker for each relative whose position the server stored. */
public class MapTest extends RelativesAppTest {

    @Test
    public void showsRelativesWhereTheyLastWere() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        Map<String, Object> wang = server.member("13800000003", "王五");
        relatives(me, li, "7", "7");
        relatives(me, wang, "3", "3");
        // 李四's app uploads where he is (jd longitude, wd latitude)
        postAs(li, "/Member/getSetLocation", "jd", "116.397", "wd", "39.909");
        allow(Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity map = open(MapActivity.class);
        MapView view = view(map, "map");
        // 王五 has stored no position: only 李四 is on the map
        assertTrue(Host.waitFor(() -> view.getMap().getMapScreenMarkers().size() == 1, 5000));
        Marker marker = view.getMap().getMapScreenMarkers().get(0);
        assertEquals(39.909, marker.getPosition().latitude, 1e-6);
        assertEquals(116.397, marker.getPosition().longitude, 1e-6);
    }
}
