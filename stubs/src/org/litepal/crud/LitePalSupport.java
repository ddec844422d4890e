// Stand-in for LitePal's org.litepal.crud.LitePalSupport: base of the stored beans; save() writes the bean's fields as one row.
package org.litepal.crud;

import android.util.Log;

public class LitePalSupport {

    /** Row id once saved, 0 before. */
    long baseObjId;

    /** Inserts the bean, or updates its row if it was saved or read before; false if the database refused it. */
    public boolean save() {
        try {
            Tables.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed for " + getClass().getName(), e);
            return false;
        }
    }
}
