/*
 * Gson model for one history row. Fields start as empty strings, so a missing key reads as ""; an
 * explicit JSON null still sets the field to null.
 */
package app.obtelor.com.botv.model;

import com.google.gson.annotations.SerializedName;

public final class HistoryItem {

    @SerializedName("Point")
    private String point = "";

    @SerializedName("DateCreate")
    private String dateCreate = "";

    @SerializedName("Video")
    private String video = "";

    @SerializedName("IP")
    private String ip = "";

    public final String getPoint() {
        return this.point;
    }

    public final String getDateCreate() {
        return this.dateCreate;
    }

    public final String getVideo() {
        return this.video;
    }

    public final String getIp() {
        return this.ip;
    }

    public HistoryItem() {
    }
}
