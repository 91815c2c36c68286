/*
 * Runs the in-game screen of a light-reflection game on a MIDP Canvas. The player in the centre
 * aims a beam with up and down; the beam bounces off a mirror on the right edge, and its
 * reflection must cross a ghost sprite on the left when select is pressed. Key and pointer
 * handlers mostly set flags or shift the aim offsets, and each paint reads those flags to draw,
 * move the mirror, apply held aim and change level. A Timer task and two short-lived threads drive
 * timing. setInitials must run before the first game paint, because it loads every image and sets
 * lifeSegment, which Draw_Port_life divides by.
 */
package torvevex;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import targethit.kalesh.Enemy;

/**
 * Also receives ad banners through the AddsResponce callbacks and stores them in MenuCanvas
 * statics, which the top and bottom banner strips draw.
 */
public class GameCanvas extends Canvas implements AddsResponce {

    public static Font ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static boolean beginGame = false;
    Timer GameTimer;
    public static boolean goUp = false;
    public static boolean goDown = false;
    public static boolean goHit = false;
    public static Image bg1;
    public static Image bg2;
    public static Image bg3;
    public static Image bg4;
    public static Image bg5;
    public static Image bg6;
    public static Image imgPlayer;
    public static Image image3;
    public static Image tempImg;
    public static Image enemyImg;
    public static Image mirrorImg;
    public static Image imgUp;
    public static Image imgDown;
    public static Image imgOk;
    public static Image imgYpii;
    public static Image imgLevel;
    int counter = 0;
    /**
     * GScreen and RScreen are the two values CurrentScreen takes; paint picks the game section or
     * the result page by comparing against them.
     */
    int GScreen = 1;
    int RScreen = 2;
    int noofenemy;
    int MaxMenuItem = 1;
    int level;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    public Sprite spritePlayer;
    public Sprite spriteGhost;
    public Sprite spriteYellow;
    boolean boolforup;
    boolean resultbool;
    boolean boolfordown;
    boolean boolforlight;
    boolean boolready;
    boolean boolforghost;
    boolean boolforlevel;
    boolean bDownDirection;
    boolean reflection;
    boolean levelBool;
    boolean boolforYpiii;
    /**
     * offset1 is how far the beam tip has been raised above mid-screen, in pixels; offset2 is
     * always twice offset1 after up or down, so the reflected beam on the left moves twice as fast
     * as the incident one.
     */
    private int offset1;
    private int offset2;
    /**
     * step is the pixels added to or removed from offset1 per up() or down() call; LightWidth is
     * the vertical thickness of the beam at its far end.
     */
    private int step;
    private int LightWidth;
    int rectx;
    int recty;
    int rectwidth;
    int rectheight;
    /**
     * The game section is shown first; nothing in this class switches to RScreen, although paint
     * handles both values.
     */
    int CurrentScreen = GScreen;
    int HighScore, CurrentScore, tempScreenW = 0, tempScreenH = 0;
    int enemyx;
    int enemyy;
    TorveVex AppMidlet;
    int selectedMenu = 1;
    DrawResultPage drawResult;
    public static double score = 0;
    public static double MAXscore = 0;
    public boolean boolforscore = true;
    public boolean MirrorUP;
    /**
     * Shifts both ad strips 15 px toward the screen edges on screens 320 px tall or less. Every
     * layout that uses the 50 px banner band adds or subtracts it, so it must stay in step across
     * drawing and hit tests.
     */
    public static int AdsHeightDisplacement = 0;
    private int ScreenH;
    private int ScreenW;
    int MaxCol_man1_ = 8;
    int MaxRow_man1_ = 1;
    /**
     * life and MaxLife are bar widths in pixels, not counts. Example with ScreenW 240: both start
     * at 160, lifeSegment is 32, and each miss removes 20, so the eighth miss reaches 0 and ends
     * the game.
     */
    int life, MaxLife, lifeSegment;
    int aimSteps = 0;
    public int constant = 0;
    /**
     * Entry 0 enables the top ad slot and entry 1 the bottom one; selectedMenuMinMaxValue reads
     * them to widen the selectable range.
     */
    public static boolean[] isAsdOn = {true, true};
    int frameIndex;
    int ghostY, topBand;
    boolean screen_size = true;
    public boolean gameover;
    private Image imgGameOver;
    Enemy[] objectGhost;
    Enemy enemy;
    public boolean enemybool, boolforypii;
    private Image imgReady;
    private Image imgPause;
    private Image imgmirror;
    private Image imgPlatform;
    private Image actorYellow;
    /**
     * Ping-pong order over the 8 coin frames, 0 up to 7 and back down to 1, so looping the 14
     * entries never repeats an end frame twice in a row.
     */
    int[] frameSequence = {0, 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1};

