/*
 * Shown while the game's images load. A thread builds the game canvas, loads its images and asks
 * for its banner ads, then hands over to the menu once the banners have answered.
 */
package torvevex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.GetAddsData;

public class LoadingCanvas extends Canvas implements Runnable {

    /**
     * The back button that GameCanvas draws bottom-right
     */
    public static Image back;
    TorveVex aMidlet;

    public LoadingCanvas(TorveVex midlet) {
        aMidlet = midlet;
        new Thread(this).start();
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.setFont(GameCanvas.ScreenFont);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    public void run() {
        try {
            back = Image.createImage("/res/item/control/back.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        MenuCanvas.addImg = null;
        GameCanvas game = new GameCanvas(aMidlet);
        game.loadImage();
        // the banners answer into the game canvas, with its tempImg as the fallback
        new GetAddsData(aMidlet, Constants.MLID, game.getWidth(), 50, game, "other", "true").getAdsBannerInThread();
        while (MenuCanvas.addImg == null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        aMidlet.gameCanvas = game;
        aMidlet.StartMenuScreen();
    }

    /**
     * Resamples an image to exactly w by h pixels, keeping its transparency
     */
    public static Image scaleImage(Image src, int w, int h) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcPixels = new int[srcW * srcH];
        src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = srcPixels[(y * srcH / h) * srcW + x * srcW / w];
            }
        }
        return Image.createRGBImage(pixels, w, h, true);
    }
}
