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

        // Touch coordinates are on the 320x240 screen.
        Phone.tap(160, 120); // leaves the spring
        assertTrue(!GameScene.waitingForStart);
        // A held touch on the left side steers left and one on the right side steers right, until
        // released.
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

        HighScores.coins = 20; // coins for the wide platforms (15), not for all springs (25)
        // Gives the game a frame to see the new coin count before the tap.
        Thread.sleep(100);
        Phone.tap(265, 225); // the springs' button, disabled
        assertEquals(-1, GameScene.powerMode);
        assertEquals(20, HighScores.coins);
        Phone.tap(20, 225); // the wide platforms' button
        assertEquals(2, GameScene.powerMode);
        assertEquals(5, HighScores.coins);
        // The timer counts down from 15000 ms; the range allows for the time since the tap.
        assertTrue(GameScene.powerTimer > 14000 && GameScene.powerTimer <= 15000); // as long as with the key
        // Ends the boost so the springs can start theirs; 25 coins pay for them exactly.
        GameScene.setPowerMode(-1, -1); // the boost ends
        HighScores.coins = 25;
        Thread.sleep(100);
        Phone.tap(265, 225); // the springs' button
        assertEquals(1, GameScene.powerMode);
        // The springs run for 20000 ms.
        assertTrue(GameScene.powerTimer > 19000 && GameScene.powerTimer <= 20000);

        Phone.waitFor(ResultsScreen2.class, 120000); // the first score is the best
        assertEquals(GameState.score, HighScores.scores[0]);
        // Cancel on the results leads to the main menu.
        Phone.tap(300, 230); // Cancel: the main menu
        Phone.waitFor(MainMenu.class, 5000);
    }
}
