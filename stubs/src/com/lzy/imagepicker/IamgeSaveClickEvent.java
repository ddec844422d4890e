// Stands in for com.lzy.imagepicker.IamgeSaveClickEvent (added by the app's ImagePicker fork): the EventBus event the photo viewer posts after deleting a photo.
package com.lzy.imagepicker;

public class IamgeSaveClickEvent {

    /** Position of the deleted photo in the viewer's list. */
    public int position;
    /** True when the receiving list should reload instead of dropping the one position. */
    public boolean isRefresh;
    /** Kind of event; readers act on 2 (delete by photo id). The one constructor leaves it 0. */
    public int index;
    /** The photo an index-2 event is about. The one constructor leaves it null. */
    public Photo path;

    public IamgeSaveClickEvent(int position, boolean isRefresh) {
        this.position = position;
        this.isRefresh = isRefresh;
    }

    public static class Photo {
        public String photo_id;
    }
}
