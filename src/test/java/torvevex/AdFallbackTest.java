package torvevex;

import static org.junit.Assert.*;

import java.util.Timer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdFallbackTest {

    static Phone phone;

    @BeforeClass
    public static void start() {
        // an ad that comes without an image
        phone = new Phone(null, "http://ads.example/no-image");
    }

    @AfterClass
    public static void stop() {
        phone.stop();
    }

    @Test
    public void anAdWithoutImageMovesOnAndTheTimeoutMovesOnAtTheStartAndStopsAtTheExit() {
        phone.waitForScreen(MenuCanvas.class);

        // a WrapperAd still waiting for its ad: 29 ticks wait, the 30th moves on
        WrapperAd waiting = phone.midlet.wrapperAd;
        phone.midlet.display.setCurrent(waiting);
        phone.waitForScreen(WrapperAd.class);
        waiting.addImg = null;
        waiting.count = 0;
        waiting.Wrappertimer = new Timer(true);
        waiting.isOnStart = true;
        WrapperAnimation tick = new WrapperAnimation(waiting);
        for (int i = 0; i < 29; i++) {
            tick.run();
        }
        phone.settle();
        assertSame(waiting, phone.current());
        tick.run();
        phone.waitForScreen(MenuCanvas.class);

        // an answer that comes after the timeout changes nothing
        GameCanvas game = phone.midlet.gameCanvas;
        waiting.adsReceivedError(1);
        phone.settle();
        phone.key(-5);
        phone.waitForScreen(GameCanvas.class);
        assertSame(game, phone.current());

        phone.midlet.display.setCurrent(waiting);
        phone.waitForScreen(WrapperAd.class);
        waiting.count = 0;
        waiting.Wrappertimer = new Timer(true);
        waiting.isOnStart = false;
        for (int i = 0; i < 29; i++) {
            tick.run();
        }
        assertFalse(phone.ended());
        // on a thread of its own, as on its timer: the repaint after the stop never returns
        Thread last = new Thread(tick);
        last.setDaemon(true);
        last.start();
        Phone.waitUntil("MIDlet ended", phone::ended);
    }
}
