/*
 * A collectible item: spawn places it and sizes it by kind, tick advances either its age or, once
 * collect has run, its collection time, and isFinished turns true after more than 250 units of
 * collection time so the owner can drop it. loadImages fills the shared frames, three per kind for
 * five kinds, and four star-burst images that Renderer.drawPowerUp uses.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

public final class PowerUp {
    /**
     * Kind codes index the first dimension of frames; Renderer pulses and sometimes hides kinds
     * above TYPE_DOUBLE.
     */
    public static int TYPE_PLAIN = 0;
    public static int TYPE_DOUBLE = 1;
    public static int TYPE_FLY = 2;
    public static int TYPE_LIFE = 3;
    public static int TYPE_MULTIPLIER = 4;

    public static Sprite[][] frames = null;
    public static Sprite[] starImages = null;

    public int age;
    /**
     * -1 until collect sets it to 0; spawn does not touch it.
     */
    public int collectTime;
    public boolean collected;
    public int kind;
    public float x;
    public float y;
    public float width;
    public float height;

    public PowerUp() {
        kind = 0;
        age = 0;
        collected = false;
        collectTime = -1;
    }

    public static void loadImages() {
        frames = new Sprite[5][3];
        frames[0][0] = ImageCache.loadImage("/gameplay/ac_1.png");
        frames[0][1] = ImageCache.loadImage("/gameplay/ac_2.png");
        frames[0][2] = ImageCache.loadImage("/gameplay/ac_3.png");

        frames[1][0] = ImageCache.loadImage("/gameplay/ac_2_1.png");
        frames[1][1] = ImageCache.loadImage("/gameplay/ac_2_2.png");
        frames[1][2] = ImageCache.loadImage("/gameplay/ac_2_3.png");

        frames[2][0] = ImageCache.loadImage("/gameplay/pow_fly.png");
        frames[2][1] = ImageCache.loadImage("/gameplay/pow_fly.png");
        frames[2][2] = ImageCache.loadImage("/gameplay/pow_fly.png");

        frames[3][0] = ImageCache.loadImage("/gameplay/pow_life.png");
        frames[3][1] = ImageCache.loadImage("/gameplay/pow_life.png");
        frames[3][2] = ImageCache.loadImage("/gameplay/pow_life.png");

        frames[4][0] = ImageCache.loadImage("/gameplay/pow_x2.png");
        frames[4][1] = ImageCache.loadImage("/gameplay/pow_x2.png");
        frames[4][2] = ImageCache.loadImage("/gameplay/pow_x2.png");

        starImages = new Sprite[4];
        starImages[0] = ImageCache.loadImage("/gameplay/stars/stars1.png");
        starImages[1] = ImageCache.loadImage("/gameplay/stars/stars2.png");
        starImages[2] = ImageCache.loadImage("/gameplay/stars/stars3.png");
        starImages[3] = ImageCache.loadImage("/gameplay/stars/stars4.png");
    }

    public final void spawn(int type, float spawnX, float spawnY) {
        x = spawnX;
        y = spawnY;
        collected = false;
        age = 0;
        kind = type;

        // Kind 0 is 60 units square, TYPE_DOUBLE 100, and all others 80; Renderer centres the
        // image on x and y using these sizes.
        if (kind == 0) {
            width = 60.0F;
            height = 60.0F;
        } else if (kind == TYPE_DOUBLE) {
            width = 100.0F;
            height = 100.0F;
        } else {
            width = 80.0F;
            height = 80.0F;
        }
    }

    public final void tick(int dt) {
        // age stops at collection, and collectTime then drives the star-burst frames instead.
        if (collected) {
            collectTime += dt;
        } else {
            age += dt;
        }
    }

    public final void collect() {
        collected = true;
        collectTime = 0;
    }

    public final boolean isFinished() {
        // Example: ticks of 100 after collect give 100, 200, 300, so it finishes on the third.
        return collected && collectTime > 250;
    }

    public final void draw() {
        Renderer.drawPowerUp(this);
    }
}
