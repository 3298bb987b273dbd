/*
 * Runs one play session entirely through static shared state. initScene builds the parallax
 * background layers, curtain image, hero, cannon and flying enemy, and resetScene clears score,
 * lives, timers and ending state before each run. update splits a frame's elapsed time into steps
 * of at most 30 ms. Each step reads keys, buys power modes with coins, slows time, advances
 * generators, entities and scenery, and counts down the ending delay that records the score and
 * opens a results screen. render draws layers, entities, curtains and a blinking enemy marker, and
 * only ever lowers cameraY. initScene must run before resetScene, update or render, because they
 * use the objects it creates.
 */
package dormerix.gameplay;

import dormerix.a.GameController;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.screen.ResultsScreen;
import dormerix.screen.ResultsScreen2;
import dormerix.screen.TrialExpiredScreen;
import dormerix.system.OptionsMenu;
import dormerix.widgets.GameState;
import dormerix.widgets.Screen;

public final class GameScene
{
    /**
     * False until resetScene; update returns at once while false, and the ending countdown sets it
     * false again.
     */
    public static boolean running = false;
    public static float scrollOffset = 0.0F;
    /**
     * Vertical camera position; render moves it down to hero.posY - 300 while the hero jumps, and
     * background offsets and the bonus window are measured against it.
     */
    public static float cameraY = 0.0F;
    public static Hero hero = null;
    private static FlyingEnemy flyingEnemy = null;
    public static Cannon cannon = null;
    private static PlatformLayout[] backgroundLayers = null;
    private static Sprite curtainImage;
    /**
     * -1 means no power; mode 1 lasts 20000 ms and costs 25 coins, and mode 2 lasts 15000 ms,
     * costs 15 coins and sets Platform.scale to 1.25 while active.
     */
    public static int powerMode = -1;
    public static int powerTimer = -1;
    /**
     * -1 when idle; a start value of 5000 or 1000 drives the speedFactor curve in step.
     */
    private static int slowMotionTimer = -1;
    /**
     * Divisor applied to each step's delta: 1 at normal speed, up to 3 in slow motion.
     */
    private static float speedFactor = 1.0F;
    /**
     * -1 keeps it stopped; from 0 upward it grows by the scaled delta on every step.
     */
    public static int comboTimer = -1;
    public static int comboFrames[] = { 0, 1, 2, 2, 2, 1 };
    public static int inputDirection = 0;
    public static int touchDirection;
    /**
     * -1 when idle, otherwise a countdown in scaled ms that controls the blinking enemy marker.
     */
    private static int bonusTimer = -1;
    /**
     * Multiplies the raw frame time received by update.
     */
    private static int multiplier = 1;
    public static float scale = 1.0F;
    public static boolean paused = false;
    /**
     * startEnding sets endingStarted, a 2000 ms endingTimer and endingStage -1; step acts on these
     * once the timer expires.
     */
    private static boolean endingStarted = false;
    private static int endingTimer = 0;
    private static int endingStage = 0;
    private static int frameDelta = 0;
    private static int elapsedTime = 0;
    private static PlatformPlaceholder hud;
    public static boolean waitingForStart = true;
    public static boolean debugMode = false;

    public GameScene() {}

