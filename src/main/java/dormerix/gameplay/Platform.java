/*
 * Describes one platform in the level. Static tables hold sprite rows and size metrics for 8
 * types, and loadFrames fills them once. Each instance keeps its own position, type, animation
 * timers and jump count. setType chooses the base type, a starting horizontal speed and an idle
 * animation offset. update takes the elapsed milliseconds; it applies the GameScene.powerMode type
 * override, advances the idle or jump animation at 100 ms per frame, lowers the platform after
 * certain finished jumps and moves it with edge bounces. loadFrames must run before update or
 * getScaledHeight, because both index the static tables by type.
 */
package dormerix.gameplay;

import dormerix.a.FrameTimer;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

// Platform game object with physics and rendering
public final class Platform
{
    public static float scale = 1.0F;
    
    // Frame arrays per platform type
    public static Sprite[][] defFrames = null;
    
    /**
     * Indexed [type][frame]. update ends a jump once the frame index reaches this row's length of
     * 8, so a full jump lasts 800 ms.
     */
    public static Sprite[][] jump1Frames = null;
    
    /**
     * This table and the loop2, jump2 and jump3 tables get rows only for types 0, 1 and 5;
     * loadFrames leaves the rows of every other type null.
     */
    public static Sprite[][] loop1Frames = null;
    
    public static Sprite[][] jump2Frames = null;
    
    public static Sprite[][] loop2Frames = null;
    
    public static Sprite[][] jump3Frames = null;
    
    // horizontal extent per type, used for the right screen edge bounce
    public static float[] radius;
    
    /**
     * Effective type used to pick frames, metrics and jump rules. update overwrites it on every
     * call from GameScene.powerMode, so a value set directly lasts only until the next update.
     */
    public int type = 0;
    
    /**
     * Type last given to setType. update copies it back into type whenever powerMode is neither 1
     * nor 2.
     */
    private int baseType = 0;
    
    /**
     * Horizontal position. update reverses the speed when x goes below 0, or when x plus the
     * type's radius reaches 480.
     */
    public float x;
    
    /**
     * Vertical position. update adds 2000 to it when the platform drops away after a jump.
     */
    public float y;
    
    // current animation frame
    public int frameIndex = 0;
    
    // jump animation timer (ms), -1 if not jumping
    public int jumpTimer = -1;
    
    // idle animation loop timer (ms)
    private int loopTimer = 0;
    
    // horizontal movement speed (px/s)
    private float speedX = 0.0F;
    
    /**
     * Jumps counted by startJump since the last setType or reset. At 3, update drops the platform
     * and PlatformGenerator.update removes it from play.
     */
    public int jumpCount = 0;
    
