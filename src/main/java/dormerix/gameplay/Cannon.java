/*
 * Plays a one-shot four-frame cannon animation, then hides the cannon. loadImages fills the shared
 * images and size once; each instance is reset, activated, then advanced per tick, and draw hands
 * it to Renderer.drawCannon until the animation ends.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

public final class Cannon {
    /**
     * Negative means idle, 1 upward counts time since activate, and 1000000 or more means
     * finished.
     */
    private int animationTime;
    public static Sprite[] images = null;
    public static float baseX;
    public static float baseY;
    public int frame;
    public float posX;
    public float posY;

    public Cannon() {
        frame = 0;
        animationTime = -1;
    }

    public static void loadImages() {
        images = new Sprite[4];
        baseX = 170.0F;
        baseY = 170.0F;

        images[0] = ImageCache.loadImage("/gameplay/cannon/cannon_1.png");
        images[1] = ImageCache.loadImage("/gameplay/cannon/cannon_2.png");
        images[2] = ImageCache.loadImage("/gameplay/cannon/cannon_3.png");
        images[3] = ImageCache.loadImage("/gameplay/cannon/cannon_4.png");
    }

    public final void reset() {
        animationTime = -1;
        posX = 240.0F;
        posY = 50.0F;
    }

    public final void advance(int dt) {
        // 1000000 marks a finished animation
        if (animationTime >= 1000000) {
            return;
        }

        if (animationTime < 0) {
            frame = 0;
            return;
        }

        animationTime += dt;
        // Example: activate sets 1, an advance of 250 gives 251 and frame 2; at 401 the frame is
        // 4, past the last image, so the animation ends.
        frame = animationTime / 100;

        if (frame >= images.length) {
            animationTime = 1000000;
            frame = 0;
        }
    }

    public final void draw() {
        if (animationTime >= 1000000) {
            return;
        }

        Renderer.drawCannon(this);
    }

    public final void activate() {
        animationTime = 1;
    }
}
