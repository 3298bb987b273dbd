/*
 * List-based menu screen. It draws the tiled background and an optional centred title logo, and
 * gives subclasses an empty onItemSelected hook. It also adjusts soft keys for touch screens.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;
import dormerix.system.MenuImages;
import dormerix.widgets.ListScreen;

public class MenuScreen extends ListScreen
{
    private boolean redrawPending = true;
    protected boolean showTitle = true;

    public void drawBackground()
    {
        redrawPending = false;

        int w = MenuImages.boxUnder.getWidth();
        int h = MenuImages.boxUnder.getHeight();

        int nw = GameController.screenWidth / w;
        int nh = GameController.screenHeight / h;

        for (int i = 0; i <= nw; ++i)
        {
            for (int j = 0; j <= nh; ++j)
            {
                Draw.drawImage(MenuImages.boxUnder, i * w, j * h, 20);
            }
        }

        if (showTitle && MenuImages.logo != null)
        {
            // The logo's y is one twentieth of the screen height, so it sits slightly below the
            // top edge.
            Draw.drawImage(MenuImages.logo, GameController.screenWidth / 2, GameController.screenHeight / 20, 17);
        }

        if (redrawPending)
        {
            return;
        }
    }

    /**
     * Hook that subclasses override to act on a chosen list index; it does nothing here.
     */
    public void onItemSelected(int index)
    {

    }

    /**
     * On touch screens both left soft key images are passed as null, so only the right soft key is
     * shown.
     */
    public final void setupSoftKeys(Sprite leftImage, Sprite leftSelectedImage, Sprite rightImage, Sprite rightSelectedImage)
    {
        if (GameController.touchScreen == false)
        {       
            super.setupSoftKeys(leftImage, leftSelectedImage, rightImage, rightSelectedImage);
        } else {
            super.setupSoftKeys(null, null, rightImage, rightSelectedImage);
        }
    }

}
