/*
 * Stand-in for the ad library's request class: no ad server can be reached, so it serves the ad
 * that the system properties name, if any. ads.image names an image resource and ads.url the
 * ad's link; with either set the callback gets adsReceived({Image or null, URL}), with neither
 * set, or an image that can't be loaded, adsReceivedError. It always answers, in a new thread.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

    /** Error code: no ad to serve. */
    public static final int NO_AD = 1;
    /** Error code: the ad's image could not be loaded. */
    public static final int BAD_IMAGE = 2;

    AddsResponce response;

    public GetAddsData(MIDlet midlet, String id, int width, int height, AddsResponce response,
            String type, String flag) {
        this.response = response;
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        String imagePath = System.getProperty("ads.image");
        String url = System.getProperty("ads.url");
        if (imagePath == null && url == null) {
            response.adsReceivedError(NO_AD);
            return;
        }
        Vector ad = new Vector();
        try {
            ad.addElement(imagePath == null ? null : Image.createImage(imagePath));
        } catch (Exception e) {
            response.adsReceivedError(BAD_IMAGE);
            return;
        }
        ad.addElement(url);
        response.adsReceived(ad);
    }
}
