/*
 * Walks the main menu of a keypad phone item by item: high scores, help, options with its credits
 * and reset screens, and exit. open moves the cursor down a given count and selects, then waits
 * for the wanted screen; the counts rely on the main menu being back on its first item after each
 * return, while the options menu keeps its cursor where it was left. The exit at the end saves to
 * the record stores, which the emulator keeps in memory, so the test reloads them and sees the
 * saved score and volume.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.a.GameController;
import dormerix.gameplay.HighScores;
import dormerix.screen.CreditsScreen;
import dormerix.screen.CreditsScreen2;
import dormerix.screen.ExitDialog;
import dormerix.screen.HighScoreScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.ResetConfirm;
import dormerix.system.Application;
import dormerix.system.OptionsMenu;
import dormerix.system.SoundManager;
import dormerix.widgets.Screen;
import dormerix.widgets.ScrollList;

/** The main menu's screens on a keypad phone: high scores, help, options, and exit with the saved data. */
public class MenusTest {
    /**
     * Each DOWN is a full press and release, so the cursor moves one item per step before FIRE
     * selects.
     */
    private static Screen open(int downs, Class screen) throws Exception {
        for (int i = 0; i < downs; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.FIRE);
        return Phone.waitFor(screen, 5000);
    }

    @Test
    public void menusDoTheirWorkAndLeadBack() throws Exception {
        Phone.startToMainMenu(Phone.KEYPAD);
        // startToMainMenu declined the sound question, so sound starts off.
        assertFalse(GameController.sound.isSoundEnabled());
        Screen menu = Screen.getCurrent();

        HighScores.addScore(700, "1");
        HighScores.addScore(900, "2");
        // The two scores are added directly; the screen shows them highest first, numbered, with
        // an empty slot as "---".
        HighScoreScreen scores = (HighScoreScreen) open(1, HighScoreScreen.class);
        String[] labels = (String[]) Phone.field(HighScoreScreen.class, scores, "scoreLabels");
        assertEquals("1. 900", labels[0]);
        assertEquals("2. 700", labels[1]);
        assertEquals("3. ---", labels[2]);
        Phone.key(Phone.RIGHT_SOFT);
        // Back returns to the very same menu object, not a new one.
        assertSame(menu, Phone.waitFor(MainMenu.class, 5000));

        Screen help = open(2, CreditsScreen2.class);
        Phone.hold(Phone.DOWN); // held: the text scrolls
        Thread.sleep(500);
        Phone.lift(Phone.DOWN);
        // The field is declared on ScrollList, so it is read through that class; a negative offset
        // means the text has moved up.
        float offset = ((Float) Phone.field(ScrollList.class, help, "scrollOffset")).floatValue();
        assertTrue(offset < 0);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor(MainMenu.class, 5000);

        OptionsMenu options = (OptionsMenu) open(3, OptionsMenu.class);
        // The first options item switches sound on, which also sets the volume to full.
        Phone.key(Phone.FIRE); // sound on
        assertTrue(OptionsMenu.soundOn);
        assertTrue(GameController.sound.isSoundEnabled());
        assertEquals(SoundManager.fullVolume, SoundManager.currentVolume);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(CreditsScreen.class, 5000);
        Phone.key(Phone.RIGHT_SOFT);
        assertSame(options, Phone.waitFor(OptionsMenu.class, 5000));
        open(1, ResetConfirm.class); // from Credits down to Reset game
        Phone.key(Phone.RIGHT_SOFT); // cancel keeps the scores
        assertSame(options, Phone.waitFor(OptionsMenu.class, 5000));
        assertEquals(900, HighScores.scores[0]);
        // The frog's best is set by hand so the reset's effect on the unlocks can be seen.
        HighScores.frogBest = 6000;
        open(0, ResetConfirm.class);
        Phone.key(Phone.LEFT_SOFT); // OK resets scores and unlocks
        Phone.waitFor(OptionsMenu.class, 5000);
        assertEquals(0, HighScores.scores[0]);
        assertEquals(0, HighScores.frogBest);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor(MainMenu.class, 5000);

        open(4, ExitDialog.class);
        Phone.key(Phone.RIGHT_SOFT); // cancel
        Phone.waitFor(MainMenu.class, 5000);
        HighScores.addScore(1234, "3");
        open(4, ExitDialog.class);
        Phone.key(Phone.LEFT_SOFT); // OK ends the MIDlet, saving to the record stores
        // Both the loop flag and the MIDlet instance must clear within five seconds for the MIDlet
        // to count as ended.
        long end = System.currentTimeMillis() + 5000;
        while (GameController.running || Application.getInstance() != null) {
            assertTrue("the MIDlet ends", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Clearing the table first means the 1234 seen after load can only come from the store.
        HighScores.reset();
        HighScores.load();
        // loadConfig succeeds only if the options were stored on exit; the full volume read back
        // shows the sound setting was kept.
        assertTrue(OptionsMenu.loadConfig());
        assertEquals(1234, HighScores.scores[0]);
        assertEquals(SoundManager.fullVolume, SoundManager.currentVolume);
    }
}
