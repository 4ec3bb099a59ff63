/*
 * Checked exception whose message is the network name, a colon and the message, as in "admob: " +
 * message; the cause is kept.
 */
package tech.cytetec.ad_facade;

/**
 * Thrown when the ad class for a network cannot be found or built.
 */
public class AdCreationException extends Exception {

    public AdCreationException(String network, String message, Throwable cause) {
        super(network + ": " + message, cause);
    }
}
