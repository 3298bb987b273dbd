/*
 * Builds the main menu list, whose layout depends on the demo and upsell flags. Each *Item field
 * records the list index of its entry so that onItemSelected can dispatch by index. Help, options,
 * high scores and play open as the next screen with this menu as parent. Exit and the full-version
 * entry replace the current screen, and upsell opens a URL.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.widgets.Screen;

public final class MainMenu extends MenuScreen
{
    /**
     * Default indices when neither optional entry is added. A value of -1 marks an entry that is
     * absent, so no selected index ever matches it.
     */
    private int playItem = 0;
    private int highscoreItem = 1;

    private int helpItem = 2;
    private int optionsItem = 3;

    private int exitItem = 4;

    private int fullVersionItem = -1;

    private int upsellItem = -1;

    public MainMenu()
    {
        super();

        this.showTitle = true;

        // The demo entry takes index 0, so every other entry moves down by one.
        if (GameController.demoEnabled)
        {
            this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "ID_DEMO_VERSION"));
            this.fullVersionItem = 0;
            ++this.playItem;
            ++this.highscoreItem;
            ++this.helpItem;
            ++this.optionsItem;
            ++this.exitItem;
        }

        // The first play-position entry shows trial info in demo mode and the normal play label
        // otherwise.
        String textId = GameController.texts.getText(OptionsMenu.languageIndex, GameController.demoEnabled ? "ID_TRIAL_INFO_HEADER" : "TID_PLAY");

        this.addItem(textId);

        // The upsell entry goes right after play, and the entries after it move down. With both
        // flags on, the indices are full version 0, play 1, upsell 2, high scores 3, help 4,
        // options 5 and exit 6.
        if (GameController.upsellEnabled)
        {
            this.addItemWithFlag(GameController.texts.getText(OptionsMenu.languageIndex, "ID_UPSELL_GAME"), true);
            this.upsellItem = this.playItem + 1;
            ++this.highscoreItem;
            ++this.helpItem;
            ++this.optionsItem;
            ++this.exitItem;
        }

        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_HIGHSCORE"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_HELP"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_OPTIONS"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_EXIT"));

        this.setupSoftKeys(MenuImages.ok, MenuImages.okSelected, null, null);
    }

    /**
     * Returning to the menu always puts the highlight back on the first entry.
     */
    public final void onResume()
    {
        super.onResume();
        this.selectedIndex = 0;
    }

    /**
     * The checks are separate ifs, but the indices are distinct, so at most one branch runs for a
     * given index.
     */
    public final void onItemSelected(int index)
    {
        if (index == playItem)
        {
            Screen.setNext(new CharacterSelectScreen());
            Screen.getNext().setParent(this);

            repaintNeeded = true;
        }

        if (index == highscoreItem)
        {
            Screen.setNext(new HighScoreScreen());
            Screen.getNext().setParent(this);

            repaintNeeded = true;
        }

        if (index == helpItem)
        {
            Screen.setNext(new CreditsScreen2());
            Screen.getNext().setParent(this);

            repaintNeeded = true;
        }

        if (index == optionsItem)
        {
            Screen.setNext(new OptionsMenu());
            Screen.getNext().setParent(this);

            repaintNeeded = true;
        }

        if (index == exitItem)
        {
            Screen.setCurrent(new ExitDialog());
        }

        if (index == fullVersionItem)
        {
            Screen.setCurrent(new FullVersionPrompt());
        }

        if (index == upsellItem)
        {
            GameController.openUrl(true);

        }
    }

    public final boolean activate(int id, boolean restore)
    {
        // Restores go straight to the base class and skip item dispatch.
        if (restore)
        {
            return super.activate(id, restore);
        }

        // Item widgets use ids from 1000 up; the offset gives the list index.
        if (id >= 1000)
        {
            this.onItemSelected(id - 1000);
            return true;
        }

        return super.activate(id, restore);
    }

    public final boolean onLeftSoftKey()
    {
        this.onItemSelected(this.selectedIndex);
        return true;
    }
}
