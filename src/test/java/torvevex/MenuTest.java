/*
 * Checks the start with no ad served: the menu appears, its keys and taps reach Play and Exit, and
 * the banners show the game's own image. Also checks that LoadingCanvas.scaleImage resizes a 2x2
 * image with mixed alpha.
 */
package torvevex;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    static Phone phone;

    @BeforeClass
    public static void start() {
        phone = new Phone(null, null);
    }

    @AfterClass
    public static void stop() {
        phone.stop();
    }

    @Test
    public void withoutAdTheStartLeadsToTheMenuWhoseKeysAndTouchPlayAndExit() {
        phone.waitForScreen(MenuCanvas.class);
        // the answer ended the ad screen's timeout, so it won't move on a second time
        assertNull(phone.midlet.wrapperAd.Wrappertimer);
        MenuCanvas menu = phone.midlet.menuCanvas;
        // Down then Up moves the highlight from 0 to 1 and back.
        phone.key(-2);
        assertEquals(1, menu.selectedMenu);
        phone.key(-1);
        assertEquals(0, menu.selectedMenu);
        phone.key(-5);
        phone.waitForScreen(GameCanvas.class);
        int banner = 0x5A5A5A; // the colour of res/add.png, the banners' fallback
        // The top and bottom banners, each read 25 pixels in from its edge.
        assertEquals(banner, phone.pixel(120, 25));
        assertEquals(banner, phone.pixel(120, Phone.HEIGHT - 25));

        phone.key(-7);
        phone.waitForScreen(MenuCanvas.class);
        phone.tap(120, menu.itemTop(0) + 2);
        phone.waitForScreen(GameCanvas.class);
        phone.key(-7);
        phone.waitForScreen(MenuCanvas.class);
        // Exit goes to the exit ad screen, which with no ad ends the MIDlet.
        phone.tap(120, menu.itemTop(1) + 2);
        Phone.waitUntil("MIDlet ended", phone::ended);
    }

    @Test
    public void scaleImageGivesExactlyTheSizeAskedForAndKeepsTransparency() {
        int[] pixels = {0x00000000, 0xFFFF0000, 0xFF00FF00, 0x800000FF};
        Image scaled = LoadingCanvas.scaleImage(Image.createRGBImage(pixels, 2, 2, true), 5, 3);
        assertEquals(5, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        int[] out = new int[15];
        scaled.getRGB(out, 0, 5, 0, 0, 5, 3);
        // Scaling 2x2 to 5x3: out[4] (x 4, y 0) samples source x 4*2/5=1, y 0, the red pixel;
        // out[10] (x 0, y 2) samples y 2*2/3=1, the green pixel; out[14] samples (1,1), whose
        // alpha is 0x80.
        assertEquals(0, out[0] >>> 24);
        assertEquals(0xFFFF0000, out[4]);
        assertEquals(0xFF00FF00, out[10]);
        assertEquals(0x80, out[14] >>> 24);
    }
}
