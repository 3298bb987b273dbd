/*
 * Scrollable text panel that draws the shared tiled background behind itself. Its constructors
 * pass position, size and wrapping options straight to ScrollList.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.graphics.Draw;
import dormerix.system.MenuImages;
import dormerix.widgets.Screen;
import dormerix.widgets.ScrollList;

public class PanelScreen extends ScrollList
{
    private boolean highlightEnabled = true;

    /**
     * Protected flag for subclasses; ResetConfirm clears it around its onEnter call.
     */
    protected boolean visible2 = true;

    public PanelScreen(int left, int top, int width, int height, boolean wordWrap, int textIndex, boolean useSplit, Screen parent)
    {
        super(left, top, width, height, wordWrap, textIndex, useSplit, parent);
    }

    public PanelScreen(int left, int top, int width, int height, boolean wordWrap)
    {
        super(left, top, width, height, wordWrap);
    }

    /**
     * Tiles the full screen, including one extra row and column to cover the leftover remainder,
     * just as the menu screens do.
     */
    public void drawBackground()
    {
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
    }
}
