/*
 * Shows full-screen logo pages, each held for a set time or until a key or touch skips it.
 * currentIndex indexes both the image and colour arrays. Going past the last image frees the first
 * image from the cache, clears the current screen and hands over to GameController.showLogo. The
 * timer, key and touch paths all run the same advance step.
 */
package dormerix.screen;

import dormerix.a.Event;
import dormerix.a.GameController;
import dormerix.core.KeyEvent;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.widgets.Screen;

public final class LogoScreen extends Screen
{
    private Sprite[] logoImages = new Sprite[1];

    // background fill color for each page
    private int[] backgroundColors = new int[]
    {
        -1,
        -1,
        -1
    };

    /**
     * Sum of the dt values passed to update; it is reset whenever a page advances.
     */
    private float timer = 0;

    private int currentIndex = 0;

    public LogoScreen()
    {
        this.logoImages[0] = ImageCache.loadImage("/menu/logo_baltoro.png");
        this.timer = 0;
        currentIndex = 0;
    }

    public final void drawBackground()
    {

    }

    public final void tick()
    {
        Draw.setColor(backgroundColors[currentIndex]);
        Draw.fillRect(0, 0, GameController.screenWidth, GameController.screenHeight);

        if (logoImages[currentIndex] != null)
        {
            Draw.drawImage(logoImages[currentIndex], GameController.screenWidth / 2, GameController.screenHeight / 2, 3);
        }
    }

    public final void update(float dt)
    {
        this.timer += dt;

        // A page advances once the sum exceeds 3.0. For example, with dt = 0.5 the seventh update
        // (3.5) advances, because 3.0 is not greater than 3.0.
        if (this.timer > 3.0f)
        {
            this.timer = 0;
            ++currentIndex;
            // Past the last image the screen ends; returning right away stops any later use of
            // currentIndex beyond the arrays.
            if (currentIndex >= this.logoImages.length)
            {
                repaintNeeded = true;

                if (this.logoImages[0] != null)
                {
                    ImageCache.removeImage(this.logoImages[0]);
                }

                Screen.setCurrent(null);
                GameController.showLogo();

                return;
            }
        }
    }

    public final boolean handleKeyEvent(KeyEvent ke)
    {
        // Events already consumed elsewhere are reported handled without skipping the page.
        if (ke.consumed)
        {
            return true;
        }

        // Any other key skips to the next page and restarts the timer.
        this.timer = 0;
        ++currentIndex;
        if (currentIndex >= this.logoImages.length)
        {
            repaintNeeded = true;

            if (this.logoImages[0] != null)
            {
                ImageCache.removeImage(this.logoImages[0]);
            }

            Screen.setCurrent(null);
            GameController.showLogo();

            return true;
        }

        return true;
    }

    public final boolean handleTouch(Event e)
    {
        // Only touch events of type 1 skip a page; every other type returns false and stays
        // unhandled.
        if (e.type == 1)
        {
            this.timer = 0;
            ++currentIndex;
            if (currentIndex >= this.logoImages.length)
            {
                repaintNeeded = true;

                if (this.logoImages[0] != null)
                {
                    ImageCache.removeImage(this.logoImages[0]);
                }

                Screen.setCurrent(null);
                GameController.showLogo();

                return true;
            }

            return true;
        }

        return false;
    }
}