    /**
     * Allocates every per-type table as 8 types by 8 frames and fills each row from image paths.
     * Nothing indexed by type works before this has run.
     */
    public static void loadFrames() {
        radius = new float[8];
        widths = new float[8];
        ratios = new float[8];
        factors = new float[8];
        defFrames = new Sprite[8][8];
        loop1Frames = new Sprite[8][8];
        loop2Frames = new Sprite[8][8];
        jump1Frames = new Sprite[8][8];
        jump2Frames = new Sprite[8][8];
        jump3Frames = new Sprite[8][8];

        // --- TYPE 0 ---
        radius[0] = 75.0F;
        // widths times ratios gives getScaledHeight; for this type, 37.5 × 0.053333335 ≈ 2.0.
        widths[0] = 37.5F;
        ratios[0] = 0.053333335F;
        factors[0] = 1.0F;
        int k;
        for (k = 0; k < 8; k++) {
            defFrames[0][k] = ImageCache.loadImage("/gameplay/platform_1/loop_0/" + "a_platform_2_def_" + (k + 1) + ".png");
            // A frame that fails to load (null) reuses frame 0 of the same row, so the row keeps 8
            // entries.
            if (defFrames[0][k] == null) defFrames[0][k] = defFrames[0][0];
        }
        for (k = 0; k < 8; k++) {
            loop1Frames[0][k] = ImageCache.loadImage("/gameplay/platform_1/loop_1/" + "a_platform_2_loop_1_" + (k + 1) + ".png");
            if (loop1Frames[0][k] == null) loop1Frames[0][k] = loop1Frames[0][0];
        }
        for (k = 0; k < 8; k++) {
            loop2Frames[0][k] = ImageCache.loadImage("/gameplay/platform_1/loop_2/" + "a_platform_2_loop_2_" + (k + 1) + ".png");
            if (loop2Frames[0][k] == null) loop2Frames[0][k] = loop2Frames[0][0];
        }
        for (k = 0; k < 8; k++) {
            jump1Frames[0][k] = ImageCache.loadImage("/gameplay/platform_1/jump_1/" + "a_platform_2_jump_1_" + (k + 1) + ".png");
            if (jump1Frames[0][k] == null) jump1Frames[0][k] = jump1Frames[0][0];
        }
        for (k = 0; k < 8; k++) {
            jump2Frames[0][k] = ImageCache.loadImage("/gameplay/platform_1/jump_2/" + "a_platform_2_jump_2_" + (k + 1) + ".png");
            if (jump2Frames[0][k] == null) jump2Frames[0][k] = jump2Frames[0][0];
        }
        for (k = 0; k < 8; k++) {
            jump3Frames[0][k] = ImageCache.loadImage("/gameplay/platform_1/jump_3/" + "a_platform_2_jump_3_" + (k + 1) + ".png");
            if (jump3Frames[0][k] == null) jump3Frames[0][k] = jump3Frames[0][0];
        }

        // --- TYPE 1: MOVING ---
        radius[1] = 75.0F;
        // Type 1 loads the same images and metrics as type 0; only the horizontal speed chosen in
        // setType sets it apart.
        widths[1] = 37.5F;
        ratios[1] = 0.053333335F;
        factors[1] = 1.0F;
        for (k = 0; k < 8; k++) {
            defFrames[1][k] = ImageCache.loadImage("/gameplay/platform_1/loop_0/" + "a_platform_2_def_" + (k + 1) + ".png");
            if (defFrames[1][k] == null) defFrames[1][k] = defFrames[1][0];
        }
        for (k = 0; k < 8; k++) {
            loop1Frames[1][k] = ImageCache.loadImage("/gameplay/platform_1/loop_1/" + "a_platform_2_loop_1_" + (k + 1) + ".png");
            if (loop1Frames[1][k] == null) loop1Frames[1][k] = loop1Frames[1][0];
        }
        for (k = 0; k < 8; k++) {
            loop2Frames[1][k] = ImageCache.loadImage("/gameplay/platform_1/loop_2/" + "a_platform_2_loop_2_" + (k + 1) + ".png");
            if (loop2Frames[1][k] == null) loop2Frames[1][k] = loop2Frames[1][0];
        }
        for (k = 0; k < 8; k++) {
            jump1Frames[1][k] = ImageCache.loadImage("/gameplay/platform_1/jump_1/" + "a_platform_2_jump_1_" + (k + 1) + ".png");
            if (jump1Frames[1][k] == null) jump1Frames[1][k] = jump1Frames[1][0];
        }
        for (k = 0; k < 8; k++) {
            jump2Frames[1][k] = ImageCache.loadImage("/gameplay/platform_1/jump_2/" + "a_platform_2_jump_2_" + (k + 1) + ".png");
            if (jump2Frames[1][k] == null) jump2Frames[1][k] = jump2Frames[1][0];
        }
        for (k = 0; k < 8; k++) {
            jump3Frames[1][k] = ImageCache.loadImage("/gameplay/platform_1/jump_3/" + "a_platform_2_jump_3_" + (k + 1) + ".png");
            if (jump3Frames[1][k] == null) jump3Frames[1][k] = jump3Frames[1][0];
        }

        // --- TYPE 2 ---
        radius[2] = 87.5F;
        // Scaled height for type 2 is 87.5 × 0.5285714 ≈ 46.25.
        widths[2] = 87.5F;
        ratios[2] = 0.5285714F;
        factors[2] = 2.0F;
        for (k = 0; k < 8; k++) {
            defFrames[2][k] = ImageCache.loadImage("/gameplay/platform_3/loop_0/" + "a_platform_1_def_" + (k + 1) + ".png");
            if (defFrames[2][k] == null) defFrames[2][k] = defFrames[2][0];
        }
        for (k = 0; k < 8; k++) {
            // Every jump frame of type 2 loads the same single image path, so its 8-frame jump
            // shows one picture.
            jump1Frames[2][k] = ImageCache.loadImage("/gameplay/platform_3/jump_1/" + "a_platform_1_jump_1_1.png");
            if (jump1Frames[2][k] == null) jump1Frames[2][k] = jump1Frames[2][0];
        }

        // --- TYPE 3 ---
        radius[3] = 75.0F;
        widths[3] = 37.5F;
        ratios[3] = 0.13333334F;
        // Type 3 fills both its idle row and its jump row from the jump images, and it is the only
        // type with a factor of 0.
        factors[3] = 0.0F;
        for (k = 0; k < 8; k++) {
            defFrames[3][k] = ImageCache.loadImage("/gameplay/platform_4/jump_1/" + "a_platform_4_jump_" + (k + 1) + ".png");
            if (defFrames[3][k] == null) defFrames[3][k] = defFrames[3][0];
        }
        for (k = 0; k < 8; k++) {
            jump1Frames[3][k] = ImageCache.loadImage("/gameplay/platform_4/jump_1/" + "a_platform_4_jump_" + (k + 1) + ".png");
            if (jump1Frames[3][k] == null) jump1Frames[3][k] = jump1Frames[3][0];
        }

        // --- TYPE 4 ---
        radius[4] = 75.0F;
        widths[4] = 37.5F;
        ratios[4] = 0.06666667F;
        factors[4] = 1.0F;
        for (k = 0; k < 8; k++) {
            defFrames[4][k] = ImageCache.loadImage("/gameplay/platform_8/loop_0/" + "a_platform_8_def_" + (k + 1) + ".png");
            if (defFrames[4][k] == null) defFrames[4][k] = defFrames[4][0];
        }
        for (k = 0; k < 8; k++) {
            jump1Frames[4][k] = ImageCache.loadImage("/gameplay/platform_8/jump_1/" + "a_platform_8_jump_" + (k + 1) + ".png");
            if (jump1Frames[4][k] == null) jump1Frames[4][k] = jump1Frames[4][0];
        }

        // --- TYPE 5 ---
        radius[5] = 82.5F;
        widths[5] = 41.25F;
        ratios[5] = 0.053333335F;
        factors[5] = 0.75F;
        for (k = 0; k < 8; k++) {
            defFrames[5][k] = ImageCache.loadImage("/gameplay/platform_6/loop_0/" + "a_platform_6_def_" + (k + 1) + ".png");
            if (defFrames[5][k] == null) defFrames[5][k] = defFrames[5][0];
        }
        for (k = 0; k < 8; k++) {
            loop1Frames[5][k] = ImageCache.loadImage("/gameplay/platform_6/loop_1/" + "a_platform_6_loop_1_" + (k + 1) + ".png");
            if (loop1Frames[5][k] == null) loop1Frames[5][k] = loop1Frames[5][0];
        }
        for (k = 0; k < 8; k++) {
            loop2Frames[5][k] = ImageCache.loadImage("/gameplay/platform_6/loop_2/" + "a_platform_6_loop_2_" + (k + 1) + ".png");
            if (loop2Frames[5][k] == null) loop2Frames[5][k] = loop2Frames[5][0];
        }
        for (k = 0; k < 8; k++) {
            jump1Frames[5][k] = ImageCache.loadImage("/gameplay/platform_6/jump_1/" + "a_platform_6_jump_1_" + (k + 1) + ".png");
            if (jump1Frames[5][k] == null) jump1Frames[5][k] = jump1Frames[5][0];
        }
        for (k = 0; k < 8; k++) {
            jump2Frames[5][k] = ImageCache.loadImage("/gameplay/platform_6/jump_2/" + "a_platform_6_jump_2_" + (k + 1) + ".png");
            if (jump2Frames[5][k] == null) jump2Frames[5][k] = jump2Frames[5][0];
        }
        for (k = 0; k < 8; k++) {
            jump3Frames[5][k] = ImageCache.loadImage("/gameplay/platform_6/jump_3/" + "a_platform_6_jump_3_" + (k + 1) + ".png");
            if (jump3Frames[5][k] == null) jump3Frames[5][k] = jump3Frames[5][0];
        }

        // --- TYPE 6: DEF AND JUMP ONLY ---
        radius[6] = 75.0F;
        widths[6] = 37.5F;
        ratios[6] = 0.13333334F;
        factors[6] = 1.0F;
        for (k = 0; k < 8; k++) {
            defFrames[6][k] = ImageCache.loadImage("/gameplay/platform_7/loop_0/" + "a_platform_7_def_" + (k + 1) + ".png");
            if (defFrames[6][k] == null) defFrames[6][k] = defFrames[6][0];
        }
        for (k = 0; k < 8; k++) {
            jump1Frames[6][k] = ImageCache.loadImage("/gameplay/platform_7/jump_1/" + "a_platform_7_jump_" + (k + 1) + ".png");
            if (jump1Frames[6][k] == null) jump1Frames[6][k] = jump1Frames[6][0];
        }

        // --- TYPE 7 ---
        radius[7] = 114.399994F;
        // Scaled height for type 7 is 97.5 × 0.49333334 ≈ 48.1, the largest of all types.
        widths[7] = 97.5F;
        ratios[7] = 0.49333334F;
        factors[7] = 1.0F;
        for (k = 0; k < 8; k++) {
            defFrames[7][k] = ImageCache.loadImage("/gameplay/platform_5/loop_0/" + "a_platform_5_def_" + (k + 1) + ".png");
            if (defFrames[7][k] == null) defFrames[7][k] = defFrames[7][0];
        }
        for (k = 0; k < 8; k++) {
            jump1Frames[7][k] = ImageCache.loadImage("/gameplay/platform_5/jump_1/" + "a_platform_5_jump_" + (k + 1) + ".png");
            if (jump1Frames[7][k] == null) {
                jump1Frames[7][k] = jump1Frames[7][0];
            }
        }
    }

