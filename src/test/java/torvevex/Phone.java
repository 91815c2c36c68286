/*
 * Test helper: runs the MIDlet in MicroEmulator's headless mode, on a 240x400 touch screen, and
 * hands it keys, taps and commands through the emulator's display as a user's phone would.
 */
package torvevex;

import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

class Phone {

    static final int WIDTH = 240;
    static final int HEIGHT = 400;
    /** Every URL the MIDlet has handed to platformRequest */
    static final Vector<String> requestedUrls = new Vector<String>();

    static {
        Message.addListener((level, title, text, throwable) -> {
            String prefix = "the following URL: ";
            if (text != null && text.contains(prefix)) {
                requestedUrls.add(text.substring(text.indexOf(prefix) + prefix.length()));
            }
        });
    }

    final TorveVex midlet;
    final DisplayAccess display;

    /** Starts the MIDlet with the ad stand-in set to serve the given ad (null: none) */
    Phone(String adImage, String adUrl) {
        setProperty("ads.image", adImage);
        setProperty("ads.url", adUrl);
        Headless.main(new String[] {"--appclassloader", "system",
                "--resizableDevice", "" + WIDTH, "" + HEIGHT, TorveVex.class.getName()});
        midlet = (TorveVex) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    private static void setProperty(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    Displayable current() {
        return display.getCurrent();
    }

    /** Waits up to 10 s for the condition */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    void waitForScreen(Class<?> screen) {
        waitUntil(screen.getSimpleName() + " shown", () -> screen.isInstance(current()));
    }

    boolean ended() {
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** A key press and release, handled before this returns */
    void key(int code) {
        display.keyPressed(code);
        display.keyReleased(code);
        settle();
    }

    void tap(int x, int y) {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle();
    }

    /** Lets the display's event thread catch up with what was sent to it */
    void settle() {
        final boolean[] done = {false};
        display.getDisplay().callSerially(() -> done[0] = true);
        waitUntil("events handled", () -> done[0] || ended());
    }

    /** The labels of the commands the current screen offers */
    Vector<String> commands() {
        Vector<String> labels = new Vector<String>();
        if (display.getCurrentUI() == null) {
            return labels;
        }
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            labels.add(((CommandUI) ui).getCommand().getLabel());
        }
        return labels;
    }

    void command(String label) {
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) ui).getCommand();
            if (c.getLabel().equals(label)) {
                display.commandAction(c, current());
                return;
            }
        }
        fail("no command " + label + " in " + commands());
    }

    /** The colour (0xRRGGBB) at x, y when the current screen is painted */
    int pixel(int x, int y) {
        Image screen = Image.createImage(WIDTH, HEIGHT);
        display.paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Ends the MIDlet if a test left it running */
    void stop() {
        if (!ended()) {
            midlet.midpStop();
        }
    }
}