    public static void initScene()
    {
        float f = GameController.screenWidth / 480F;
        float f1 = GameController.screenHeight / 800F;
        if(f < f1)
            scale = f;
        else
            scale = f1;
        scale = 0.3F;
        // Centres the scaled 480-wide field horizontally and puts its bottom at the screen bottom;
        // for a 480x800 screen at scale 0.3, originX = (480 - 144) / 2 = 168 and originY = 800 -
        // 240 = 560.
        Renderer.originX = (GameController.screenWidth - scale * 480F) / 2.0F;
        Renderer.originY = GameController.screenHeight - scale * 800F;
        PlatformGenerator.init();
        ObstacleManager.init();
        StoneSpawner.init();
        // Three parallax layers with scroll factors 0.2, 0.5 and 0.8; repeatHeight is the vertical
        // period render uses to tile each layer. Each addPlatform call gives one image path per
        // background set.
        backgroundLayers = new PlatformLayout[3];
        backgroundLayers[0] = new PlatformLayout();
        backgroundLayers[0].scale = 0.2F;
        backgroundLayers[0].repeatHeight = 1200;
        backgroundLayers[0].addPlatform(120F, 100F, 250F, 1000F, "/gameplay/bg_1/bg_2.png", "/gameplay/bg_2/bg_2.png", "/gameplay/bg_3/bg_2.png", 6F, 1.0F);
        backgroundLayers[1] = new PlatformLayout();
        backgroundLayers[1].scale = 0.5F;
        backgroundLayers[1].repeatHeight = 1200;
        backgroundLayers[1].addPlatform(50F, 300F, 200F, 76F, "/gameplay/bg_1/cloud_1.png", "/gameplay/bg_2/cloud_1.png", "/gameplay/bg_3/cloud_1.png", 4F, -1F);
        backgroundLayers[1].addPlatform(200F, 800F, 200F, 62F, "/gameplay/bg_1/cloud_2.png", "/gameplay/bg_2/cloud_2.png", "/gameplay/bg_3/cloud_2.png", 4F, -1F);
        backgroundLayers[2] = new PlatformLayout();
        backgroundLayers[2].scale = 0.8F;
        backgroundLayers[2].repeatHeight = 1024;
        backgroundLayers[2].addPlatform(0.0F, 0.0F, 256F, 1024F, "/gameplay/bg_1/bg_l.png", "/gameplay/bg_2/bg_l.png", "/gameplay/bg_3/bg_l.png", 0.0F, 0.0F);
        backgroundLayers[2].addPlatform(364F, 0.0F, 256F, 1024F, "/gameplay/bg_1/bg_r.png", "/gameplay/bg_2/bg_r.png", "/gameplay/bg_3/bg_r.png", 0.0F, 0.0F);
        curtainImage = ImageCache.loadImage("/gameplay/curtain.png");
        hero = new Hero();
        hero.loadAssets();
        cannon = new Cannon();
        cannon.reset();
        flyingEnemy = new FlyingEnemy();
        flyingEnemy.configure(-1, 0.0F, 0.0F);
    }

    /**
     * Needs initScene first, since it calls into hero and cannon; a new hud object replaces the
     * old one on each run.
     */
    public static void resetScene()
    {
        GameState.distance = 0;
        GameState.score = 0;
        GameState.scoreText = "0";
        GameState.lives = 3;
        GameState.gems = 0;
        GameState.rank = 0;
        HighScores.coins = 0;
        paused = false;
        elapsedTime = 0;
        endingStarted = false;
        endingTimer = 0;
        endingStage = 0;
        multiplier = 1;
        frameDelta = 0;
        PlatformGenerator.restart();
        ObstacleManager.reset();
        hero.loadAssets();
        hero.reset();
        cannon.reset();
        running = true;
        powerMode = -1;
        powerTimer = -1;
        hud = new PlatformPlaceholder();
        // Loads these two images into ImageCache before they are needed; the returned sprites are
        // not kept here.
        ImageCache.loadImage("/menu/term_1.png");
        ImageCache.loadImage("/menu/term_2.png");
        waitingForStart = true;
        comboTimer = -1;
        bonusTimer = -1;
    }

    public static int getStep()
    {
        return 1;
    }

    /**
     * Ignored once no lives remain. Mode 1 also resets the platforms, and finished obstacles are
     * pruned for both modes.
     */
    public static void setPowerMode(int mode, int time)
    {
        if(GameState.lives > 0)
        {
            powerMode = mode;
            powerTimer = time;
            if(powerMode == 1)
                PlatformGenerator.resetPlatforms();
            ObstacleManager.pruneFinished();
        }
    }

    public static void startSlowMotion()
    {
        slowMotionTimer = 5000;
    }

    public static void startShortSlowMotion()
    {
        slowMotionTimer = 1000;
    }

    /**
     * i is the frame's elapsed milliseconds, scaled by multiplier before anything else uses it.
     */
    public static void update(int i)
    {
        if(!running)
        {
            return;
        } else
        {
            frameDelta = multiplier * i;
            elapsedTime += frameDelta;
            // Shows the controls popup once, after 200 ms of play; zeroing controlsHint stops it
            // from repeating, and the popup gets the current screen as its parent.
            if(running && HighScores.controlsHint > 0 && (elapsedTime >= 200))
            {
                HighScores.controlsHint = 0;
                TrialExpiredScreen controlsPopup = new TrialExpiredScreen();
                TrialExpiredScreen.applyBounds();
                controlsPopup.setMessage(GameController.texts.getText(OptionsMenu.languageIndex, "TID_POPUP_CONTROLS_N"));
                Screen.setNext(controlsPopup);
                Screen.getNext().setParent(Screen.getCurrent());
                Screen.getCurrent().repaintNeeded = true;
            }
            // Advance the simulation in steps of at most 30 ms
            if(frameDelta <= 30)
            {
                step(frameDelta);
                return;
            }
            // Example: frameDelta 75 gives steps of 30 and 30, then 75 % 30 = 15; frameDelta 60
            // gives two steps and no remainder.
            for(int j = 30; j <= frameDelta; j += 30)
                step(30);

            int step = frameDelta % 30;
            if(step > 0)
                step(step);
            return;
        }
    }

