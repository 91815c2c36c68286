/*
 * The start menu: Play and Exit, chosen with Up/Down and Select or by touch. It also holds the
 * banner ads that the game canvas draws.
 */
package torvevex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {

    /**
     * Banner ads: addImg/addURL at the bottom of the game screen, addImg1/addURL1 at the top
     */
    public static Image addImg;
    public static String addURL;
    public static Image addImg1;
    public static String addURL1;
    String[] menuItems = {"Play", "Exit"};
    int selectedMenu = 0;
    TorveVex aMidlet;

    public MenuCanvas(TorveVex midlet) {
        setFullScreenMode(true);
        aMidlet = midlet;
    }

    /**
     * Top of a menu item's line
     */
    int itemTop(int item) {
        return getHeight() / 3 + item * 2 * GameCanvas.ScreenFont.getHeight();
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(GameCanvas.ScreenFont);
        for (int i = 0; i < menuItems.length; i++) {
            if (i == selectedMenu) {
                g.setColor(255, 255, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(menuItems[i], getWidth() / 2, itemTop(i), Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int key) {
        switch (key) {
            case -1: // up
                if (selectedMenu > 0) {
                    selectedMenu--;
                }
                break;
            case -2: // down
                if (selectedMenu < menuItems.length - 1) {
                    selectedMenu++;
                }
                break;
            case -5: // select
                select();
                break;
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < menuItems.length; i++) {
            if (y >= itemTop(i) && y < itemTop(i) + GameCanvas.ScreenFont.getHeight()) {
                selectedMenu = i;
                select();
            }
        }
        repaint();
    }

    void select() {
        if (selectedMenu == 0) {
            aMidlet.gameCanvas.setInitials();
            aMidlet.display.setCurrent(aMidlet.gameCanvas);
        } else {
            aMidlet.display.setCurrent(aMidlet.wrapperAd);
            aMidlet.wrapperAd.AdsForm(false);
        }
    }
}
