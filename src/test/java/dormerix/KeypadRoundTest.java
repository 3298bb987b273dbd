package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.gameplay.HighScores;
import dormerix.screen.CharacterSelectScreen;
import dormerix.screen.LanguageMenu;
import dormerix.screen.MainMenu;
import dormerix.screen.ResultsScreen2;
import dormerix.screen.SoundToggle;
import dormerix.screen.StartScreen;
import dormerix.screen.TrialExpiredScreen;
import dormerix.screen.UnlockScreen;
import dormerix.system.OptionsMenu;
import dormerix.widgets.GameState;
import dormerix.widgets.Screen;

/** A keypad phone: the start with keys, the character menu, a whole round and the next one. */
public class KeypadRoundTest {
    @Test
    public void playsARoundWithKeysToTheResultsAndAgain() throws Exception {
        // Without JAD lines the language menu comes first.
        Phone.start(Phone.KEYPAD, new String[0]);
        Phone.waitFor(LanguageMenu.class, 20000);
        assertFalse("keys are read", GameController.touchScreen);
        // Down twice and up once lands on the second row, index 1, moving the cursor both ways.
        Phone.keys(new int[] {Phone.DOWN, Phone.DOWN, Phone.UP, Phone.FIRE}); // Deutsch
        Phone.waitFor(SoundToggle.class, 5000);
        assertEquals(1, OptionsMenu.languageIndex);
        // The left soft key answers yes to sound.
        Phone.key(Phone.LEFT_SOFT);
        assertTrue(OptionsMenu.soundOn);
        Phone.waitFor(MainMenu.class, 20000);

        Phone.key(Phone.FIRE); // Spielen
        Screen characters = Phone.waitFor(CharacterSelectScreen.class, 5000);
        Phone.keys(new int[] {Phone.DOWN, Phone.FIRE}); // the poodle, locked under 5000 frog points
        Phone.waitFor(UnlockScreen.class, 5000);
        Phone.key(Phone.RIGHT_SOFT);
        // The unlock screen leads back to the same character screen, not a new one.
        assertSame(characters, Phone.waitFor(CharacterSelectScreen.class, 5000));

        Phone.key(Phone.FIRE); // the frog, selected again
        Phone.waitFor(TrialExpiredScreen.class, 5000); // the controls, shown in the first round
        assertEquals(4, GameController.state);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor(StartScreen.class, 5000);
        assertTrue(GameScene.waitingForStart); // the hero waits on the spring
        Phone.key(Phone.FIRE);
        assertFalse(GameScene.waitingForStart);

        // Each sleep gives the game loop time to read the held or lifted key: -1 steers left, 0
        // none, 1 right.
        Phone.hold(Phone.LEFT);
        Thread.sleep(100);
        assertEquals(-1, GameScene.inputDirection);
        Phone.lift(Phone.LEFT);
        Thread.sleep(100);
        assertEquals(0, GameScene.inputDirection);
        Phone.hold(Phone.RIGHT);
        Thread.sleep(100);
        assertEquals(1, GameScene.inputDirection);
        Phone.lift(Phone.RIGHT);

        // Worked: '3' needs 25 and is refused, so powerMode stays -1; '1' costs 15, leaving 20 -
        // 15 = 5.
        HighScores.coins = 20; // coins for the wide platforms (15), not for all springs (25)
        // A digit key is sent as its character code.
        Phone.key('3'); // all springs
        assertEquals(-1, GameScene.powerMode);
        assertEquals(20, HighScores.coins);
        Phone.key('1'); // wide platforms
        assertEquals(2, GameScene.powerMode);
        assertEquals(5, HighScores.coins);

        // With no input the hero falls until the lives run out; the wait allows two minutes.
        Phone.waitFor(ResultsScreen2.class, 120000); // the lives run out: a new best score
        int score = GameState.score;
        assertTrue(score > 0);
        assertEquals(score, HighScores.scores[0]);
        assertEquals(0, GameState.lives);

        // Play again starts a fresh round with three lives and no score.
        Phone.key(Phone.LEFT_SOFT); // play again
        Phone.waitFor(StartScreen.class, 5000);
        assertEquals(3, GameState.lives);
        assertEquals(0, GameState.score);
        assertTrue(GameScene.running);
    }
}