    private static void step(int deltaTime)
    {
        if (paused)
            return;

        // Keyboard input is read only without a touch screen; left wins over right when both are
        // held.
        if (!GameController.touchScreen)
        {
            if (GameController.isLeftHeld())
            {
                inputDirection = -1;
            } else if (GameController.isRightHeld())
            {
                inputDirection = 1;
            } else
            {
                inputDirection = 0;
            }
            // Up is tested before down, so pressing both buys only mode 1; the coin total is
            // clamped at zero after paying.
            if(GameController.isUpPressed()) {
                if (HighScores.coins >= 25)
                {
                    setPowerMode(1, 20000);
                    HighScores.coins -= 25;
                    if (HighScores.coins < 0)
                        HighScores.coins = 0;
                }
            } else
            if(GameController.isDownPressed())
                if(HighScores.coins >= 15)
                {
                    setPowerMode(2, 15000);
                    HighScores.coins -= 15;
                    if(HighScores.coins < 0)
                        HighScores.coins = 0;
                }
        }
        // Slow-motion curve over a 5000 ms timer: the first 500 ms ramp the divisor from 1 to 3
        // (timer 4750 gives 1 + 500/500 = 2), it holds at 3 down to 1000, then eases back (timer
        // 500 gives 3 - 1000/1000 = 2). A 1000 ms start skips straight to the easing part.
        speedFactor = 1.0F;
        if(slowMotionTimer > 0)
        {
            slowMotionTimer -= deltaTime;
            if(slowMotionTimer > 4500)
                speedFactor = 1.0F + ((5000 - slowMotionTimer) * 2) / 500F;
            else
            if(slowMotionTimer > 1000)
                speedFactor = 3F;
            else
            if(slowMotionTimer > 0)
                speedFactor = 3F - (2.0F * (1000F - slowMotionTimer)) / 1000F;
            else
                slowMotionTimer = -1;
        }
        // Truncated to int, so a 30 ms step at factor 3 becomes 10 ms. Distance, timers and game
        // objects use this value, while the scenery loop below uses the raw deltaTime.
        int scaledDelta = (int)(deltaTime / speedFactor);
        GameState.distance += scaledDelta;
        if(comboTimer >= 0)
            comboTimer += scaledDelta;
        if (powerTimer > 0)
        {
            powerTimer -= scaledDelta;
            if (powerTimer <= 0)
            {
                powerTimer = -1;
                powerMode = -1;
            }
        }
        if(powerTimer >= 0 && powerMode == 2)
            Platform.scale = 1.25F;
        else
            Platform.scale = 1.0F;
        PlatformGenerator.update(scaledDelta);
        ObstacleManager.update(scaledDelta);
        StoneSpawner.update(scaledDelta);
        if (running)
        {
            hero.update(scaledDelta);
            cannon.advance(scaledDelta);
            flyingEnemy.update(scaledDelta);
            for(int l = 0; l < backgroundLayers.length; l++)
            {
                PlatformLayout platformlayout = backgroundLayers[l];
                int j1 = platformlayout.platforms.size();
                for(int k1 = 0; k1 < j1; k1++)
                {
                    PlatformSpec platformspec = (PlatformSpec)platformlayout.platforms.elementAt(k1);
                    // Moves by speed per second in the current direction and bounces between 0 and
                    // 480 minus the spec's height field, flipping direction at each bound.
                    platformspec.x += (platformspec.direction * platformspec.speed * deltaTime) / 1000F;
                    if(platformspec.x < 0.0F && platformspec.direction < 0.0F)
                    {
                        platformspec.x = 1.0F;
                        platformspec.direction = 1.0F;
                    } else
                    if(platformspec.x > (480F - platformspec.height) && platformspec.direction > 0.0F)
                    {
                        platformspec.x = (480F - platformspec.height) - 1.0F;
                        platformspec.direction = -1F;
                    }
                }

            }
            // Starts a 2000 ms bonus countdown when the active enemy's offset from cameraY is
            // between 900 and 1600, and cancels it once the offset falls below 900 or the enemy is
            // inactive.
            if(flyingEnemy.type >= 0)
            {
                if(bonusTimer < 0)
                {
                    if(flyingEnemy.y - cameraY < 1600F && flyingEnemy.y - cameraY > 900F)
                        bonusTimer = 2000;
                } else
                {
                    bonusTimer -= scaledDelta;
                    if(flyingEnemy.y - cameraY < 900F)
                        bonusTimer = -1;
                }
            } else
            {
                bonusTimer = -1;
            }
        } else
        {
            powerTimer = -1;
            powerMode = -1;
        }
        if(!running || !endingStarted)
            return;
        // When the 2000 ms ending delay runs out, both screens are cleared. With endingStage
        // negative, play stops and the score is recorded with the rank encoded as font text.
        // ResultsScreen2 is chosen only if the score beats scores[0] as it stood before the score
        // was added.
        if(endingTimer > 0)
        {
            endingTimer -= scaledDelta;
            if(endingTimer <= 0)
            {
                endingTimer = 0;
                Screen.setCurrent(null);
                Screen.setNext(null);
                if(endingStage < 0)
                {
                    running = false;
                    if(GameState.score > HighScores.scores[0])
                    {
                        HighScores.addScore(GameState.score, GameController.font.encode(new StringBuffer().append(GameState.rank).toString()));
                        Screen.setCurrent(new ResultsScreen2());
                    } else
                    {
                        HighScores.addScore(GameState.score, GameController.font.encode(new StringBuffer().append(GameState.rank).toString()));
                        Screen.setCurrent(new ResultsScreen());
                    }
                }
            }
        }
    }

