/*
 * The MIDlet. The first start shows the start ad; the ad screen then moves on to the loading
 * screen, which builds the game canvas and hands over to the menu.
 */
package torvevex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TorveVex extends MIDlet {

    Display display;
    WrapperAd wrapperAd;
    MenuCanvas menuCanvas;
    GameCanvas gameCanvas;

    protected void startApp() {
        // a resume after pauseApp finds the screens as they were
        if (wrapperAd == null) {
            display = Display.getDisplay(this);
            wrapperAd = new WrapperAd(this);
            display.setCurrent(wrapperAd);
            wrapperAd.AdsForm(true);
        }
    }

    /**
     * Starts the game proper: the loading screen
     */
    public void startMainApp() {
        display.setCurrent(new LoadingCanvas(this));
    }

    public void StartMenuScreen() {
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
        }
        display.setCurrent(menuCanvas);
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
