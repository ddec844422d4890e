// Stands in for com.lzy.imagepicker.view.CropImageView (the app's ImagePicker fork): only its crop frame shapes are used.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
