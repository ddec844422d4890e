package com.welvonia.affine.relatives;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvonia.affine.AppTest;

/** What the relatives tests share: the relation dialog, and the rows of a screen's list. */
abstract class RelativesAppTest extends AppTest {

    /** Picks a tile of the relation dialog (addFrienUtils) and sends. */
    protected static void chooseRelation(String name) {
        View d = dialog();
        ViewGroup tiles = d.findViewById(id("flexBoxLayout"));
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(name)) {
                tiles.getChildAt(i).performClick();
            }
        }
        click(d.findViewById(id("tvAdd")));
    }

    /** Row i of the screen's list with this id, the list laid out as tall as it needs. */
    protected static View row(Activity a, String listId, int i) {
        RecyclerView rv = view(a, listId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }
}
