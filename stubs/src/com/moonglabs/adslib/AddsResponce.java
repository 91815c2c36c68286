/*
 * Stand-in for the ad library's callback interface (the library itself can't be had here).
 * An ad request answers through one of these two methods.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /**
     * @param vector element 0 the ad's Image (may be null), element 1 its URL String
     */
    void adsReceived(Vector vector);

    void adsReceivedError(int errorCode);
}