    /**
     * Only the first call after resetScene acts; it arms the ending delay and updates the per-skin
     * best score.
     */
    public static void startEnding(boolean flag)
    {
        if (!endingStarted)
        {
            endingStarted = true;
            endingTimer = 2000;
            endingStage = -1;
            if (HighScores.skinName == "frog") {
            	if(GameState.score > HighScores.frogBest)
                	HighScores.frogBest = GameState.score;
            } else if (HighScores.skinName == "poodle") {
            	 if(GameState.score > HighScores.poodleBest)
                     HighScores.poodleBest = GameState.score;
            }
               
        }
    }

    public static void render()
    {
        scrollOffset = 0.0F;
        if(running && hero.jumping)
        {
            float f = hero.posY;
            if(cameraY > (f - 300F))
                cameraY = f - 300F;
        }
        for(int i = 0; i < backgroundLayers.length; i++)
        {
            PlatformLayout platformlayout = backgroundLayers[i];
            // Parallax offset: -cameraY times the layer's factor, truncated and taken modulo
            // repeatHeight, drawn at three offsets to cover the screen. Example: cameraY -3000 at
            // factor 0.5 gives 1500 % 1200 = 300, so the layer is drawn at -900, 300 and 1500.
            float f1 = -cameraY * platformlayout.scale;
            int j = (int)f1;
            float f3 = j % platformlayout.repeatHeight;
            int k2 = platformlayout.platforms.size();
            for(int i3 = 0; i3 < k2; i3++)
            {
                PlatformSpec platformspec = (PlatformSpec)platformlayout.platforms.elementAt(i3);
                Renderer.drawScenery(platformspec, f3 - platformlayout.repeatHeight);
                Renderer.drawScenery(platformspec, f3);
                Renderer.drawScenery(platformspec, f3 + platformlayout.repeatHeight);
            }

        }
        flyingEnemy.renderCrossing();
        if (running)
            Renderer.drawScoreHud();
        StoneSpawner.renderAll();
        PlatformGenerator.renderAll();
        ObstacleManager.renderAll();
        if (running)
        {
        	hero.render();
            cannon.draw();
            flyingEnemy.renderRising();
        }
        // Curtains on both sides of the playfield
        if(curtainImage != null)
        {
            // One curtain ends exactly at originX on the left, and the other starts at screenWidth
            // - originX on the right, framing the playfield.
            Draw.drawClipped(curtainImage, Renderer.originX - curtainImage.getWidth(), 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
            Draw.drawClipped(curtainImage, GameController.screenWidth - Renderer.originX, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F);
        }
        // Blinks the marker for 200 ms out of every 300 while the bonus countdown runs; it is
        // drawn 64 scaled units above the screen bottom, aligned with the enemy's x minus 32.
        if(bonusTimer > 0 && (bonusTimer % 300) < 200)
        {
            float f1 = GameController.screenHeight - 64F * scale;
            float f2 = Renderer.originX + (flyingEnemy.x - 32F) * scale;
            Draw.drawClipped(Renderer.enemyMarker, f2, f1, 0.0F, 0.0F, 1.0F, 1.0F);
        }
    }

}
