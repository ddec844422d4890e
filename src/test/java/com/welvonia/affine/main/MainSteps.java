package com.welvonia.affine.main;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.QinHeApp;

import java.util.Map;

/** What the main-screen tests share: the member signed in, past the guide. */
abstract class MainSteps extends AppTest {

    /** Signs 张三 in, who has seen the home's guide dialog before (the home tests see it themselves). */
    Map<String, Object> signedInPastTheGuide() {
        Map<String, Object> me = signIn("13800000001", "张三");
        QinHeApp.getInst().finishGuideDialog();
        return me;
    }
}
