/*
 * Values shared across the game: the canvas size that GameCanvas measures and the ad id.
 */
package torvevex;

public class Constants {

    /**
     * Set by GameCanvas from its full-screen size
     */
    public static int CANVAS_WIDTH;
    public static int CANVAS_HEIGHT;
    /**
     * The id the ad requests carry
     */
    public static final String MLID = "torvevex";
}
