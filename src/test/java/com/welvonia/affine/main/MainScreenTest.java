/*
 * Covers MainActivity's own behaviour: tab selection, the theme setting reached through the "me"
 * tab and its way back home, and the personal QR code. Each test signs in past the guide first.
 * The theme test checks member_style both in local storage and in the server's member row, then
 * starts MainActivity again from the intent sent by bt_gohome. The QR test reads the shown
 * bitmap's pixels and decodes them with ZXing.
 */
package com.welvonia.affine.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.SetThemActivity;
import com.welvonia.affine.activity.TwoweimaActivity;
import com.welvonia.affine.activity.my.UserSettingActivity;
import com.welvonia.affine.utils.SQLUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen itself: its tabs, the themes and the way back home, the QR code. */
public class MainScreenTest extends MainSteps {
    private Map<String, Object> me;

    @Before
    public void signedIn() {
        me = signedInPastTheGuide();
    }

    @Test
    public void everyTabShowsAndHomeIsFirst() {
        MainActivity main = start();
        assertTrue(((android.view.View) view(main, "tab_home")).isSelected());
        // The loop ends on tab_home, so the home name below is read from the home tab;
        // Host.run(300) lets each switch settle before isSelected is checked.
        for (String tab : new String[]{"tab_message", "tab_team", "tab_close_loop", "tab_user", "tab_home"}) {
            click(main, tab);
            Host.run(300);
            assertTrue(tab, ((android.view.View) view(main, tab)).isSelected());
        }
        assertEquals("张三的家", text(main, "tv_home_name"));
    }

    @Test
    public void theThemeScreenLeadsBackToTheHomeInTheNightTheme() {
        MainActivity main = start();
        // bg1 is hidden in the default theme; it must show once the night theme is chosen and the
        // screen is started again.
        assertFalse(shown(main, "bg1"));
        click(main, "tab_user");
        click(main, "rlset");
        UserSettingActivity settings = next(UserSettingActivity.class);
        click(settings, "them");
        SetThemActivity theme = next(SetThemActivity.class);
        click(theme, "rl_white");
        toastShown("主题更换成功");
        assertEquals("已选择", text(theme, "tv_white"));
        assertEquals("未选择", text(theme, "tv_black"));
        // member_style is "0" after white and "1" after black in the local SQLUtils store. The
        // server's copy of the member row is polled separately, for up to 5000 ms.
        assertEquals("0", SQLUtils.newInstance().getString("member_style"));
        click(theme, "rl_black");
        assertEquals("1", SQLUtils.newInstance().getString("member_style"));
        toastShown("主题更换成功");
        assertEquals("已选择", text(theme, "tv_black"));
        assertEquals("未选择", text(theme, "tv_white"));
        assertTrue(Host.waitFor(() -> "1".equals(me.get("member_style")), 5000));
        click(theme, "bt_gohome");
        Intent home = opened(MainActivity.class);
        // The intent carries index 2, and starting it must leave tab_home selected.
        assertEquals(2, home.getIntExtra("index", -1));
        // The recorded intent is started by hand, so the new screen's tab and background can be
        // inspected after 500 ms.
        MainActivity again = (MainActivity) Host.start(home);
        Host.run(500);
        assertTrue(((android.view.View) view(again, "tab_home")).isSelected());
        assertTrue(shown(again, "bg1"));
    }

    @Test
    public void myQrCodeCarriesMyId() throws Exception {
        MainActivity main = start();
        click(main, "tab_user");
        click(main, "image_twoweima");
        TwoweimaActivity qr = next(TwoweimaActivity.class);
        assertEquals("张三", text(qr, "title_name"));
        Bitmap code = ((BitmapDrawable) ((ImageView) view(qr, "image_er")).getDrawable()).getBitmap();
        // The pixels are copied row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects; HybridBinarizer then turns them into black and white for the
        // QR reader.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code must hold the fixed address with the member's id as its id parameter.
        assertEquals("http://family.example/?id=" + me.get("member_id"), read);
    }
}
