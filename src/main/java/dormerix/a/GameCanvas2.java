/*
 * Turns the platform's key and pointer callbacks into InputQueue events, which
 * GameController.gameLoop drains once per frame. The constructor publishes the canvas size into
 * GameController and binds Draw to this canvas's graphics. On non-touch devices each recognised
 * key code is folded onto one numeric-pad code, and direction keys also update the inherited held
 * flags. Pointer presses and releases are dropped while GameController.isPortrait() is true, and a
 * quick second press near the first becomes a double tap.
 */
package dormerix.a;

import dormerix.graphics.Draw;
import dormerix.system.GameScreen;

public final class GameCanvas2 extends GameScreen {
    private int lastPointerX;
    private int lastPointerY;
    private long lastPointerTime;
    /**
     * Pending scroll requests. Each consume call takes at most one and never drives a count below
     * zero: with a count of 2, two calls return true and the third returns false.
     */
    private static int scrollDownRequests = 0;
    private static int scrollUpRequests = 0;

    public static boolean consumeScrollDown() {
        if (scrollDownRequests == 0) {
            return false;
        }
        scrollDownRequests--;
        return true;
    }

    public static boolean consumeScrollUp() {
        if (scrollUpRequests == 0) {
            return false;
        }
        scrollUpRequests--;
        return true;
    }

    public GameCanvas2() {
        this.lastPointerX = -1;
        this.lastPointerY = -1;
        this.lastPointerTime = 0L;
        // gameLoop rereads width and height every frame, so these first values only hold until
        // then.
        GameController.screenHeight = getHeight();
        GameController.screenWidth = getWidth();
        Draw.setGraphics(getCanvasGraphics());
        setFullScreenMode(true);
    }

    public final void keyReleased(int key) {
        dispatchKey(key, false);
    }

    public final void keyPressed(int key) {
        dispatchKey(key, true);
    }

    /**
     * Codes are tested in order, the first match wins, and a code that matches no branch is
     * dropped. Each action accepts two extra plain codes plus its KEY_NUM constant, and -1 to -5
     * map onto up, down, left, right and 5. For example, pressing -3 queues KEY_NUM4 as pressed
     * and sets leftHeld; releasing it clears leftHeld.
     */
    private void dispatchKey(int key, boolean pressed) {
        // On touch devices every key is dropped, soft keys included, so only pointer events reach
        // InputQueue there.
        if (GameController.touchScreen) {
            return;
        }
        if (key == GameController.softKeyRight) {
            InputQueue.queueKey(GameController.softKeyRight, pressed);
            return;
        }
        if (key == GameController.softKeyLeft) {
            InputQueue.queueKey(GameController.softKeyLeft, pressed);
            return;
        }
        if (key == 84 || key == 116 || key == KEY_NUM2) {
            InputQueue.queueKey(KEY_NUM2, pressed);
            upHeld = pressed;
            return;
        }
        if (key == 66 || key == 98 || key == KEY_NUM8) {
            InputQueue.queueKey(KEY_NUM8, pressed);
            downHeld = pressed;
            return;
        }
        if (key == 70 || key == 102 || key == KEY_NUM4) {
            InputQueue.queueKey(KEY_NUM4, pressed);
            leftHeld = pressed;
            return;
        }
        if (key == 72 || key == 104 || key == KEY_NUM6) {
            InputQueue.queueKey(KEY_NUM6, pressed);
            rightHeld = pressed;
            return;
        }
        if (key == 71 || key == 103 || key == KEY_NUM5) {
            InputQueue.queueKey(KEY_NUM5, pressed);
            return;
        }
        if (key == 77 || key == 109 || key == KEY_NUM0) {
            InputQueue.queueKey(KEY_NUM0, pressed);
            return;
        }
        if (key == 82 || key == 114 || key == KEY_NUM1) {
            InputQueue.queueKey(KEY_NUM1, pressed);
            return;
        }
        if (key == 89 || key == 121 || key == KEY_NUM3) {
            InputQueue.queueKey(KEY_NUM3, pressed);
            return;
        }
        if (key == 86 || key == 118 || key == KEY_NUM7) {
            InputQueue.queueKey(KEY_NUM7, pressed);
            return;
        }
        if (key == 78 || key == 110 || key == KEY_NUM9) {
            InputQueue.queueKey(KEY_NUM9, pressed);
            return;
        }
        if (key == 85 || key == 117 || key == KEY_STAR) {
            InputQueue.queueKey(KEY_STAR, pressed);
            return;
        }
        if (key == 74 || key == 106 || key == KEY_POUND) {
            InputQueue.queueKey(KEY_POUND, pressed);
            return;
        }
        if (key == -2) {
            InputQueue.queueKey(KEY_NUM8, pressed);
            downHeld = pressed;
            return;
        }
        if (key == -1) {
            InputQueue.queueKey(KEY_NUM2, pressed);
            upHeld = pressed;
            return;
        }
        if (key == -3) {
            InputQueue.queueKey(KEY_NUM4, pressed);
            leftHeld = pressed;
            return;
        }
        if (key == -4) {
            InputQueue.queueKey(KEY_NUM6, pressed);
            rightHeld = pressed;
            return;
        }
        if (key == -5) {
            InputQueue.queueKey(KEY_NUM5, pressed);
        }
    }

    /**
     * A normal press queues type 1. On a 320-wide screen the threshold is 320 / 20 = 16. A second
     * press 200 ms later, 10 px right and 5 px down of the first, queues type 3. At 20 px right it
     * queues a fresh type 1 and becomes the new reference point.
     */
    protected final void pointerPressed(int x, int y) {
        if (!GameController.isPortrait()) {
            // A second press close to the previous one within 400 ms is queued as a double tap (type 3)
            if (System.currentTimeMillis() - this.lastPointerTime >= 400L) {
                this.lastPointerX = x;
                this.lastPointerY = y;
                this.lastPointerTime = System.currentTimeMillis();
                InputQueue.queuePointer(x, y, 1);
            } else {
                int threshold = GameController.screenWidth / 20;
                int dx = Math.abs(x - this.lastPointerX);
                int dy = Math.abs(y - this.lastPointerY);
                if (dx >= threshold || dy >= threshold) {
                    this.lastPointerX = x;
                    this.lastPointerY = y;
                    this.lastPointerTime = System.currentTimeMillis();
                    InputQueue.queuePointer(x, y, 1);
                } else {
                    InputQueue.queuePointer(x, y, 3);
                    // Resetting the time to 0 makes the next press count as at least 400 ms late,
                    // so three quick taps give one double tap and then a single press.
                    this.lastPointerX = -1;
                    this.lastPointerY = -1;
                    this.lastPointerTime = 0L;
                }
            }
        }
    }

    protected final void pointerDragged(int x, int y) {
        InputQueue.queuePointer(x, y, 2);
    }

    protected final void pointerReleased(int x, int y) {
        if (!GameController.isPortrait()) {
            InputQueue.queuePointer(x, y, 0);
        }
    }
}
