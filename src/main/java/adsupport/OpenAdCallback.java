/*
 * Completion hook that OpenAdHelper calls when the splash app-open ad step ends.
 */
package adsupport;

public interface OpenAdCallback {
    void onFinished();
}
