package com.welvonia.affine.legacy2;

import com.welvonia.affine.AppTest;

import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * What the tests of the older screens share: a signed-in member, on a tall screen (so a list's
 * rows are all laid out).
 */
@Config(qualifiers = "w360dp-h1200dp")
abstract class Legacy2Case extends AppTest {
    protected Map<String, Object> me;

    protected void member() {
        me = signIn("13800000001", "张三");
    }
}