    // dynamic starting speed, jump state
    public final void setType(int t) {
        baseType = t;
        type = baseType;
        if (type == 0) speedX = 0.0F;
        else if (type == 1) {
            // Type 1 speed is 100 plus nextInt(100): for example 100 + 37 = 137 px/s, flipped to
            // -137 when nextInt(10) returns 6 or more.
            speedX = 100.0F + (float)FrameTimer.nextInt(100);
            if (FrameTimer.nextInt(10) > 5) speedX = -speedX;
        } else if (type == 2) {
            speedX = 0.0F;
            if (FrameTimer.nextInt(10) > 5) speedX = -speedX;
        } else if (type == 3) {
            speedX = 0.0F;
            if (FrameTimer.nextInt(10) > 5) speedX = -speedX;
        } else if (type == 4) {
            speedX = 0.0F;
        } else if (type == 5) {
            speedX = 0.0F;
        } else if (type == 6) {
            speedX = 0.0F;
        } else if (type == 7) {
            speedX = 0.0F;
        }

        // Offsets the idle animation. For example, loopTimer 2350 starts at frame 23 % 8 = 7.
        loopTimer = FrameTimer.nextInt(5000);
        // Clearing the jump state and count here means a platform reused from the pool starts
        // fresh.
        jumpTimer = -1;
        jumpCount = 0;
    }
    
