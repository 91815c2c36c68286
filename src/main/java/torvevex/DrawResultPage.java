/*
 * The page that follows game over: the final score, then Play Again and Menu, chosen by touch.
 */
package torvevex;

import javax.microedition.lcdui.Graphics;

public class DrawResultPage {

    String[] menuItems = {"Play Again", "Menu"};
    GameCanvas gc;
    TorveVex aMidlet;

    public DrawResultPage(GameCanvas gameCanvas, TorveVex midlet) {
        gc = gameCanvas;
        aMidlet = midlet;
    }

    /**
     * Top of a line of the page: 0 the score, 1 Play Again, 2 Menu
     */
    int lineTop(int line) {
        return gc.getHeight() / 3 + line * 2 * GameCanvas.ScreenFont.getHeight();
    }

    public void drawResultPage(Graphics g) {
        g.setFont(GameCanvas.ScreenFont);
        g.setColor(255, 255, 255);
        g.drawString("SCORE :" + (int) GameCanvas.score, gc.getWidth() / 2, lineTop(0), Graphics.HCENTER | Graphics.TOP);
        for (int i = 0; i < menuItems.length; i++) {
            g.drawString(menuItems[i], gc.getWidth() / 2, lineTop(i + 1), Graphics.HCENTER | Graphics.TOP);
        }
    }

    public void pointerReleased(int x, int y) {
        if (y >= lineTop(1) && y < lineTop(1) + GameCanvas.ScreenFont.getHeight()) {
            gc.setInitials();
        } else if (y >= lineTop(2) && y < lineTop(2) + GameCanvas.ScreenFont.getHeight()) {
            aMidlet.StartMenuScreen();
        }
    }
}
