/*
 * Asks whether to get the full version, with a wrapped message centred on screen and two stacked
 * buttons, No (widget 200) and Yes (widget 201). selectedButton tracks which button has focus. Up,
 * down and activation keep it in step with widget focus. Fire and the left soft key confirm the
 * choice: No returns to a new MainMenu, and Yes opens a URL through GameController.
 */
package dormerix.screen;

import java.util.Vector;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.ListItem;
import dormerix.widgets.Screen;

public final class FullVersionPrompt extends BaseScreen
{
    /**
     * 0 means No and 1 means Yes, so the focused widget's id is always 200 + selectedButton.
     */
    private int selectedButton = 0;

    private Vector messageLines = null;

    public FullVersionPrompt()
    {
        this.setupSoftKeys(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);

        // Wraps the header text to 90% of the screen width; tick draws the resulting lines.
        messageLines = TextRenderer.wrap(GameController.texts.getText(OptionsMenu.languageIndex, "ID_GET_FULL_VERSION_HEADER"), "+", GameController.screenWidth * 9 / 10, 0);

        // No sits one button height below the screen centre and Yes two heights below it (4 * h /
        // 2 = 2h), so the buttons touch. For example, with h = 40 on a 320-high screen, the y
        // values are 200 and 240.
        int x = GameController.screenWidth / 2 - MenuImages.button.getWidth() / 2;
        int y = GameController.screenHeight / 2 + MenuImages.button.getHeight();

        ListItem item1 = new ListItem(x, y, MenuImages.button, MenuImages.buttonSelected, MenuImages.button, 200);
        item1.setText(GameController.texts.getText(OptionsMenu.languageIndex, "ID_NO"));

        this.addWidget(item1);

        Sprite wideButton = MenuImages.button;

        x = GameController.screenWidth / 2 - wideButton.getWidth() / 2;
        y = GameController.screenHeight / 2 + 4 * wideButton.getHeight() / 2;

        ListItem item2 = new ListItem(x, y, MenuImages.button, MenuImages.buttonSelected, MenuImages.button, 201);
        item2.setText(GameController.texts.getText(OptionsMenu.languageIndex, "ID_YES"));

        this.addWidget(item2);

        // Focus starts on No, matching selectedButton = 0.
        this.selectedButton = 0;
        this.findWidget(200).setFocused(true);
    }

    public final void onEnter()
    {
        int xPos = this.width;
        this.scrollIndex = 0;
        this.listHeight = itemHeight;
    }

    public final void tick()
    {
        int h = GameController.getFont(0).getHeight();

        // Centres the block of lines vertically. For example, 3 lines of height 20 on a 320-high
        // screen start at y = (320 - 60) / 2 = 130.
        int y = (GameController.screenHeight - (h * messageLines.size())) / 2;

        Draw.setClip(0, 0, GameController.screenWidth, GameController.screenHeight);

        Draw.setClip(0, 0, GameController.screenWidth, GameController.screenHeight);

        for (int i = 0; i < messageLines.size(); ++i)
        {
            int screenY = y + (0 + (i * h));

            // Lines that fall outside the screen are skipped instead of drawn.
            if (screenY >= 0 && screenY <= GameController.screenHeight)
            {
                String line = (String)messageLines.elementAt(i);
                TextRenderer.drawText(line, GameController.screenWidth / 2, screenY, 17, 0);
            }
        }

        Draw.setClip(0, 0, GameController.screenWidth, GameController.screenHeight);
    }

    public final boolean onRightSoftKey()
    {
        Screen.setCurrent(new MainMenu());
        return true;
    }

    /**
     * Acts on the tracked selection and not on which key was pressed: 0 goes back to the main
     * menu, and 1 calls openUrl(false).
     */
    public final boolean onLeftSoftKey()
    {
        if (this.selectedButton == 0)
        {
            this.onRightSoftKey();
        }
        else
        {
            GameController.openUrl(false);
        }

        return true;
    }

    public final boolean onDownKey()
    {
        // With only two buttons, up and down both flip between 0 and 1. Focus is then moved to the
        // matching widget.
        this.selectedButton = 1 - this.selectedButton;

        this.unfocusAll();
        this.findWidget(200 + this.selectedButton).setFocused(true);

        return true;
    }

    public final boolean onUpKey()
    {
        this.selectedButton = 1 - this.selectedButton;

        this.unfocusAll();
        this.findWidget(200 + this.selectedButton).setFocused(true);

        return true;
    }

    public final boolean onFireKey()
    {
        return this.onLeftSoftKey();
    }

    /**
     * A restore clears all focus first. If the base class handles the id, selectedButton is
     * re-read from whichever button now has focus. Otherwise, a non-restore activation of 200 or
     * 201 clears selection and confirms the current selectedButton.
     */
    public final boolean activate(int id, boolean restore)
    {
        if (restore)
        {
            unfocusAll();
        }

        if (super.activate(id, restore))
        {
            if (findWidget(200).isFocused())
            {
                this.selectedButton = 0;
            } else if (findWidget(201).isFocused())
            {
                this.selectedButton = 1;
            }

            return true;
        }

        if (restore == false)
        {
            deselectAll();

            if (id >= 200 && id <= 201)
            {
                return onLeftSoftKey();
            }
        }

        return false;
    }
}
