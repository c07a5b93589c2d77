/*
 * Gson model holding a single Point string, which defaults to "" when the key is missing.
 */
package app.obtelor.com.botv.model;

import com.google.gson.annotations.SerializedName;

public final class PointItem {

    @SerializedName("Point")
    private String point = "";

    public final String getPoint() {
        return this.point;
    }

    public PointItem() {
    }
}
