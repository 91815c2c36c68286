/*
 * Runs every 500 ms for a WrapperAd, raising its tick count and repainting it. On the 30th tick,
 * about 15 seconds in, it gives up on the ad and moves the MIDlet on.
 */
package torvevex;

import java.util.TimerTask;

/**
 * Timer task that animates the loading text and gives up on the ad after a timeout
 */
class WrapperAnimation extends TimerTask {

    WrapperAd wrapperAd;

    public WrapperAnimation(WrapperAd wrapperAd) {
        this.wrapperAd = wrapperAd;
    }

    public void run() {
        synchronized (wrapperAd) {
            wrapperAd.count++;
            // An answer that came first has ended the timer.
            if (wrapperAd.count >= 30 && wrapperAd.Wrappertimer != null) {
                if ( wrapperAd.isOnStart ) {
                    wrapperAd.aMidlet.startMainApp();
                } else {
                    wrapperAd.aMidlet.midpStop();
                }
                wrapperAd.endTimer();
            }
        }
        wrapperAd.repaint();
        wrapperAd.serviceRepaints();
    }
}
