/*
 * Starts with an ad served, its image from res/add.png and its link URL, and walks the start ad's
 * Click and Skip, then the exit ad's Click and Exit.
 */
package torvevex;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StartWithAdTest {

    static final String URL = "http://ads.example/torvevex";
    static Phone phone;

    @BeforeClass
    public static void start() {
        phone = new Phone("/res/add.png", URL);
    }

    @AfterClass
    public static void stop() {
        phone.stop();
    }

    @Test
    public void theAdOffersClickAndSkipAtTheStartAndClickAndExitAtTheEnd() {
        // Polls until the commands are exactly Click then Skip, in that order.
        Phone.waitUntil("start ad offers Click and Skip",
                () -> phone.commands().equals(Arrays.asList("Click", "Skip")));
        assertSame(phone.midlet.wrapperAd, phone.current());
        assertNotNull(phone.midlet.wrapperAd.addImg);
        phone.command("Click");
        // Phone records the URL from the emulator's message when Click asks the platform to open
        // it.
        Phone.waitUntil("URL requested", () -> Phone.requestedUrls.contains(URL));
        phone.command("Skip");
        phone.waitForScreen(MenuCanvas.class);
        // the game's banners are the served ad
        assertNotSame(GameCanvas.tempImg, MenuCanvas.addImg);
        assertEquals(URL, MenuCanvas.addURL);

        // Down then Select chooses Exit, which shows the ad screen again.
        phone.key(-2);
        phone.key(-5);
        phone.waitForScreen(WrapperAd.class);
        Phone.waitUntil("exit ad offers Exit", () -> phone.commands().contains("Exit"));
        assertEquals(Arrays.asList("Click", "Exit"), phone.commands());
        phone.command("Exit");
        Phone.waitUntil("MIDlet ended", phone::ended);
    }
}
