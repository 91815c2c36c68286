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

    WrapperAd lc;

    public WrapperAnimation(WrapperAd lc) {
        this.lc = lc;
    }

    public void run() {
        synchronized (lc) {
            lc.count++;
            // An answer that came first has ended the timer.
            if (lc.count >= 30 && lc.Wrappertimer != null) {
                if ( lc.isOnStart ) {
                    lc.aMidlet.startMainApp();
                } else {
                    lc.aMidlet.midpStop();
                }
                lc.endTimer();
            }
        }
        lc.repaint();
        lc.serviceRepaints();
    }
}
