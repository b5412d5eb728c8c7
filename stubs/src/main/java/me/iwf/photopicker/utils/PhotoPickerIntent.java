// Stand-in for PhotoPicker's PhotoPickerIntent: not the real library.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The intent that opens the photo picker (me.iwf.photopicker.PhotoPickerActivity, which the
 * stand-in doesn't hold); the picker answers with the paths in the extra "SELECTED_PHOTOS".
 */
public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context context) {
        setClassName(context, "me.iwf.photopicker.PhotoPickerActivity");
    }

    public void setPhotoCount(int count) {
        putExtra("MAX_COUNT", count);
    }

    public void setShowCamera(boolean show) {
        putExtra("SHOW_CAMERA", show);
    }
}
