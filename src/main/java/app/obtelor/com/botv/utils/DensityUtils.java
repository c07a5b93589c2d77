package app.obtelor.com.botv.utils;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 54 dp on a 2.0 density screen gives 108 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
