/*
 * Checks the contacts page reached from the messages tab of MainActivity. It builds two relatives,
 * one of them with a remark, and reads every row the list adapter produces. It then drives the
 * QuickIndexBar by touch and checks which row the list selects. Last, it runs the local search
 * from the list header and opens the card of the hit. Row positions count the pull header's frame
 * and the app's header, so the first relative sits at index 2.
 */
package com.welvonia.affine.relatives;

import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.message.SearchActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.view.QuickIndexBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The contacts page of the messages tab: relatives by letter, the A-Z bar, the local search. */
public class ContactsTest extends RelativesAppTest {

    @Test
    public void relativesByLetterWithIndexBarAndSearch() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        Map<String, Object> wang = server.member("13800000003", "王五");
        relatives(me, li, "7", "7");
        relatives(me, wang, "3", "3");
        // The remark replaces the name on the row and puts 王五 under A instead of his own initial.
        Relations.between(server.store, id(me), id(wang)).put("remark", "爱人");

        MainActivity main = start();
        click(main, "tab_message");
        click(main, "txl_btn");
        // The list sits inside a pull-to-refresh wrapper; pullList gives the inner ListView that
        // the rows and selection are read from.
        ListView list = pullList(view(main, "lv"));
        settle();
        // the pull header's frame, the app's header, 爱人 under A, 李四 under L, footer
        List<List<String>> rows = new ArrayList<>();
        ListAdapter rowsOf = list.getAdapter();
        // Each row is inflated fresh from the adapter with no recycled view, so its texts come
        // from the adapter data alone.
        for (int i = 0; i < rowsOf.getCount(); i++) {
            rows.add(texts(rowsOf.getView(i, null, list)));
        }
        // The remarked row shows the remark, the relation name 配偶 for type "3", and the phone
        // number unmasked.
        assertTrue(rows.get(2).containsAll(Arrays.asList("A", "爱人", "配偶", "13800000003")));
        assertTrue(rows.get(3).containsAll(Arrays.asList("L", "李四", "兄/弟")));
        // The footer is a single text counting the relatives listed.
        assertEquals("[当前有 2 位亲友]", rows.get(4).toString());

        // the bar holds the two letters: its upper half jumps to 爱人's row, its lower half to 李四's
        QuickIndexBar bar = view(main, "bar");
        // With a 1000-pixel bar and two letters, each letter takes 500 pixels. So y=300 hits A and
        // y=900 hits L.
        bar.layout(0, 0, 24, 1000);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 300, 0));
        assertEquals(2, list.getSelectedItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 12, 900, 0));
        assertEquals(3, list.getSelectedItemPosition());

        // The search box lives in the app's header row, which is row 1.
        click(rowsOf.getView(1, null, list).findViewById(id("fl_search")));
        SearchActivity search = next(SearchActivity.class);
        EditText input = view(search, "search_et_input");
        input.setText("李");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView found = view(search, "search_lv_tips");
        // Only 李四 contains 李. The remark 爱人 does not match, so exactly one tip is listed.
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(texts(found.getAdapter().getView(0, null, found)).contains("李四"));
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        CardForMyselfActivity card = next(CardForMyselfActivity.class);
        settle();
        assertTrue(Host.texts(card).contains("李四"));
    }
}
