/*
 * Carries no data; a started BaseActivity reacts to it through handleUnauthorized.
 */
package app.obtelor.com.botv.event;

public class Error401Event {
}
