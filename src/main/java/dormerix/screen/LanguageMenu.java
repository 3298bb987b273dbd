/*
 * Lets the player pick a language on first start. Eight items are listed in a single band near the
 * bottom of a black screen. Choosing an item loads the matching text bundle when needed, stores
 * the language index, and moves on to the sound prompt. Both list activation and the left soft key
 * end in onItemSelected.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.a.TextBundleLoader;
import dormerix.graphics.Draw;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class LanguageMenu extends MenuScreen
{
    /**
     * Places the list in a 180-pixel band ending 22 pixels above the bottom. For example, a
     * 320-high screen gives top = 298 - 180 = 118.
     */
    public final void resetLayout()
    {
        this.rowHeight = 180;

        int h = GameController.screenHeight - 22;
        int y = h - this.rowHeight;

        this.left = 0;
        this.top = y;
        this.width = GameController.screenWidth;
        this.itemHeight = this.rowHeight;
    }

    public LanguageMenu()
    {
        super();

        this.showTitle = false;

        // The order of these items fixes the index passed to onItemSelected and to the bundle
        // loader, from 0 for the first through 7 for the last.
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_ENG"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_GER"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_FRA"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_ITA"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_SPA"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_POR"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_BRA"));
        this.addItem(GameController.texts.getText(OptionsMenu.languageIndex, "TID_TUR"));

        this.setupSoftKeys(MenuImages.ok, MenuImages.okSelected, null, null);

        GameController.texts.getText(OptionsMenu.languageIndex, "ID_SELECT_LANGUAGE");
    }

    public final void drawBackground()
    {
        Draw.setColor(0);
        Draw.fillRect(0, 0, GameController.screenWidth, GameController.screenHeight);
    }

    public final void onItemSelected(int index)
    {
        // Index 0 keeps the bundle already loaded. Any other index replaces GameController.texts
        // with the bundle for that index.
        if (index != 0)
        {
            GameController.texts = TextBundleLoader.load("/gameTexts.EEE", index);
        }
        
        // Set after loading, so later getText calls look up the new language.
        OptionsMenu.languageIndex = index;

        GameController.showSoundPrompt();
    }

    public final boolean activate(int id, boolean restore)
    {
        // Item widgets use ids from 1000 up, so id 1003 selects index 3.
        if (id >= 1000)
        {
            this.onItemSelected(id - 1000);
            return true;
        }

        return super.activate(id, restore);
    }

    /**
     * No right soft key is set up, so it is never handled.
     */
    public final boolean onRightSoftKey()
    {
        return false;
    }

    public final boolean onLeftSoftKey()
    {
        this.onItemSelected(this.selectedIndex);
        return true;
    }
}
