package app.obtelor.com.botv.utils;

/**
 * Web addresses used by the app. Each %s takes an id.
 */
public final class AppConstants {

    /**
     * Lower-case start of a user's QR link, before the QR id. The scanner strips it to get the id.
     */
    public static final String QR_PREFIX = "https://mobile-api.example/qr/";

    /**
     * A user's QR link: the text of the home QR code and the link that is copied.
     */
    public static final String QR_LINK_FORMAT = QR_PREFIX + "%s";

    /**
     * Web page opened for a scanned code.
     */
    public static final String URL_FORMAT = "https://mobile-api.example/scan/%s";

    /**
     * Registration page for a typed ID.
     */
    public static final String REGISTER_URL = "https://mobile-api.example/register/%s";

    private AppConstants() {
    }
}
