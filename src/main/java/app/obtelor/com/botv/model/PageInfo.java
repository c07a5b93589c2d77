/*
 * Paging metadata from a reply; keys absent from the JSON leave the ints at 0. It is returned by
 * ApiResponse.getPaging and passed to HistoryView.showHistory.
 */
package app.obtelor.com.botv.model;

import com.google.gson.annotations.SerializedName;

public final class PageInfo {
    @SerializedName("page_count")
    private int pageCount;

    @SerializedName("page_current")
    private int pageCurrent;

    public final int getPageCount() {
        return pageCount;
    }

    public final int getPageCurrent() {
        return pageCurrent;
    }

}
