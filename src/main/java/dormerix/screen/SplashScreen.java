/*
 * Loading splash screen. It draws the splash image, a loading text and an optional trial note.
 * Asset loading and scene setup run on the second tick, so the splash is already on screen. update
 * waits until loading is done and a minimum time has passed, then sets music by state and shows
 * the main menu.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.gameplay.Cannon;
import dormerix.gameplay.FlyingEnemy;
import dormerix.gameplay.GameScene;
import dormerix.gameplay.Platform;
import dormerix.gameplay.PowerUp;
import dormerix.gameplay.Renderer;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.system.Application;
import dormerix.system.GameScreen;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

public final class SplashScreen extends Screen
{
    private Sprite splashImage = null;

    private float elapsedTime = 0;

    private int frameCount = 0;

    public SplashScreen()
    {
        this.splashImage = ImageCache.loadImage("/menu/splash.png");

        this.elapsedTime = 0;
    }

    public final void drawBackground()
    {

    }

    public final void tick()
    {
        if (this.splashImage != null)
        {
            Draw.drawImage(this.splashImage, GameController.screenWidth / 2, GameController.screenHeight / 2, 3);
        }

        int h = GameController.font.getHeight();
        // The loading text sits one and a half line heights above the bottom edge.
        TextRenderer.drawText(GameController.texts.getText(OptionsMenu.languageIndex, "TID_LOADING"), (this.width >> 1), GameController.screenHeight - 3 * h / 2, 17, 0);

        if (GameController.demoEnabled)
        {
            TextRenderer.drawText(GameController.texts.getText(OptionsMenu.languageIndex, "ID_FREE_TRIAL"), (this.width >> 1), h * 5, 17, 0);
        }

        ++frameCount;

        // resources are loaded once the splash has been drawn
        if (frameCount == 2)
        {
            // Because frameCount only grows, this block runs exactly once. The scene is
            // initialised and reset but left not running.
            GameController.loadAppData();

            Renderer.loadImages();

            Platform.loadFrames();
            PowerUp.loadImages();
            Cannon.loadImages();

            FlyingEnemy.loadSprites();

            GameScene.initScene();
            GameScene.resetScene();

            GameScene.running = false;
        }
    }

    public final void update(float dt)
    {
        this.elapsedTime += dt;

        // frameCount > 2 means the loading tick has finished, so the screen never leaves before
        // loading, even after more than 4 units of dt.
        if (elapsedTime > 4 && frameCount > 2)
        {
            Screen.setCurrent(null);

            // If the game screen is not shown, music stops. Otherwise, with sound on, the track
            // depends on whether the controller is in the main menu state.
            if (((GameScreen)Application.getInstance().gameEngine).shown == false)
            {
                GameController.sound.stopMusic();
            } else {
                if (OptionsMenu.soundOn)
                {
                    if (GameController.isMainMenuState())
                    {
                        GameController.sound.playMidi("/mainmenu.mid");
                    } else {
                        GameController.sound.playMidi("/galaxy_3.mid");
                    }
                    
                }
            }

            GameController.showMainMenu();
        }
    }
}