    /**
     * Multiplies the width and ratio of the effective type, so the result changes with power mode.
     * PlatformGenerator.update subtracts it from y when computing screen position.
     */
    public final float getScaledHeight() {
        return ratios[type] * widths[type];
    }
    
    // Advances animation and physics, handles jump state expiration
    public final void update(int time) {
        // Power mode 1 shows every platform as type 2 and mode 2 shows it as type 0. This runs
        // before the frame lookups below so they index the same type.
        if (GameScene.powerMode == 1) {
            type = 2;
        } else if (GameScene.powerMode == 2) {
            type = 0;
        } else {
            type = baseType;
        }
        // Not jumping: frame = loopTimer / 100, wrapped to the row length. For example, 1234 ms
        // gives 12 % 8 = 4.
        if (jumpTimer < 0) {
            loopTimer += time;
            frameIndex = loopTimer / 100;
            frameIndex %= defFrames[type].length;
        } else {
            // Jumping: frame = jumpTimer / 100. With 8 jump frames, the jump ends once jumpTimer
            // reaches 800.
            jumpTimer += time;
            frameIndex = jumpTimer / 100;
            if (frameIndex >= jump1Frames[type].length) {
                jumpTimer = -1;
                loopTimer = 0;
                frameIndex = 0;
                if (type == 6 || type == 7) {
                    // Types 6 and 7 never drop away; type 7 resets its jump counter
                    if (type == 7) jumpCount = 0;
                } else if (type == 3 || type == 4 || jumpCount >= 3) {
                    // A type 3 or 4 platform drops 2000 units after one finished jump, and any
                    // other type except 6 and 7 drops after its third.
                    y += 2000.0F;
                }
            }
        }

        // Power mode 2 freezes horizontal motion. x advances by speed × ms / 1000, so 137 px/s
        // over 20 ms adds 2.74.
        if (GameScene.powerMode != 2 && speedX != 0.0F) {
            x += speedX * time / 1000.0F;
            // Checking the direction before flipping means an overshot platform reverses once,
            // instead of flipping again every frame while it is still past the edge.
            if (speedX > 0.0F && x + radius[type] >= 480.0F) {
                speedX = -speedX;
            } else if (speedX < 0.0F && x < 0.0F) {
                speedX = -speedX;
            }
        }
    }
    
    public final void render() {
        Renderer.drawPlatform(this);
    }
    
    // Starts the jump animation and counts the jump
    public final void startJump() {
        // In power mode 1 the count restarts before the increment, so it stays at 1 and never
        // reaches the drop or removal limit of 3.
        if (GameScene.powerMode == 1) jumpCount = 0;

        // Any value of 0 or more marks a jump in progress for update.
        jumpTimer = 1;
        jumpCount++;
        // Type 6 cancels the jump at once: it shows no jump animation and its count stays 0, so
        // jumps never make it drop or get removed.
        if (type == 6) {
            jumpTimer = -1;
            jumpCount = 0;
        }
    }
    
    /**
     * Per-type width, multiplied by ratios to give getScaledHeight; loadFrames sets both.
     */
    public static float[] widths;
    
    private static float[] ratios;
    
    /**
     * Per-type factor set by loadFrames, for example 2.0 for type 2 and 0.0 for type 3.
     */
    public static float[] factors;
}
