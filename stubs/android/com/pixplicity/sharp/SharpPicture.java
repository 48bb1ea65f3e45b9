// Stand-in for SharpPicture (com.pixplicity.sharp, not served by the registry): the rendered SVG.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.view.View;

public class SharpPicture {
    private final Picture picture;

    SharpPicture(Picture picture) {
        this.picture = picture;
    }

    /** Pictures are drawn in software, so the view's layer is switched to software. */
    public SharpDrawable getDrawable(View view) {
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return new SharpDrawable(picture);
    }
}
