/*
 * Drives a touch phone from launch through the language menu, the sound prompt, the logo and the
 * splash screen to the main menu, checking static game state along the way. Each tap is followed
 * by a wait for the next screen class, so every assertion runs only after that screen is reached.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.a.GameController;
import dormerix.screen.LanguageMenu;
import dormerix.screen.LogoScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.SoundToggle;
import dormerix.screen.SplashScreen;
import dormerix.system.OptionsMenu;

/** The start on a touch phone: the language menu, the sound question, the logo, the splash and the main menu. */
public class StartTest {
    @Test
    public void startsInTheChosenLanguageAndReachesTheMainMenu() throws Exception {
        Phone.start(Phone.TOUCH, new String[0]);
        Phone.waitFor(LanguageMenu.class, 20000);
        assertTrue("a touch phone", GameController.touchScreen);

        Phone.tap(160, 73); // second row: Deutsch
        Phone.waitFor(SoundToggle.class, 5000);
        // The tapped second row gives index 1.
        assertEquals(1, OptionsMenu.languageIndex);
        // Texts are looked up by that index, so a German string shows the choice took effect.
        assertEquals("Ton einschalten?", GameController.texts.getText(OptionsMenu.languageIndex, "TID_ENABLE_SOUND"));

        Phone.tap(300, 230); // Cancel
        Phone.waitFor(LogoScreen.class, 5000);
        // Cancel at the sound prompt must leave sound off.
        assertFalse(OptionsMenu.soundOn);
        Phone.waitFor(SplashScreen.class, 10000);
        Phone.waitFor(MainMenu.class, 15000);
        assertEquals("Spielen", GameController.texts.getText(OptionsMenu.languageIndex, "TID_PLAY"));
        assertFalse("no demo item without its JAD lines", GameController.demoEnabled);
        assertFalse("no upsell item without its JAD lines", GameController.upsellEnabled);
    }
}
