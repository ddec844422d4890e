package com.welvonia.affine.photo;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.welvonia.affine.AppTest;

import org.junit.Before;

import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;

/** What the photo tests share: the signed-in member with an empty media store, photos on the wall, a list's length. */
abstract class PhotoSteps extends AppTest {
    Map<String, Object> me;

    @Before
    public void signedIn() {
        me = signIn("13800000001", "张三");
        allow(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.Media.install();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A photo member posted on the wall at the given time (seconds), with its file stored. */
    static Map<String, Object> posted(Map<String, Object> member, String key, long seconds) {
        FilesApi.put(key, jpeg(40, 30));
        return wallPhoto((String) member.get("member_id"), key, seconds);
    }
}
