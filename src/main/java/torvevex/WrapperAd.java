/*
 * Shows a full-screen banner ad on a canvas, either before the game starts or before it exits.
 * AdsForm starts a threaded ad request and a half-second timer, and the timer animates a loading
 * string until the ad library calls back with an image or an error, or the timeout passes. A
 * received image is drawn centred and gets Click plus either Skip or Exit. Every other outcome
 * moves the MIDlet on and cancels the timer: the main app starts on the start screen, and the
 * MIDlet stops otherwise.
 */
package torvevex;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * Main Wrapper class
 */
public class WrapperAd extends javax.microedition.lcdui.Canvas
        implements AddsResponce, CommandListener {
    /**
     * Static, so it holds the request object made by the last WrapperAd constructed, and that
     * request calls back to that instance.
     */
    public static GetAddsData getAds;
    Image addImg = null;
    Command Click, exit, Skip;
    String addURL;
    String[] loadingdata = {"Loading Data.", "Loading Data..", "Loading Data..."};
    /**
     * Positioning From Start
     */
    boolean isOnStart = true;
    /**
     * Main MIDlet
     */
    TorveVex aMidlet;
    /**
     * Screen Attributes
     */
    int ScreenW, ScreenH;
    Timer Wrappertimer;
    Font WrapperFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Timer ticks since the last AdsForm call; the count drives both the loading dots and the
     * timeout.
     */
    int count = 0;

    public void sizeChanged(int w, int h) {
        ScreenH = h;
        ScreenW = w;
    }

    /**
     * Constructor
     * @param appMidlet
     */
    public WrapperAd(TorveVex appMidlet) {

        aMidlet = appMidlet;
        ScreenW = getWidth();
        ScreenH = getHeight();
        // Passes this canvas as the callback, so results arrive in adsReceived or
        // adsReceivedError.
        getAds = new GetAddsData(aMidlet, Constants.MLID, ScreenW, ScreenH, this, "other", "true");
    }

    /**
     * AD Request Call
     * @param AdPosition true for the start screen, false otherwise
     */
    public void AdsForm(boolean AdPosition) {
        // Resetting count restarts both the dot cycle and the 30-tick timeout for each request.
        count = 0;
        addImg = null;
        ScreenW = getWidth();
        ScreenH = getHeight();
        isOnStart = AdPosition;
        // The timer starts first, so that an answer that comes at once can end it.
        startTimer();
        getAds.getAdsBannerInThread();
    }

    protected void paint(Graphics g) {
        // Both sides are fixed literals that differ, so the background is always black and the
        // text always white.
        if ("other".equals("ovi")) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setFont(WrapperFont);
        if ("other".equals("ovi")) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        if (addImg != null) {
            g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // count % 3 picks one, two or three dots; for example, count 4 gives index 1, which is
            // two dots.
            g.drawString(loadingdata[count % 3], ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public void startTimer() {
        // The guard keeps a second call from starting a duplicate timer while one is running.
        if (Wrappertimer == null) {
            Wrappertimer = new Timer();
            Wrappertimer.schedule(new WrapperAnimation(this), 500, 500);
        }
    }

    /**
     * Cancels and releases the timer
     */
    void endTimer() {
        if (Wrappertimer != null) {
            Wrappertimer.cancel();
            // Clearing the field lets startTimer create a new Timer on the next request.
            Wrappertimer = null;
        }
    }

    void ShowAd() {
        repaint();
        serviceRepaints();
        try {
            removeCommand(Click);
            removeCommand(Skip);
            removeCommand(exit);
        } catch (Exception e) {
        }
        Click = new Command("Click", Command.OK, 1);
        Skip = new Command("Skip", Command.CANCEL, 2);
        exit = new Command("Exit", Command.EXIT, 3);
        // On the start screen Skip continues into the game; elsewhere Exit stops the MIDlet.
        if (isOnStart) {
            addCommand(Click);
            addCommand(Skip);
        } else {
            addCommand(Click);
            addCommand(exit);
        }
        setCommandListener(this);
    }

    /**
     * call when Ad Received
     * @param vector
     */
    public synchronized void adsReceived(Vector vector) {
        // The timer runs while a request waits; an answer after the timeout is dropped.
        if (Wrappertimer == null) {
            return;
        }
        /*
         * you will get Vector With
         * ads[0]=Image
         * ads[1]=String (URl String)
         */
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);
        // A callback without an image is handled the same way as an error.
        if ( addImg !=  null) {
            ShowAd();
            endTimer();
        }else{
            if (isOnStart) {
                aMidlet.startMainApp();
            } else {
                aMidlet.midpStop();
            }
            endTimer();
            
        }
    }

    /**
     * Called when the ad request fails
     */
    public synchronized void adsReceivedError(int errorCode) {
        // The timer runs while a request waits; an answer after the timeout is dropped.
        if (Wrappertimer == null) {
            return;
        }
        if (isOnStart) {
            aMidlet.startMainApp();
        } else {
            aMidlet.midpStop();
        }
        endTimer();
    }

    /**
     * Command Calling
     */
    public void commandAction(Command c, Displayable d) {
        if ( c ==  Click) {
            try {
                aMidlet.platformRequest(addURL);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        if ( c ==  Skip) {
            aMidlet.startMainApp();
        }
        if ( c ==  exit) {
            aMidlet.midpStop();
        }
    }
}
