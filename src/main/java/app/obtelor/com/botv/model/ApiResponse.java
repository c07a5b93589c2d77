/*
 * Gson envelope for API replies, holding a status code, a message, paging info and a typed data
 * payload.
 */
package app.obtelor.com.botv.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Api response wrapper class
 *
 * @param <T> type of the data field
 */
public final class ApiResponse<T> {
    /**
     * The -1 and empty-message defaults remain when a reply omits these keys, because the no-arg
     * constructor runs the field initializers before Gson fills fields.
     */
    @SerializedName("status")
    private int status=-1;

    @SerializedName("statusmessage")
    private String statusMessage="";

    @SerializedName("phantrang")
    public PageInfo paging;

    @SerializedName("data")
    private T data;


    /**
     * Throws when the reply had no phantrang object, so callers should only ask for paging on
     * paged replies.
     */
    public final PageInfo getPaging() {
        PageInfo pageInfo = this.paging;
        if (pageInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paging");
        }
        return pageInfo;
    }

    public final T getData() {
        return data;
    }

    public ApiResponse() {
    }
}
