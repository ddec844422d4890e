package com.welvonia.affine.legacy;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.AddHelpFamilyActivity;
import com.welvonia.affine.activity.add.AddHelpSucceedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;

import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older form that registers a relative on their behalf, opened from its manifest entry. */
public class AddHelpFamilyTest extends LegacySteps {

    private static AddHelpFamilyActivity form() {
        return open(AddHelpFamilyActivity.class, new Intent().putExtra("id", "").putExtra("mobile", "").putExtra("name", ""));
    }

    @Test
    public void registerMotherOnHerBehalf() {
        Map<String, Object> me = signIn("13800000001", "张三");
        AddHelpFamilyActivity help = form();
        assertEquals("我", text(help, "tv_tost"));

        shadowOf(QinHeApp.getInst()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        click(help, "rlUser");
        click(find(latestDialog(), "拍摄照片"));
        Intent picker = Host.nextIntent();
        ImageItem item = new ImageItem();
        item.path = photo("mother.jpg").getAbsolutePath();
        shadowOf(help).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", new ArrayList<>(Arrays.asList(item))));
        assertTrue("the photo is compressed", Host.waitFor(() -> help.imagePagh != null, 10000));
        click(help, "ll_girl");
        click(help, "rlGuangXi");
        Dialog relation = latestDialog();
        ((WheelView) findType(relation.getWindow().getDecorView(), WheelView.class)).setSelectedIndex(1);
        click(find(relation, "确定"));
        assertEquals("母亲", text(help, "tvGuangXi"));
        ((EditText) view(help, "edtName")).setText("李母");
        ((EditText) view(help, "edtCard")).setText("13800000005");
        click(help, "rlBirthday");
        click(find(latestDialog(), "确定"));
        click(help, "tv_send");

        AddHelpSucceedActivity done = next(AddHelpSucceedActivity.class);
        assertTrue(Host.texts(done).contains("李母"));
        assertTrue(help.isFinishing());
        Map<String, Object> mother = Members.byPhone(server.store, "13800000005");
        assertEquals("0", mother.get("member_register_state"));
        assertEquals("2", mother.get("member_sex"));
        assertTrue(FilesApi.has((String) mother.get("member_avatar")));
        assertEquals("2", Relations.between(server.store, (String) me.get("member_id"), (String) mother.get("member_id")).get("relations_type"));
    }

    @Test
    public void nothingIsSentWithoutAPhoto() {
        signIn("13800000001", "张三");
        AddHelpFamilyActivity help = form();
        ((EditText) view(help, "edtName")).setText("李母");
        click(help, "tv_send");
        assertEquals("请选择头像", toast());
        assertEquals(1, server.store.table("member").size());
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    static View find(Dialog d, String text) {
        View v = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        return v;
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(text(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
