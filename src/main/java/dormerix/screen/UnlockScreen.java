/*
 * Panel that tells the player how many items were unlocked. It builds one sentence from two text
 * entries around the encoded count, wraps it, and draws it centred over the tiled background. Only
 * back leaves the panel, and it does so only when a parent is set. Activating the two buttons is
 * consumed without further action.
 */
package dormerix.screen;

import java.util.Vector;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class UnlockScreen extends PanelScreen
{
    private Sprite[] frogImages = null;
    private int maxImages = 12;

    private Vector messageLines = null;

    public UnlockScreen(int unlockCount)
    {
        // The panel starts one third down the screen and is one third of the screen height plus
        // one font line tall.
        super(Layout.MARGIN, GameController.screenHeight / 3, (GameController.screenWidth - (2 * Layout.MARGIN)),
                ((GameController.screenHeight / 3) + GameController.font.getHeight()), true, 0, false, null);

        this.onEnter();

        GameController.texts.getText(OptionsMenu.languageIndex, "TID_HEADER_CREDITS");

        // Twelve slots are created, and only slot 0 is filled here.
        frogImages = new Sprite[maxImages];

        frogImages[0] = ImageCache.loadImage("/menu/red_frog.png");

        setupSoftKeys(null, null, MenuImages.back, MenuImages.backSelected);

        String text1 = GameController.texts.getText(OptionsMenu.languageIndex, "TID_UNLOCK_1");
        // The count is padded with a space on each side and encoded through the font. For example,
        // 3 becomes " 3 " between the two text parts.
        String text2 = GameController.font.encode(" " + unlockCount + " ");
        String text3 = GameController.texts.getText(OptionsMenu.languageIndex, "TID_UNLOCK_2");

        String message = text1 + text2 + text3;

        int maxWidth = (GameController.screenWidth * 9) / 10;
        // Wraps the message to 90% of the screen width; drawBackground draws the resulting lines.
        messageLines = TextRenderer.wrap(message, "", maxWidth, 0);

        addButtons();
    }

    public final void drawBackground()
    {
        super.drawBackground();

        TextRenderer.drawText(messageLines, GameController.screenWidth / 2, GameController.screenHeight / 2, 3, 0);
    }

    public final boolean onRightSoftKey()
    {
        if (parent != null)
        {
            repaintNeeded = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Left and right keys are left unhandled.
     */
    public final boolean onLeftKey()
    {
        return false;
    }

    public final boolean onRightKey()
    {
        return false;
    }

    /**
     * No left soft key image is set up, so this key is never handled.
     */
    public final boolean onLeftSoftKey()
    {
        return false;
    }

    /**
     * When the base class does not handle an id, a non-restore activation clears selection. Ids
     * 200 and 201 are then reported handled with no further action, and any other id returns
     * false.
     */
    public final boolean activate(int id, boolean restore)
    {
        if (super.activate(id, restore))
        {
            return true;
        }

        if (restore == false)
        {
            deselectAll();

            if (id == 200)
            {
                return true;
            }

            if (id == 201)
            {
                return true;
            }
        }

        return false;
    }

}