    /**
     * Caches the canvas size once in full-screen mode; sizeChanged later compares against these
     * stored values to detect rotation.
     */
    public GameCanvas(TorveVex midlet) {
        setFullScreenMode(true);
        ScreenH = getHeight();
        ScreenW = getWidth();
        Constants.CANVAS_WIDTH = ScreenW;
        Constants.CANVAS_HEIGHT = ScreenH;

        //--------------displacement according devices
        if (ScreenH <= 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }

        // shorter side is taken as width, longer side as height
        if (ScreenW < ScreenH) {
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;
        }

        AppMidlet = midlet;
        drawResult = new DrawResultPage(this, midlet);
        // The five Enemy objects must exist before setInitials, because loadGhost hands each one
        // the coin image.
        objectGhost = new Enemy[5];
        for (int i = 0; i < objectGhost.length; i++) {
            objectGhost[i] = new Enemy();
        }
        screen_size = true;
        selectedMenuMinMaxValue();
    }

    protected void sizeChanged(int w, int h) {
        // Any size other than the one seen at construction sets screen_size to false, which makes
        // paint show the orientation message and blocks pointer input.
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    /**
     * Resets one play session. The order matters: loadImage needs tempScreenW and the Enemy array,
     * and life and lifeSegment are set afterwards.
     */
    public void setInitials() {
        selectedMenu = 1;
        beginGame = true;
        gameover = false;
        boolready = true;
        resultbool = false;
        enemyx = 10;

        CurrentScreen = GScreen;
        frameIndex = 2;

        offset1 = 0;
        offset2 = offset1;
        score = 0;
        rectx = 5;
        // The mirror starts a third of the way down, 5 px in from the right edge. Its height
        // matches the mirror image scaled in loadImage.
        recty = ScreenH / 3;
        MAXscore = 0;
        level = 1;
        step = 5;
        topBand = ScreenH / 6;

        MirrorUP = true;
        boolforlight = false;
        rectheight = (int) (0.38125 * tempScreenH);
        rectwidth = ScreenW / 8;
        LightWidth = 10;

        loadImage();
        Level1();
        // Only schedules the animation task if none exists yet, so calling setInitials again does
        // not add a second timer.
        startTimer();
        // Shows the ready banner for about 1.5 s before beginGame is set by the helper thread.
        showReady();
        // The bar is two thirds of the screen width, split into five equal parts for the divider
        // marks.
        life = (2 * ScreenW / 3);
        MaxLife = 2 * ScreenW / 3;
        lifeSegment = life / 5;

        for (int i = 0; i < objectGhost.length; i++) {
            objectGhost[i].setInitials();
        }
    }

    /**
     * Level1 alone places the enemy anchor: enemyx is a sixteenth of the width, and enemyy an
     * eighth of the height. drawEnemy tests enemyy only to decide whether to draw.
     */
    public void Level1() {
        boolforlevel = false;
        enemyx = (ScreenW / 16);
        enemyy = (ScreenH / 8);

        boolforghost = true;
        level = 1;
    }

    /**
     * Each LevelN method clears boolforlevel, so changeLevel runs once per threshold. It also sets
     * boolforscore back to true, so select can score again after hit cleared it.
     */
    public void Level2() {
        boolforlevel = false;
        boolforghost = true;

        boolforscore = true;

        level = 2;
    }

    public void Level3() {
        boolforlevel = false;
        boolforghost = true;
        boolforscore = true;
        level = 3;
    }

    public void Level4() {
        boolforlevel = false;
        boolforghost = true;
        boolforscore = true;
        level = 4;
    }

    public void Level5() {
        boolforlevel = false;
        LightWidth = 10;
        boolforghost = true;
        boolforscore = true;
        level = 5;
    }

    public void Level6() {
        boolforlevel = false;
        boolforghost = true;
        boolforscore = true;
        level = 6;
    }

    /**
     * Backgrounds are stretched to the full screen, and levels 3 to 6 reuse the first two images
     * alternately. The other images are sized as fractions of the short or long screen side.
     */
    public void loadImage() {

        try {
            //---------------------load backgraound images
            bg1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/backgrounds/1.png"), ScreenW, ScreenH);
            bg2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/backgrounds/2.png"), ScreenW, ScreenH);

            bg3 = bg1;
            bg4 = bg2;
            bg5 = bg1;
            bg6 = bg2;
            //---------------------create property objects

            imgPlatform = LoadingCanvas.scaleImage(Image.createImage("/res/item/actors/platform_1.png"), (int) (0.15 * tempScreenW), (int) (0.028125 * tempScreenH));

            imgmirror = LoadingCanvas.scaleImage(Image.createImage("/res/item/actors/mirror.png"), (int) (0.04166666666666666 * tempScreenW), (int) (0.38125 * tempScreenH));
            //received level text image here
            imgLevel = LoadingCanvas.scaleImage(Image.createImage("/res/item/control/level.png"), (int) (0.16666666666666663 * tempScreenW), (int) (0.103125 * tempScreenH));

            imgGameOver = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) (0.8333333333333334 * ScreenW), (int) (0.25 * ScreenH));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) (0.8333333333333334 * ScreenW), (int) (0.25 * ScreenH));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) (0.8333333333333334 * ScreenW), (int) (0.25 * ScreenH));

            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), ScreenW, 50);

            imgUp = LoadingCanvas.scaleImage(Image.createImage("/res/item/control/up.png"), (int) (0.16666666666666663 * tempScreenW), (int) (0.103125 * tempScreenH));
            imgDown = LoadingCanvas.scaleImage(Image.createImage("/res/item/control/down.png"), (int) (0.16666666666666663 * tempScreenW), (int) (0.103125 * tempScreenH));
            imgOk = LoadingCanvas.scaleImage(Image.createImage("/res/item/control/ok.png"), (int) (0.16666666666666663 * tempScreenW), (int) (0.103125 * tempScreenH));
            imgYpii = LoadingCanvas.scaleImage(Image.createImage("/res/item/control/yiii.png"), (int) (0.16666666666666663 * tempScreenW), (int) (0.103125 * tempScreenH));

            //create Ghost

            loadGhost();
            //create Character
            loadCharacter();

        } catch (IOException ex) {
            // An IOException skips all loading after the failing image. The sprite construction
            // below still runs and depends on imgPlayer, enemyImg and actorYellow having been set.
            ex.printStackTrace();
        }
        // The player sheets hold 7 frames side by side, and the coin sheet holds MaxCol_man1_ (8),
        // so frame width is the image width divided by that count.
        spritePlayer = new Sprite(imgPlayer, imgPlayer.getWidth() / 7, imgPlayer.getHeight());
        spriteGhost = new Sprite(enemyImg, enemyImg.getWidth() / MaxCol_man1_, enemyImg.getHeight());
        spriteGhost.setFrameSequence(frameSequence);
        spriteYellow = new Sprite(actorYellow, actorYellow.getWidth() / 7, actorYellow.getHeight());
    }

    public void drawReady(Graphics g) {

        // Uses the game-over image height for the offset; both banners are requested at the same
        // 0.25 * ScreenH height.
        g.drawImage(imgReady, (ScreenW / 2), (ScreenH / 2) - (imgGameOver.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPlatform(Graphics g) {

        // Placed relative to the player sheet size, so the platform sits under the actor drawn by
        // drawActor.
        g.drawImage(imgPlatform, (ScreenW / 2) - (imgPlayer.getWidth() / 30), ((ScreenH / 2) - (imgPlayer.getHeight() / 4)) + (imgPlayer.getHeight()), Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPause(Graphics g) {

        g.drawImage(imgPause, (ScreenW / 2), (ScreenH / 2) - (imgPause.getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Requests a coin sheet of 8 frames, each a twelfth of the screen width. Example with ScreenW
     * 240: each frame is 20 px, the sheet is 160 px wide, and it is 0.09 * ScreenH tall. Any
     * exception is swallowed and enemyImg stays unset.
     */
    void loadGhost() {
        int Tempx_ = 0, Tempy_ = 0;

        try {
            Tempx_ = (int) (ScreenW * (1.0 / 12.0));

            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = (int) (ScreenH * (0.09));

            enemyImg = LoadingCanvas.scaleImage(Image.createImage("/res/item/actors/coin.png"), Tempx_, Tempy_);
            for (int i = 0; i < objectGhost.length; i++) {
                objectGhost[i].createSprite(enemyImg);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shadows the 8-column field with 7 columns for the player sheets. The frame width is rounded
     * down to a multiple of 7, then multiplied by 7. Example with tempScreenW 240: 0.12916 * 240
     * gives 31, which rounds down to 28, so the sheet is 196 px wide.
     */
    void loadCharacter() {
        int Tempx_ = 0, Tempy_ = 0, MaxCol_man1_ = 7, MaxRow_man1_ = 1;
        try {
            Tempx_ = (int) (tempScreenW * (0.12916666666666668));
            Tempy_ = (int) (tempScreenH * (0.159375));

            if (Tempx_ % MaxCol_man1_ != 0) {
                Tempx_ -= Tempx_ % MaxCol_man1_;
            }

            Tempx_ = Tempx_ * MaxCol_man1_;
            Tempy_ = Tempy_ * MaxRow_man1_;
            imgPlayer = LoadingCanvas.scaleImage(Image.createImage("/res/item/actors/player_1.png"), Tempx_, Tempy_);
            actorYellow = LoadingCanvas.scaleImage(Image.createImage("/res/item/actors/player_2.png"), Tempx_, Tempy_);
        } catch (Exception e) {
        }

    }

    public void startTimer() {
        if (GameTimer == null) {
            GameTimer = new Timer();
            // -- work as a thread simultaneously 
            GameTimer.schedule(new GameAnimation(this), 100L, 100L);
        }
    }

    /**
     * Cancels the timer but keeps the reference, so a later startTimer sees a non-null GameTimer
     * and schedules nothing.
     */
    void endTimer() {
        GameTimer.cancel();
    }

    public void drawUp(Graphics g) {
        // The up button sits one button-width left of the down button. Both bottoms rest on the
        // top edge of the bottom ad strip, and calculateSelectionitem tests the same rectangles.
        g.drawImage(imgUp, ScreenW - (2 * imgDown.getWidth()), (ScreenH - 50 + AdsHeightDisplacement) - imgUp.getHeight(), Graphics.TOP | Graphics.LEFT);

    }

    public void drawYpii(Graphics g) {
        // Right-anchored just above the actor's head, so the image ends slightly right of centre.
        g.drawImage(imgYpii, (ScreenW / 2) + (imgPlayer.getWidth() / 15), (ScreenH / 2) - (imgPlayer.getHeight()), Graphics.RIGHT | Graphics.TOP);
    }

    public void drawDown(Graphics g) {
        g.drawImage(imgDown, ScreenW - imgDown.getWidth(), ((ScreenH - 50 + AdsHeightDisplacement) - imgUp.getHeight()), Graphics.TOP | Graphics.LEFT);

    }

    public void drawOk(Graphics g) {
        g.drawImage(imgOk, 0, (ScreenH - 50 + AdsHeightDisplacement) - imgOk.getHeight(), Graphics.TOP | Graphics.LEFT);

    }

    /**
     * paint draws the game section or the result page, then the ad strips, then the back button
     * last so it stays on top. Whether the game or the orientation notice is shown depends on
     * screen_size.
     */
    protected void paint(Graphics g) {
        if (!screen_size) {
            beginGame = false;
            showisOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);

        drawBackground(g);
        // Resets the clip to the whole screen before the section drawing, so later drawing is not
        // cut by any earlier clip.
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {
            drawGamesection(g);
            Draw_Port_life(g);

        } else if (CurrentScreen == RScreen) {
            drawResult.drawResultPage(g);

        }
        drawAdd(g);
        drawBack(g);

    }

    private void showisOrientationChange(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", ScreenW / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", ScreenW / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", ScreenW / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", ScreenW / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Levels outside 1 to 6 draw no background, leaving only the dark fill from paint.
     */
    private void drawBackground(Graphics g) {

        if (level == 1) {
            g.drawImage(bg1, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (level == 2) {
            g.drawImage(bg2, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (level == 3) {
            g.drawImage(bg3, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (level == 4) {
            g.drawImage(bg4, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (level == 5) {
            g.drawImage(bg5, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (level == 6) {
            g.drawImage(bg6, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

    }

    /**
     * The beam tip spans from ScreenH/2 - offset1 to that plus LightWidth at the right edge.
     * Example with ScreenH 320 and offset1 20: the tip covers 140 to 150. If the mirror covers any
     * of that, the reflection is drawn to the left edge at 160 - 40, covering 120 to 130, and
     * reflection is set to true for the hit test.
     */
    private void drawLight(Graphics g) {
        g.setColor(255, 255, 255);
        if (((ScreenH / 2) + LightWidth - offset1) > 0 && ((ScreenH / 2) + LightWidth - offset1) < ScreenH) {
            // beam hits the mirror: draw the beam and its reflection
            if ((recty + rectheight) > (ScreenH / 2) - offset1 && (recty < (ScreenH / 2) + LightWidth - offset1)) {
                g.setColor(255, 255, 0);
                // Incident beam from the screen centre to the mirror line at ScreenW - rectx. The
                // next three triangles fill the reflected band back to x = 0.
                g.fillTriangle(ScreenW / 2, ScreenH / 2, ScreenW - rectx, (ScreenH / 2) - offset1, ScreenW - rectx, (ScreenH / 2) + LightWidth - offset1);

                g.fillTriangle(ScreenW - rectx, (ScreenH / 2) - offset1, 0, (ScreenH / 2) + LightWidth - offset2, 0, (ScreenH / 2) - offset2);
                g.fillTriangle(ScreenW - rectx, (ScreenH / 2) + LightWidth - offset1, 0, (ScreenH / 2) + LightWidth - offset2, 0, (ScreenH / 2) - offset2);
                g.fillTriangle(ScreenW - rectx, (ScreenH / 2) - offset1, ScreenW - 30, (ScreenH / 2) + LightWidth - offset1, 0, (((ScreenH / 2) - offset2) + ((ScreenH / 2) + LightWidth - offset2)) / 2);
                reflection = true;
            } else {
                reflection = false;
                g.setColor(255, 255, 0);
                g.fillTriangle(ScreenW / 2, ScreenH / 2, ScreenW, (ScreenH / 2) - offset1, ScreenW, (ScreenH / 2) + LightWidth - offset1);
            }
        }
        // Once the tip leaves the top, a thin wedge is pinned to the corner, and clearing
        // boolforup stops further held-key raising. The bottom case below mirrors this.
        if (((ScreenH / 2) + LightWidth - offset1) < 0) {
            g.setColor(255, 255, 0);
            g.fillTriangle(ScreenW / 2, ScreenH / 2, ScreenW, 5, ScreenW, 0);
            boolforup = false;
        }
        if (((ScreenH / 2) + LightWidth - offset1) > ScreenH) {
            g.setColor(255, 255, 0);
            g.fillTriangle(ScreenW / 2, ScreenH / 2, ScreenW, (ScreenH) - 5, ScreenW, ScreenH);
            boolfordown = false;
        }
    }

    /**
     * ghostY falls in 0 to 199, independent of screen height.
     */
    public void placeGhost() {
        Random random = new Random();
        ghostY = random.nextInt(200);
    }

    /**
     * The ghost is always painted at (enemyx, ghostY); enemyy only gates drawing through the band
     * test. When no branch draws, MirrorUP is set back to true.
     */
    private void drawEnemy(Graphics g) {
        if (level == 1 && (enemyy > topBand - (50 + AdsHeightDisplacement)) && (enemyy < 200) && (spriteGhost.getHeight() < ScreenH - (topBand - (50 + AdsHeightDisplacement)))) {
            spriteGhost.setPosition(enemyx, ghostY);
            spriteGhost.paint(g);
            enemybool = true;

        } else if (level == 2 && enemyy > topBand - (50 + AdsHeightDisplacement) && enemyy < 200 && spriteGhost.getHeight() < ScreenH - (topBand - (50 + AdsHeightDisplacement))) {
            spriteGhost.setPosition(enemyx, ghostY);
            spriteGhost.paint(g);
            enemybool = true;

        } else if (level == 3 && enemyy > topBand - (50 + AdsHeightDisplacement) && enemyy < 200 && enemyy + spriteGhost.getHeight() < ScreenH - (topBand - (50 + AdsHeightDisplacement))) {
            spriteGhost.setPosition(enemyx, ghostY);
            spriteGhost.paint(g);
            enemybool = true;
        } else if (level == 4 && enemyy > topBand - (50 + AdsHeightDisplacement) && enemyy < 200 && enemyy + spriteGhost.getHeight() < ScreenH - (topBand - (50 + AdsHeightDisplacement))) {
            spriteGhost.setPosition(enemyx, ghostY);
            spriteGhost.paint(g);
        } else if (level == 5 && enemyy > topBand - (50 + AdsHeightDisplacement) && enemyy < 200 && enemyy + spriteGhost.getHeight() < ScreenH - (topBand - (50 + AdsHeightDisplacement))) {
            spriteGhost.setPosition(enemyx, ghostY);
            spriteGhost.paint(g);
            enemybool = true;
        } else if (level == 6 && enemyy > topBand - (50 + AdsHeightDisplacement) && enemyy < 200 && enemyy + spriteGhost.getHeight() < ScreenH - (topBand - (50 + AdsHeightDisplacement))) {
            spriteGhost.setPosition(enemyx, ghostY);
            spriteGhost.paint(g);
            enemybool = true;
        } else {

            MirrorUP = true;
        }
    }

    /**
     * While the beam is on, the yellow sheet replaces the normal one at the same position and
     * frame, so aiming and firing share frameIndex.
     */
    private void drawActor(Graphics g) {
        if (boolforlight) {
            spriteYellow.setFrame(frameIndex);
            spriteYellow.setPosition((ScreenW / 2) - (imgPlayer.getWidth() / 10), (ScreenH / 2) - (imgPlayer.getHeight() / 6));
            spriteYellow.paint(g);
        } else {
            spritePlayer.setFrame(frameIndex);
            spritePlayer.setPosition((ScreenW / 2) - (imgPlayer.getWidth() / 10), (ScreenH / 2) - (imgPlayer.getHeight() / 6));
            spritePlayer.paint(g);
        }

    }

    /**
     * Called on every paint while gameover holds, and each call starts its own thread. One second
     * later that thread sets resultbool, which makes drawGamesection overlay the result page.
     */
    private void gameOver(Graphics g) {
        g.drawImage(imgGameOver, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        // delay of some sconde for display game over screen for some time 
        new Thread(new Runnable() {
            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(1000);
                        if (counter == 1) {
                            flag = false;
                            resultbool = true;
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        }).start();
    }

    /**
     * Shows the level image whenever levelBool is set, unless the game has ended.
     */
    private void levelUp(Graphics g) {
        if (!gameover) {
            g.drawImage(imgLevel, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Advances first, then applies the level's setup. Going past level 6 ends the game instead.
     */
    public void changeLevel() {
        level += 1;
        if (level == 1) {
            Level1();
        } else if (level == 2) {
            Level2();
        } else if (level == 3) {
            Level3();
        } else if (level == 4) {
            Level4();
        } else if (level == 5) {
            Level5();
        } else if (level == 6) {
            Level6();
        } else {
            gameover = true;
        }
    }

    /**
     * The mirror moves a level-dependent number of pixels per paint (3, 5, 8, 11, then 15) and
     * does not move on level 1. It rises while MirrorUP holds and until it passes topBand -
     * AdsHeightDisplacement; it then falls with MirrorUP false until its bottom reaches the
     * matching band at the bottom. When neither rule applies, MirrorUP is set back to true.
     */
    private void drawMirrorLevel(Graphics g) {
        g.drawLine(ScreenW - rectx, recty, ScreenW - rectx, recty + rectheight);
        g.drawImage(imgmirror, (ScreenW - rectx) + imgmirror.getWidth(), recty, Graphics.RIGHT | Graphics.TOP);

        //-- second level 
        if ((level == 2) && (recty > topBand - AdsHeightDisplacement) && MirrorUP) {
            recty -= 3;
        } else if ((level == 2) && (recty + rectheight) < ScreenH - (topBand - AdsHeightDisplacement)) {
            MirrorUP = false;
            recty += 3;
        } else if ((level == 3) && (recty > topBand - AdsHeightDisplacement) && MirrorUP) {
            recty -= 5;
        } else if ((level == 3) && ((recty + rectheight) < ScreenH - (topBand - AdsHeightDisplacement))) {
            MirrorUP = false;
            recty += 5;

        } else if ((level == 4) && (recty > topBand - AdsHeightDisplacement) && MirrorUP) {
            recty -= 8;
        } else if ((level == 4) && (recty + rectheight) < ScreenH - (topBand - AdsHeightDisplacement)) {
            MirrorUP = false;
            recty += 8;

        } else if ((level == 5) && (recty > topBand - AdsHeightDisplacement) && MirrorUP) {
            recty -= 11;
        } else if ((level == 5) && (recty + rectheight) < ScreenH - (topBand - AdsHeightDisplacement)) {
            MirrorUP = false;
            recty += 11;

        } else if ((level == 6) && (recty > topBand - AdsHeightDisplacement) && MirrorUP) {
            recty -= 15;
        } else if ((level == 6) && (recty + rectheight) < ScreenH - (topBand - AdsHeightDisplacement)) {
            MirrorUP = false;
            recty += 15;
        } else {
            MirrorUP = true;
        }
    }

    /**
     * Needs MenuCanvas.addImg to be set, because the bar's y position comes from the banner
     * height. The red fill shrinks with life inside a fixed MaxLife outline, 4% of the screen
     * height tall.
     */
    public void Draw_Port_life(Graphics g) {

        int Space = ScreenW / 24;
        int BottumRectBotMargin = MenuCanvas.addImg.getHeight() + Space - AdsHeightDisplacement;

        g.setColor(255, 0, 0);
        g.fillRect(Space, BottumRectBotMargin, life, (int) (ScreenH * 0.04));

        g.setColor(0, 0, 0);
        g.drawRect(Space, BottumRectBotMargin, MaxLife, (int) (ScreenH * 0.04));

        // MaxLife / lifeSegment is 5, so this draws four zero-width dividers at each fifth of the
        // bar.
        for (int i = 1; i < (MaxLife / lifeSegment); i++) {
            g.setColor(0, 0, 0);
            g.drawRect((lifeSegment * i) + Space, BottumRectBotMargin, 0, (int) (ScreenH * 0.04));
        }


    }

    public void drawControls(Graphics g) {
        drawUp(g);
        drawDown(g);
        drawOk(g);
    }

    /**
     * Draw order sets layering: the mirror and beam come under the actor and platform, and the
     * ghosts and texts come on top. Held up or down aim, and any pending level change, are applied
     * here once per frame, after drawing.
     */
    void drawGamesection(Graphics g) {
        drawBackground(g);
        drawScore(g);
        drawControls(g);
        g.setColor(0, 0, 0);
        drawMirrorLevel(g);

        if (boolforlight) {
            drawLight(g);
        }

        drawActor(g);
        drawPlatform(g);
        if (boolforghost) {
            drawEnemy(g); // draw enemy
        }
        for (int i = 0; i < objectGhost.length; i++) {
            objectGhost[i].draw(g);
        }

        if (boolforup) {
            up();
        }
        if (boolfordown) {
            down();
        }
        if (boolforlevel) {
            changeLevel(); // up level
        }
        if (levelBool) {
            levelUp(g); // draw level Text
        }
        if (gameover) {
            gameOver(g); // game over
            beginGame = false;
        }
        if (boolforypii) {
            drawYpii(g);
        }
        if (boolready) {
            drawReady(g);
        } else if ((!boolready) && (!beginGame) && !(gameover) && !(levelBool)) {
            drawPause(g);
        }
        if (resultbool) {
            drawResult.drawResultPage(g);
        }
    }

    /**
     * The helper thread sleeps 1.5 s once, then hides the ready banner and starts play.
     */
    public void showReady() {
        new Thread(new Runnable() {
            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(1500);
                        if (counter == 1) {
                            flag = false;
                            boolready = false;
                            beginGame = true;
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        }).start();
    }

    /**
     * Drawn two font lines below topBand, left-inset by one font height.
     */
    public void drawScore(Graphics g) {
        int gap = ScreenFont.getHeight();
        g.setFont(ScreenFont);
        g.setColor(255, 255, 255);
        g.drawString("SCORE :" + (int) score, gap, topBand - AdsHeightDisplacement + ScreenFont.getHeight() + ScreenFont.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);

    }

    /**
     * serviceRepaints blocks until the queued paint finishes, so callers see the frame drawn
     * before continuing.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    protected void keyPressed(int key) {
        switch (key) {
            case -7: // right soft key
                HandleRight();
                break;

            case -1: // up
                boolforup = true;

                break;

            case -2: // down
                boolfordown = true;
                break;

            // Scores only while boolforscore is true. A hit needs the reflected band's midpoint
            // strictly inside the ghost's vertical span and reflection set by the last drawLight.
            // Example with ScreenH 320 and offset2 40: the midpoint is 125, which hits a ghost at
            // ghostY 100 with a 30 px image.
            case -5: // select
                boolforlight = true;
                if (boolforscore) {
                    // the reflected beam has to meet the ghost
                    if (((((ScreenH / 2) - offset2) + ((ScreenH / 2) + LightWidth - offset2)) / 2) > ghostY && (((((ScreenH / 2) - offset2) + ((ScreenH / 2) + LightWidth - offset2)) / 2) < ghostY + enemyImg.getHeight()) && reflection) {
                        boolforghost = false;
                        boolforypii = true;
                        hit();
                    } else {
                        miss();
                    }
                }
                break;
        }
        repaint();
    }

    protected void keyReleased(int key) {
        switch (key) {
            case -1: // up
                boolforup = false;
                break;

            case -2: // down
                boolfordown = false;
                break;

            // On release, the ghost is hidden when the average of the incident and reflected beam
            // bottoms lies between 0 and the ghost sprite's height.
            case -5: // select
                boolforypii = false;
                boolforlight = false;
                if (boolforscore) {
                    if (((((ScreenH / 2) + LightWidth - offset1 + ((ScreenH / 2) + LightWidth - offset2)) / 2) > 0 && (((((ScreenH / 2) + LightWidth - offset1 + ((ScreenH / 2) + LightWidth - offset2)) / 2) < spriteGhost.getHeight())))) {
                        boolforghost = false;
                    }

                }
                break;
        }
        repaint();
    }

    /**
     * Each call raises the aim by step pixels. The player frame changes only on every tenth call,
     * counted by aimSteps, and is held between 0 and 6 for the 7-frame sheet. down() mirrors this
     * in the other direction.
     */
    public void up() {
        if (aimSteps % 10 == 0) {
            if (frameIndex > 0) {
                frameIndex--;
            }
            if (frameIndex < 0) {
                frameIndex = 0;
            }
        }
        aimSteps++;
        offset1 += step;
        offset2 = 2 * offset1;

    }

    public void down() {
        if (aimSteps % 10 == 0) {
            if (frameIndex < 6) {
                frameIndex++;
            }
            if (frameIndex > 6) {
                frameIndex = 6;
            }
        }
        offset1 -= step;
        offset2 = 2 * offset1;
        aimSteps++;
    }

    /**
     * Each hit adds 10. The level ends only when the score equals the level's threshold exactly:
     * 30, 80, 150, 200, 300 or 400. For example, level 1 ends on the third hit. boolforscore is
     * cleared here and set back to true by the LevelN methods.
     */
    public void hit() {
        score += 10;
        if (score > MAXscore) {
            MAXscore = score;
            if (level == 1) {
                if (score == 30) {
                    levelBool = true;
                    boolforlevel = true;
                }
            } else if (level == 2) {

                if (score == 80) {
                    levelBool = true;
                    boolforlevel = true;
                }
            } else if (level == 3) {

                if (score == 150) {
                    levelBool = true;
                    boolforlevel = true;
                }
            } else if (level == 4) {

                if (score == 200) {
                    levelBool = true;
                    boolforlevel = true;
                }
            } else if (level == 5) {

                if (score == 300) {
                    levelBool = true;
                    boolforlevel = true;
                }
            } else if (level == 6) {

                if (score == 400) {
                    levelBool = true;
                    boolforlevel = true;
                }
            }
            boolforscore = false;
        }
    }

    /**
     * Each miss shortens the life bar by 20 px and cancels any pending level change. Reaching zero
     * or below ends the game.
     */
    public void miss() {
        life -= 20;
        System.out.println(life);
        boolforlevel = false;
        if (life <= 0) {
            gameover = true;
        }
    }

    private void HandleRight() {
        AppMidlet.StartMenuScreen();
    }

    /**
     * With both ad slots on, the selectable range is 0 to MaxMenuItem + 1, that is 0 to 2. Turning
     * a slot off removes its end of the range.
     */
    void selectedMenuMinMaxValue() {
        if (isAsdOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }

        if (isAsdOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Element 0 of the vector is read as the banner image and element 1 as its link, and both
     * slots get the same pair. A null image falls back to tempImg and a fixed address. The frame
     * is then redrawn synchronously.
     */
    public void adsReceived(Vector vector) {
        MenuCanvas.addImg = (Image) vector.elementAt(0);
        MenuCanvas.addURL = (String) vector.elementAt(1);
        MenuCanvas.addImg1 = (Image) vector.elementAt(0);
        MenuCanvas.addURL1 = (String) vector.elementAt(1);

        if (MenuCanvas.addImg == null) {
            MenuCanvas.addImg = tempImg;
            MenuCanvas.addURL = "http://www.gamestudio.example/";
        }

        if (MenuCanvas.addImg1 == null) {
            MenuCanvas.addImg1 = tempImg;
            MenuCanvas.addURL1 = "http://www.gamestudio.example/";
        }

        mypaint();
    }

    /**
     * On an ad error, both slots use tempImg and the fixed address, so banner drawing still has
     * images.
     */
    public void adsReceivedError(int i) {
        try {
            MenuCanvas.addImg1 = MenuCanvas.addImg = tempImg;
            MenuCanvas.addURL = "http://www.gamestudio.example/";
            MenuCanvas.addURL1 = "http://www.gamestudio.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The top banner is bottom-anchored and the bottom banner top-anchored, both on the 50 px band
     * lines shifted by AdsHeightDisplacement. The selected slot gets a green highlight first. Any
     * exception is swallowed so the rest of paint still runs.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - AdsHeightDisplacement, MenuCanvas.addImg.getWidth(), 2);
            }

            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, ScreenH - 50 - 2 + AdsHeightDisplacement, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
            }

            g.drawImage(MenuCanvas.addImg1, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(MenuCanvas.addImg, 0, ScreenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
    }

    /**
     * Exceptions from platformRequest are ignored, so a failed request leaves the game running.
     */
    void openBottumURl() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);

        } catch (Exception ee) {
        }
    }

    void openTopURl() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }

    //-----------------------------------,pointer functions
    protected void pointerPressed(int x, int y) {

        // Pointer input is ignored while the orientation differs from the stored one. On the game
        // screen, presses go through calculateSelectionitem; otherwise they are forwarded as a
        // release to the result page.
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                calculateSelectionitem(x, y);
            } else {
                drawResult.pointerReleased(x, y);
            }
        }
    }

    protected void pointerReleased(int x, int y) {
        // Clears the static go flags on every release, even during an orientation mismatch.
        goDown = false;
        goUp = false;
        goHit = false;
        if (screen_size) {
            if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
                beginGame = false; // stop the loop
                AppMidlet.StartMenuScreen();
            } else if (x > 0 && x < imgOk.getWidth() && y > (ScreenH - 50 + AdsHeightDisplacement) - imgOk.getHeight() && y < ScreenH - 50 + AdsHeightDisplacement) {
                keyReleased(-5);

            } else if (beginGame) {
            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Regions are tested in a fixed order. The back button is tested first because it overlaps the
     * bottom ad strip. Then come the strips: with ScreenH 320, the bottom strip starts at y 285
     * and the top strip ends at y 35. Next are the down, up and OK buttons just above the bottom
     * strip. Any other touch resumes play. A button press moves the aim once, unlike a held key.
     */
    void calculateSelectionitem(int x, int y) {
        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
            beginGame = false; // stop the loop
            AppMidlet.StartMenuScreen();
        } else if (y >= ScreenH - 50 + AdsHeightDisplacement) {
            System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem + 1;
            HandelOKKey();
        } else if (y < 50 - AdsHeightDisplacement) {
            System.out.println("top ADS");
            selectedMenu = 0;
            HandelOKKey();

        } else if (x > (ScreenW - imgDown.getWidth()) && y > ((ScreenH - 50 + AdsHeightDisplacement) - imgUp.getHeight()) && y < ScreenH - 50 + AdsHeightDisplacement) {

            down();
        } else if (x > ScreenW - (2 * imgDown.getWidth()) && x < (ScreenW - imgDown.getWidth()) && y > ((ScreenH - 50 + AdsHeightDisplacement) - imgUp.getHeight()) && y < ScreenH - 50 + AdsHeightDisplacement) {
            up();
        } else if (x > 0 && x < imgOk.getWidth() && y > (ScreenH - 50 + AdsHeightDisplacement) - imgOk.getHeight() && y < ScreenH - 50 + AdsHeightDisplacement) {
            keyPressed(-5);

        } else {
            selectedMenu = 1;
            beginGame = true;
        }
        mypaint();
    }

    /**
     * Both ad slots stop the game loop and open MenuCanvas.addURL through openTopURl. Any other
     * selection resumes play.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0) {
            beginGame = false; // stop the loop
            openTopURl();
        } else if (selectedMenu == MaxMenuItem + 1) {
            beginGame = false; // stop the loop
            openTopURl();
        } else {
            beginGame = true;
        }

    }
}
