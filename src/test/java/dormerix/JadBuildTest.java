/*
 * Runs one keypad session whose JAD lines set a locale, a demo with a full-version link and an
 * upsell item with its own link, and checks that the game follows each of them. The tests run in
 * name order because each starts on the screen the one before left: a_ ends on the main menu, and
 * b_ and c_ start there. Phone.requests collects every URL the game hands to the phone, so c_ can
 * count the one from b_ as well as its own.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dormerix.a.GameController;
import dormerix.screen.CharacterSelectScreen;
import dormerix.screen.FullVersionPrompt;
import dormerix.screen.MainMenu;
import dormerix.screen.SoundToggle;
import dormerix.system.OptionsMenu;

/** A demo build with the upsell item and a locale, from the JAD's lines, on a keypad phone. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JadBuildTest {
    @BeforeClass
    public static void start() throws Exception {
        // The lines are put into the emulator's JAD attributes before the MIDlet starts, so the
        // game finds them when it launches.
        Phone.start(Phone.KEYPAD, new String[] {"Glu-Locale: fr", "Glu-Demo-Enabled: true", "Glu-Demo-URL: http://localhost/full.jad",
                "Glu-Upsell-Enabled: true", "Glu-Upsell-URL: http://localhost/games"});
    }

    @Test
    public void a_localeSkipsTheLanguageMenu() throws Exception {
        Phone.waitFor(SoundToggle.class, 20000);
        // With the locale set, the first screen reached is the sound question, already in language
        // 2, whose French text is checked straight from the text bundle.
        assertEquals(2, OptionsMenu.languageIndex);
        assertEquals("Activer le son ?", GameController.texts.getText(OptionsMenu.languageIndex, "TID_ENABLE_SOUND"));
        // Right soft answers the sound question, which leads on to the main menu.
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor(MainMenu.class, 20000);
    }

    @Test
    public void b_demoAsksForTheFullVersionAndStillPlays() throws Exception {
        assertTrue(GameController.demoEnabled);
        // The demo puts the full-version item first on the menu, so FIRE opens its prompt, whose
        // first choice leads back.
        Phone.key(Phone.FIRE); // Version complète
        Phone.waitFor(FullVersionPrompt.class, 5000);
        Phone.key(Phone.FIRE); // Non
        Phone.waitFor(MainMenu.class, 5000);
        Phone.key(Phone.FIRE);
        Phone.waitFor(FullVersionPrompt.class, 5000);
        // Yes hands the full-version link to the phone, where Phone records it instead of opening
        // it.
        Phone.keys(new int[] {Phone.DOWN, Phone.FIRE}); // Oui
        assertEquals("http://localhost/full.jad", Phone.requests.lastElement());
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor(MainMenu.class, 5000);
        // The trial item sits second, and right soft leaves the character menu again.
        Phone.keys(new int[] {Phone.DOWN, Phone.FIRE}); // Jouer à l'essai
        Phone.waitFor(CharacterSelectScreen.class, 5000);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor(MainMenu.class, 5000);
    }

    @Test
    public void c_upsellHandsItsUrlToThePhone() throws Exception {
        assertTrue(GameController.upsellEnabled);
        Phone.keys(new int[] {Phone.DOWN, Phone.DOWN, Phone.FIRE}); // Plus de jeux
        assertEquals("http://localhost/games", Phone.requests.lastElement());
        // Two requests: the full-version link from b_ and the upsell link just handed over.
        assertEquals(2, Phone.requests.size());
    }
}
