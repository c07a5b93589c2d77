/*
 * Mutable Gson model of a signed-in user, where every field is a String that stays null when its
 * key is absent. The getters and setters let code read the parsed values and change them
 * afterwards, for example replacing the access token. ViewState holds one instance.
 */
package app.obtelor.com.botv.model;

import com.google.gson.annotations.SerializedName;

public final class User {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("secretkey")
    private String secretKey;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("Address")
    private String address;

    @SerializedName("Email")
    private String email;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("QrID")
    private String qrId;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Unlike the int status in ApiResponse, this is a String; Gson reads a JSON number here as its
     * text.
     */
    @SerializedName("status")
    private String status;

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final String getSecretKey() {
        return secretKey;
    }

    public final void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getFullName() {
        return fullName;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getQrId() {
        return qrId;
    }

    public final void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gson uses this no-arg constructor to create the object, then sets the fields it finds.
     */
    public User() {
    }
}
