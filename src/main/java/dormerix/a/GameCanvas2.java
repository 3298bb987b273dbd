package dormerix.a;

import dormerix.graphics.Draw;
import dormerix.system.GameScreen;

public final class GameCanvas2 extends GameScreen {
    private int lastPointerX;
    private int lastPointerY;
    private long lastPointerTime;
    private static int tokenCount = 0;
    private static int secondTokenCount = 0;

    public static boolean consumeToken() {
        if (tokenCount == 0) {
            return false;
        }
        tokenCount--;
        return true;
    }

    public static boolean consumeSecondToken() {
        if (secondTokenCount == 0) {
            return false;
        }
        secondTokenCount--;
        return true;
    }

    public GameCanvas2() {
        this.lastPointerX = -1;
        this.lastPointerY = -1;
        this.lastPointerTime = 0L;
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

    private void dispatchKey(int key, boolean pressed) {
        if (GameController.paused) {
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
        if (key == 84 || key == 116 || key == 50) {
            InputQueue.queueKey(50, pressed);
            upHeld = pressed;
            return;
        }
        if (key == 66 || key == 98 || key == 56) {
            InputQueue.queueKey(56, pressed);
            downHeld = pressed;
            return;
        }
        if (key == 70 || key == 102 || key == 52) {
            InputQueue.queueKey(52, pressed);
            actionHeld = pressed;
            return;
        }
        if (key == 72 || key == 104 || key == 54) {
            InputQueue.queueKey(54, pressed);
            secondaryHeld = pressed;
            return;
        }
        if (key == 71 || key == 103 || key == 53) {
            InputQueue.queueKey(53, pressed);
            return;
        }
        if (key == 77 || key == 109 || key == 48) {
            InputQueue.queueKey(48, pressed);
            return;
        }
        if (key == 82 || key == 114 || key == 49) {
            InputQueue.queueKey(49, pressed);
            return;
        }
        if (key == 89 || key == 121 || key == 51) {
            InputQueue.queueKey(51, pressed);
            return;
        }
        if (key == 86 || key == 118 || key == 55) {
            InputQueue.queueKey(55, pressed);
            return;
        }
        if (key == 78 || key == 110 || key == 57) {
            InputQueue.queueKey(57, pressed);
            return;
        }
        if (key == 85 || key == 117 || key == 42) {
            InputQueue.queueKey(42, pressed);
            return;
        }
        if (key == 74 || key == 106 || key == 35) {
            InputQueue.queueKey(35, pressed);
            return;
        }
        if (key == -2) {
            InputQueue.queueKey(56, pressed);
            downHeld = pressed;
            return;
        }
        if (key == -1) {
            InputQueue.queueKey(50, pressed);
            upHeld = pressed;
            return;
        }
        if (key == -3) {
            InputQueue.queueKey(52, pressed);
            actionHeld = pressed;
            return;
        }
        if (key == -4) {
            InputQueue.queueKey(54, pressed);
            secondaryHeld = pressed;
            return;
        }
        if (key == -5) {
            InputQueue.queueKey(53, pressed);
        }
    }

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
