/*
 * Mutable state holder. It keeps the current user, a news id, the news list, two float second
 * values, an index and a hasMore flag, each with a plain getter and setter. No setter here checks
 * how the values relate to each other; only setNewsId rejects null.
 */
package app.obtelor.com.botv.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ViewState {
    private User user;

    /**
     * Starts as "" and can never be null, because setNewsId throws on a null argument.
     */
    private String newsId = "";

    /**
     * Both second values start at 0f and are stored as given, without range checks.
     */
    private float previousSecond;

    private float currentSecond;

    private int index;

    /**
     * Null until setNews is called, and kept by reference, so callers must handle a null list.
     */
    private List<NewsItem> news;

    /**
     * Starts true so the first load is attempted; index starts at 0.
     */
    private boolean hasMore = true;

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final String getNewsId() {
        return this.newsId;
    }

    public final void setNewsId(String newsId) {
        Intrinsics.checkParameterIsNotNull(newsId, "<set-?>");
        this.newsId = newsId;
    }

    public final float getPreviousSecond() {
        return this.previousSecond;
    }

    public final void setPreviousSecond(float previousSecond) {
        this.previousSecond = previousSecond;
    }

    public final float getCurrentSecond() {
        return this.currentSecond;
    }

    public final void setCurrentSecond(float currentSecond) {
        this.currentSecond = currentSecond;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final List<NewsItem> getNews() {
        return this.news;
    }

    public final void setNews(List<NewsItem> news) {
        this.news = news;
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
