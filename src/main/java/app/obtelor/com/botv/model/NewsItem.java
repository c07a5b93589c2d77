/*
 * Gson model for a news entry, with each JSON key mapped to a String field. There are no defaults,
 * so a key missing from the JSON leaves its getter returning null. ViewState keeps a list of
 * these.
 */
package app.obtelor.com.botv.model;

import com.google.gson.annotations.SerializedName;

public final class NewsItem {
    @SerializedName("NewsID")
    private String newsId;

    @SerializedName("Title")
    private String title;

    @SerializedName("URL")
    private String url;

    @SerializedName("Language")
    private String language;

    @SerializedName("Year")
    private String year;

    @SerializedName("Time")
    private String time;

    public final String getNewsId() {
        return this.newsId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getYear() {
        return this.year;
    }

    public final String getTime() {
        return this.time;
    }

}
