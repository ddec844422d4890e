/*
 * Checks two photo viewers. The examiner is started with relative paths and an index; the gallery
 * is opened with full URLs, a start position and islist false. Both show a one-based
 * position/total counter that follows the pager. The class runs in Robolectric's native graphics
 * mode, and the gallery test serves a real 8 by 8 JPEG that it expects to be saved.
 */
package com.welvonia.affine.legacy;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.widget.lxyphoto.HomePhotoGalleryActivity;
import com.welvonia.affine.widget.lxyphoto.PhotoExamineActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import affine.server.FilesApi;
import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older photo viewers: paging through photos with a counter, and saving one to the device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewersTest extends LegacySteps {

    @Test
    public void examinerPagesThroughTheServersPhotos() {
        signIn("13800000001", "张三");
        MainActivity main = start();
        // Starting at index 1 of two photos makes the counter read 2/2.
        PhotoExamineActivity.startActivity(main, new ArrayList<>(Arrays.asList("upload/app/a.jpg", "upload/app/b.jpg")), 1);
        PhotoExamineActivity viewer = next(PhotoExamineActivity.class);
        assertEquals("2/2", text(viewer, "tv_wanc"));
        ViewPager pager = view(viewer, "view_page");
        // After the pager moves to page 0, idle() lets the page change land before the counter is
        // read again.
        pager.setCurrentItem(0);
        Host.idle();
        assertEquals("1/2", text(viewer, "tv_wanc"));
        // The page fragment is found by the tag a FragmentPagerAdapter gives its items:
        // "android:switcher:", the pager id and the position. Its Url argument is the relative
        // path joined to the server root.
        Fragment page = viewer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        assertEquals(server.root() + "/upload/app/a.jpg", page.getArguments().getString("Url"));
        page.getView().performClick();
        assertTrue("a tap on the photo closes it", viewer.isFinishing());
    }

    @Test
    public void galleryShowsItsPhotosAndSavesOne() {
        signIn("13800000001", "张三");
        // Only b.jpg is put on the files API, because the save happens after paging to it.
        FilesApi.put("upload/app/b.jpg", jpeg(8, 8));
        allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.root() + "/upload/app/a.jpg", server.root() + "/upload/app/b.jpg"));
        HomePhotoGalleryActivity gallery = open(HomePhotoGalleryActivity.class,
                new Intent().putStringArrayListExtra("urls", urls).putExtra("position", 0).putExtra("islist", false));
        assertEquals("1/2", text(gallery, "tv_position"));
        ((ViewPager) view(gallery, "viewpager")).setCurrentItem(1);
        Host.idle();
        assertEquals("2/2", text(gallery, "tv_position"));

        click(gallery, "tv_save");
        // The save is awaited by polling for the success toast for up to 10000 ms.
        assertTrue(Host.waitFor(() -> "保存成功".equals(toast()), 10000));
        // The folder under external storage must end up with exactly one file, whose name ends
        // with the source file's name.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "下载/亲合").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("b.jpg"));
    }
}
