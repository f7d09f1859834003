/*
 * Result of a billing call, pairing a numeric response code with a debug message.
 */
package app.billing;

public final class BillingStatus {
    // 0 = OK
    public final int responseCode;
    public final String debugMessage;

    public BillingStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
