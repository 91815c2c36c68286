/*
 * Runs every 100 ms for a GameCanvas and repaints it. While the game runs it animates the ghost
 * and, every 30 ticks, brings it back at a new height and clears the hit and level flags. Once
 * the game-over delay has passed it switches the canvas to its result screen.
 */
package torvevex;

import java.util.TimerTask;

/**
 * Timer task that moves the game on
 */
class GameAnimation extends TimerTask {

    GameCanvas gc;

    public GameAnimation(GameCanvas gc) {
        this.gc = gc;
    }

    public void run() {
        if (GameCanvas.beginGame) {
            gc.spriteGhost.nextFrame();
            if (gc.counter++ % 30 == 0) {
                gc.placeGhost();
                gc.boolforghost = true;
                gc.boolforscore = true;
                gc.levelBool = false;
            }
        }
        if (gc.resultbool) {
            gc.CurrentScreen = gc.RScreen;
        }
        gc.mypaint();
    }
}
