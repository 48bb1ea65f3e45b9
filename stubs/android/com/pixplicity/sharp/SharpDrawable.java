// Stand-in for SharpDrawable (com.pixplicity.sharp, not served by the registry): a PictureDrawable
// of the rendered SVG.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SharpDrawable extends PictureDrawable {
    public SharpDrawable(Picture picture) {
        super(picture);
    }
}
