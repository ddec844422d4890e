/*
 * Tests topic search: the screen first offers hot topics ranked by read count, and a title search
 * then replaces them with the matching topics.
 */
package com.welvonia.affine.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.qintuan.qintuan.QTSearchActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching topics by title, with the most-read topics offered first. */
public class SearchTest extends TeamCase {

    @Test
    public void hotTopicsThenSearchByTitle() {
        members();
        Map<String, Object> photo = team("摄影");
        // look_num sets the read counts: 山间日出 has 9, 海边日落 has 3 and 城市夜景 has none, which gives the
        // hot ranking.
        article(other, photo, "海边日落").put("look_num", 3);
        article(other, photo, "山间日出").put("look_num", 9);
        article(other, photo, "城市夜景");

        MainActivity main = teamTab();
        click(main, "rlSearch");
        QTSearchActivity search = next(QTSearchActivity.class);
        RecyclerView hot = view(search, "mRecyclerViewHot");
        shows(search, "山间日出");
        // Each hot row reads rank then title, highest count first.
        assertEquals("[1, 山间日出]", texts(row(hot, 0)).toString());
        assertEquals("[2, 海边日落]", texts(row(hot, 1)).toString());

        EditText input = view(search, "search_et_input");
        input.setText("日");
        // The keyboard's send action starts the search; no button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        RecyclerView found = view(search, "mRecyclerView");
        assertEquals(View.GONE, ((View) view(search, "llHotHuaTi")).getVisibility());
        List<String> shown = texts(found);
        assertTrue(shown.toString(), shown.contains("海边日落") && shown.contains("山间日出"));
        // Titles are matched on the substring 日, which 城市夜景 lacks.
        assertFalse(shown.contains("城市夜景"));
    }
}
