package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.gameplay.GameScene;
import dormerix.gameplay.HighScores;
import dormerix.screen.CharacterSelectScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.ResultsScreen2;
import dormerix.screen.StartScreen;
import dormerix.screen.TrialExpiredScreen;
import dormerix.widgets.GameState;

/** A touch phone: a round steered by touches, the boost buttons, the results and back to the main menu. */
public class TouchRoundTest {
    @Test
    public void playsARoundWithTouchesToTheResults() throws Exception {
        Phone.startToMainMenu(Phone.TOUCH);
        Phone.tap(160, 114); // Play
        Phone.waitFor(CharacterSelectScreen.class, 5000);
        Phone.tap(160, 70); // the frog
        Phone.waitFor(TrialExpiredScreen.class, 5000);
        Phone.tap(20, 230); // OK closes the controls
        Phone.waitFor(StartScreen.class, 5000);

        Phone.tap(160, 120); // leaves the spring
        assertTrue(!GameScene.soundEnabled);
        Phone.press(40, 120);
        Thread.sleep(100);
        assertEquals(-1, GameScene.inputDirection);
        Phone.release(40, 120);
        Thread.sleep(100);
        assertEquals(0, GameScene.inputDirection);
        Phone.press(280, 120);
        Thread.sleep(100);
        assertEquals(1, GameScene.inputDirection);
        Phone.release(280, 120);

        HighScores.unlocked = 20; // coins for the wide platforms (15), not for all springs (25)
        Thread.sleep(100);
        Phone.tap(265, 225); // the springs' button, disabled
        assertEquals(-1, GameScene.pointerState);
        assertEquals(20, HighScores.unlocked);
        Phone.tap(20, 225); // the wide platforms' button
        assertEquals(2, GameScene.pointerState);
        assertEquals(5, HighScores.unlocked);
        assertTrue(GameScene.pointerTimer > 14000 && GameScene.pointerTimer <= 15000); // as long as with the key
        GameScene.setPointer(-1, -1); // the boost ends
        HighScores.unlocked = 25;
        Thread.sleep(100);
        Phone.tap(265, 225); // the springs' button
        assertEquals(1, GameScene.pointerState);
        assertTrue(GameScene.pointerTimer > 19000 && GameScene.pointerTimer <= 20000);

        Phone.waitFor(ResultsScreen2.class, 120000); // the first score is the best
        assertEquals(GameState.score, HighScores.scores[0]);
        Phone.tap(300, 230); // Cancel: the main menu
        Phone.waitFor(MainMenu.class, 5000);
    }
}
