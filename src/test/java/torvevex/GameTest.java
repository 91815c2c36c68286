/*
 * Plays the game through Phone on one emulated MIDlet that all the tests in the class share, and
 * starts a new game from the menu before each test. Tests set GameCanvas fields directly to get
 * cases the game won't produce on demand: they clear beginGame to freeze the ghost, move ghostY on
 * or off the beam's line, call hit, or set life low. Checks read pixels from a full repaint
 * against the art's colours, or poll fields with waitUntil, because GameAnimation's timer changes
 * state on its own schedule.
 */
package torvevex;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class GameTest {

    // the placeholder art's colours
    static final int READY = 0x14A014;
    static final int PAUSE = 0x1414A0;
    static final int GHOST = 0xDCDCFF;
    static final int BACKGROUND_1 = 0x141446;
    static final int BACKGROUND_2 = 0x144614;
    // the up and down buttons, left of the back button's column
    static final int UP_X = 180;
    static final int DOWN_X = 220;
    static final int BUTTONS_Y = 330;

    /**
     * Static because start launches the MIDlet once per class, and every test reuses it.
     */
    static Phone phone;
    GameCanvas game;

    @BeforeClass
    public static void start() {
        // No ad image or URL is set, so the ad request answers with an error and the banners show
        // the game's own image.
        phone = new Phone(null, null);
    }

    @AfterClass
    public static void stop() {
        phone.stop();
    }

    /** Each test plays a new game, started from the menu */
    @Before
    public void play() {
        // A test that ends inside the game leaves it current; -7 is the key that takes the game
        // back to the menu.
        if (phone.current() instanceof GameCanvas) {
            phone.key(-7);
        }
        phone.waitForScreen(MenuCanvas.class);
        // Two pixels into Play's line, inside the band MenuCanvas.pointerPressed checks: from
        // itemTop(0) to one font height below it.
        phone.tap(120, phone.midlet.menuCanvas.itemTop(0) + 2);
        phone.waitForScreen(GameCanvas.class);
        game = phone.midlet.gameCanvas;
    }

    void waitForReadyToEnd() {
        Phone.sleep(1700);
        assertFalse(game.boolready);
    }

    /**
     * Waits for the result page, then for the threads that game over started on each paint to
     * run out, as they would send a new game straight to the result page
     */
    void waitForResultPage() {
        Phone.waitUntil("result page", () -> game.CurrentScreen == game.RScreen);
        Phone.sleep(1200);
    }

    /** Holds the select key long enough for the beam to be painted */
    void shoot() {
        // Press and release go straight to the display rather than through key, so the key stays
        // held across the 250 ms sleep; settle after each lets the event thread handle it first.
        phone.display.keyPressed(-5);
        phone.settle();
        Phone.sleep(250);
        phone.display.keyReleased(-5);
        phone.settle();
    }

    int offset1() throws Exception {
        // offset1 is private, so it is read by reflection; it is the value Up raises and Down
        // lowers.
        Field offset = GameCanvas.class.getDeclaredField("offset1");
        offset.setAccessible(true);
        return offset.getInt(game);
    }

    @Test
    public void readyComesFirstThenTheGhostsAnimateAndComeBackAtANewHeight() {
        assertTrue(game.boolready);
        assertEquals(READY, phone.pixel(120, 150));
        waitForReadyToEnd();
        assertTrue(GameCanvas.beginGame);
        assertNotEquals(READY, phone.pixel(120, 150));
        // one of the Enemy ghosts, left of the animated one
        assertEquals(GHOST, phone.pixel(12, 220));
        int frame = game.spriteGhost.getFrame();
        // The frame is captured once, and the lambda compares against this copy until the timer's
        // nextFrame changes it.
        Phone.waitUntil("ghost animates", () -> game.spriteGhost.getFrame() != frame);
        // as after a hit: the ghost is gone and scoring is off until the timer brings it back
        game.boolforghost = false;
        game.boolforscore = false;
        // At -1 the wait can see the timer's next placeGhost, which should set ghostY to zero or
        // more; at 100 ms a tick, the 30-tick cycle takes at most about 3 s, within waitUntil's 10
        // s.
        game.ghostY = -1;
        Phone.waitUntil("ghost back", () -> game.boolforghost && game.boolforscore && game.ghostY >= 0);
    }

    @Test
    public void heldKeysAndTheButtonsMoveTheBeamAndThePlayer() throws Exception {
        waitForReadyToEnd();
        // Holding Up for 2 s should raise offset1 and lower frameIndex; Down reverses both.
        int frame = game.frameIndex;
        phone.display.keyPressed(-1);
        Phone.sleep(2000);
        phone.display.keyReleased(-1);
        phone.settle();
        int up = offset1();
        assertTrue(up > 0);
        assertTrue(game.frameIndex < frame);
        // Each button tap moves offset1 by exactly 5, so Up then Down returns it to the value it
        // had after the key.
        phone.tap(UP_X, BUTTONS_Y);
        assertEquals(up + 5, offset1());
        phone.tap(DOWN_X, BUTTONS_Y);
        assertEquals(up, offset1());
        frame = game.frameIndex;
        phone.display.keyPressed(-2);
        Phone.sleep(2000);
        phone.display.keyReleased(-2);
        phone.settle();
        assertTrue(offset1() < up);
        assertTrue(game.frameIndex > frame);
    }

    @Test
    public void aReflectedBeamOnTheGhostHitsAndAnythingElseMisses() {
        waitForReadyToEnd();
        GameCanvas.beginGame = false; // paused: the ghost holds still
        int life = game.life;
        // Far off any beam line, so the shot misses; a miss costs 20 life and adds no score.
        game.ghostY = -1000;
        shoot();
        assertEquals(life - 20, game.life);
        assertEquals(0, (int) GameCanvas.score);

        // the ghost on the reflected beam's line
        game.ghostY = 180;
        // Only pressed: the hit already counts on the press, which scores 10, sets boolforypii and
        // removes the ghost.
        phone.display.keyPressed(-5);
        phone.settle();
        assertEquals(10, (int) GameCanvas.score);
        assertTrue(game.boolforypii);
        assertFalse(game.boolforghost);
        phone.display.keyReleased(-5);
        phone.settle();

        // aimed above the mirror there is no reflection, so the ghost on the beam's line is missed
        for (int i = 0; i < 16; i++) {
            // Sixteen taps of 5 raise offset1 by 80.
            phone.tap(UP_X, BUTTONS_Y);
        }
        // The hit switched scoring off; it is switched back on so that a wrong hit here would show
        // in the score.
        game.boolforscore = true;
        shoot();
        game.ghostY = 30;
        shoot();
        // Two more misses of 20 each, so 60 below the start.
        assertEquals(life - 60, game.life);
        assertEquals(10, (int) GameCanvas.score);
    }

    @Test
    public void levelsChangeAtTheirScoresAndTheGameEndsAfterLevelSix() {
        waitForReadyToEnd();
        GameCanvas.beginGame = false;
        assertEquals(BACKGROUND_1, phone.pixel(80, 290));
        // With beginGame off the mirror holds still: recty is unchanged after 300 ms.
        int mirror = game.recty;
        Phone.sleep(300);
        assertEquals(mirror, game.recty);
        int[] levelUps = {30, 80, 150, 200, 300};
        int level = 1;
        // Each hit adds 10, so the loop covers scores 10 to 390. The level steps at each listed
        // score, so at 30 it becomes 2 and at 300 it becomes 6; once level is 6 the length check
        // stops further lookups.
        for (int score = 10; score < 400; score += 10) {
            game.boolforscore = true;
            game.hit();
            // boolforlevel clearing is taken as the sign that the hit has been painted.
            Phone.waitUntil("hit painted", () -> !game.boolforlevel);
            if (level <= levelUps.length && score == levelUps[level - 1]) {
                level++;
            }
            assertEquals("level at " + score, level, game.level);
            assertFalse(game.gameover);
            // Reaching level 2 changes the background, and the mirror starts moving even though
            // the game is paused.
            if (level == 2 && score == 30) {
                assertEquals(BACKGROUND_2, phone.pixel(80, 290));
                Phone.waitUntil("mirror moves", () -> game.recty != mirror);
            }
        }
        // The 40th hit brings the score to 400, and the game ends.
        game.boolforscore = true;
        game.hit();
        Phone.waitUntil("game over", () -> game.gameover);
        waitForResultPage();
    }

    @Test
    public void anEmptyLifeBarEndsTheGameAndTheResultPageOffersPlayAgainAndMenu() {
        waitForReadyToEnd();
        GameCanvas.beginGame = false;
        game.ghostY = -1000;
        // Seven misses leave the game running, and the eighth ends it.
        for (int i = 0; i < 7; i++) {
            shoot();
        }
        assertFalse(game.gameover);
        shoot();
        assertTrue(game.gameover);
        waitForResultPage();
        // The score line is not a button, so a tap there leaves the result page up.
        phone.tap(120, game.drawResult.lineTop(0) + 2);
        assertEquals(game.RScreen, game.CurrentScreen);
        // Play Again restarts on the game screen with the ready image showing and gameover
        // cleared.
        phone.tap(120, game.drawResult.lineTop(1) + 2);
        assertEquals(game.GScreen, game.CurrentScreen);
        assertTrue(game.boolready);
        assertFalse(game.gameover);

        waitForReadyToEnd();
        GameCanvas.beginGame = false;
        game.ghostY = -1000;
        // One miss of 20 empties the bar.
        game.life = 20;
        shoot();
        waitForResultPage();
        phone.tap(120, game.drawResult.lineTop(2) + 2);
        phone.waitForScreen(MenuCanvas.class);
    }

    @Test
    public void bannersPauseAndOpenTheirUrlAndTheBackButtonAndSoftKeyGoToTheMenu() {
        waitForReadyToEnd();
        // a level image left from an earlier game would hide the pause image
        Phone.waitUntil("no level image", () -> !game.levelBool);
        // This point lies on the top banner, where MenuTest reads the banner's colour; the tap
        // pauses the game and asks the platform to open the banner's URL.
        phone.tap(120, 25);
        assertFalse(GameCanvas.beginGame);
        assertEquals(PAUSE, phone.pixel(120, 150));
        Phone.waitUntil("URL requested", () -> Phone.requestedUrls.contains(MenuCanvas.addURL));
        // A tap in the middle of the screen resumes the game.
        phone.tap(120, 200);
        assertTrue(GameCanvas.beginGame);
        // The back button, drawn in the bottom-right corner.
        phone.tap(Phone.WIDTH - 5, Phone.HEIGHT - 5);
        phone.waitForScreen(MenuCanvas.class);
        // A new game then checks that -7 also goes to the menu.
        play();
        phone.key(-7);
        phone.waitForScreen(MenuCanvas.class);
    }

    @Test
    public void resizingTheScreenShowsTheOrientationMessage() {
        DeviceDisplayImpl screen = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
        // Swapping width and height turns the screen to landscape, and sizeChanged tells the
        // canvas.
        screen.setDisplayRectangle(new Rectangle(0, 0, Phone.HEIGHT, Phone.WIDTH));
        phone.display.sizeChanged();
        phone.settle();
        // The orientation message fills the screen in this colour and pauses the game; restoring
        // portrait removes it.
        assertEquals(0x191919, phone.pixel(5, 5));
        assertFalse(GameCanvas.beginGame);
        screen.setDisplayRectangle(new Rectangle(0, 0, Phone.WIDTH, Phone.HEIGHT));
        phone.display.sizeChanged();
        phone.settle();
        assertNotEquals(0x191919, phone.pixel(5, 5));
    }
}
