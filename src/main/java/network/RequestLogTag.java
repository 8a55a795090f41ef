/*
 * Defines one constant string, a log tag for service requests.
 */
package network;

public final class RequestLogTag {
    public static final String TAG = "ServiceRequest";
}
