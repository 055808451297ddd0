// Stand-in for FolioReader's UiUtil (the e-book reader libraries are not served): tints drawables.
package com.folioreader.util;

import android.app.ActivityThread;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class UiUtil {
    private UiUtil() {
    }

    /** Tints the drawable (mutated first, so others sharing its state keep their colour) with the colour. */
    public static void setColorIntToDrawable(int color, Drawable drawable) {
        if (drawable != null) drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    /** The same with a colour resource of the running application. */
    public static void setColorResToDrawable(int colorRes, Drawable drawable) {
        setColorIntToDrawable(ContextCompat.getColor(ActivityThread.currentApplication(), colorRes), drawable);
    }
}
