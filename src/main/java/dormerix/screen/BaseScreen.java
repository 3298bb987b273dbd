/*
 * Base for menu-style screens. drawBackground tiles one image over the whole screen, then draws
 * the logo centred at the top when logoEnabled is set and the logo image is loaded. tick does
 * nothing here and is overridden by subclasses.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.graphics.Draw;
import dormerix.system.MenuImages;
import dormerix.widgets.Screen;

public class BaseScreen extends Screen
{
    protected boolean tilesEnabled = true;

    protected boolean titleEnabled = true;

    protected boolean logoEnabled = true;

    public BaseScreen()
    {
        
    }

    public void drawBackground()
    {
        int w = MenuImages.boxUnder.getWidth();
        int h = MenuImages.boxUnder.getHeight();

        // Integer division rounds down, so the loops run to <= nw and <= nh to add one more column
        // and row over the leftover strip. For example, a 240-wide screen with 50-wide tiles gives
        // nw = 4 and draws 5 columns, at x = 0 to 200.
        int nw = GameController.screenWidth / w;
        int nh = GameController.screenHeight / h;

        for (int i = 0; i <= nw; ++i)
        {
            for (int j = 0; j <= nh; ++j)
            {
                Draw.drawImage(MenuImages.boxUnder, i * w, j * h, 20);
            }
        }

        boolean v = titleEnabled;

        if (logoEnabled && MenuImages.logo != null)
        {
            Draw.drawImage(MenuImages.logo, GameController.screenWidth / 2, 0, 17);
        }
    }

    public void tick()
    {
        
    }
}
