/*
 * Loads the game once on a touch phone, then stops its frames so each test drives GameScene, Hero
 * and HighScores itself on the test thread. dropOnFirstPlatform resets the scene and sets the hero
 * just above the first platform, with the type the test wants; fall then steps the hero 16 ms at a
 * time until the combo changes. The tests share the game's static state, so each resets or sets
 * what it reads before checking it.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.gameplay.Hero;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Platform;
import dormerix.gameplay.PlatformGenerator;
import dormerix.screen.ResultsScreen;
import dormerix.screen.ResultsScreen2;
import dormerix.widgets.GameState;
import dormerix.widgets.Screen;

/** The rules a round and the menus rest on, run on the game's own classes while its loop stands still. */
public class RulesTest {
    @BeforeClass
    public static void loadTheGame() throws Exception {
        Phone.startToMainMenu(Phone.TOUCH);
        GameController.suspended = true; // no frames: the tests step the scene themselves
        // Gives the loop time to stop before the tests touch the scene.
        Thread.sleep(100);
    }

    // a hero falling onto the first platform, from just above it
    private static Platform dropOnFirstPlatform(int type) {
        GameScene.resetScene();
        // Zero keeps the controls pop-up from appearing over the round.
        HighScores.controlsHint = 0;
        Hero hero = GameScene.hero;
        // The platform found near height -40 is the first one, and the hero is placed on its x at
        // that height, to fall straight onto it.
        Platform platform = PlatformGenerator.findPlatformAt(-40f);
        platform.setType(type);
        hero.posX = platform.x;
        hero.posY = -40f;
        hero.rebound(0f);
        return platform;
    }

    private static void fall(int combo) {
        // Stops at the first frame the combo differs, with a bound of 100 frames (1.6 s of game
        // time) so a hero that never lands cannot hang the test.
        for (int i = 0; i < 100 && GameState.combo == combo; i++) {
            GameScene.hero.update(16);
        }
    }

    @Test
    public void springsRaiseTheComboAndTheTenthPaysCoins() {
        // Type 2 is a spring: landing with combo 9 makes it 10, and the tenth pays 10 gems and 10
        // coins.
        dropOnFirstPlatform(2);
        GameState.combo = 9;
        fall(9);
        assertEquals(10, GameState.combo);
        assertEquals(10, GameState.gems);
        assertEquals(10, HighScores.coins);
        assertEquals(1, GameScene.comboTimer); // the combo is shown
        assertTrue(GameScene.hero.jumping);

        // Type 0 is a plain platform: landing on it drops combo 4 to 0 and hides the combo, though
        // the hero still jumps.
        dropOnFirstPlatform(0);
        GameState.combo = 4;
        GameScene.comboTimer = 1;
        fall(4);
        assertEquals(0, GameState.combo);
        assertEquals(-1, GameScene.comboTimer);
        assertTrue(GameScene.hero.jumping);
    }

    @Test
    public void fallingOffCostsALifeAndTheLastOneEndsTheRound() {
        dropOnFirstPlatform(0);
        Hero hero = GameScene.hero;
        // At x 20 and y 2000 the hero is beside and far below the platform, so one frame counts a
        // fall: lives go from 3 to 2 and the combo is lost.
        hero.posX = 20f; // beside the platform
        hero.posY = 2000f;
        hero.rebound(0f);
        GameState.combo = 3;
        hero.update(16);
        assertEquals(2, GameState.lives);
        assertEquals(0, GameState.combo);

        HighScores.reset();
        HighScores.controlsHint = 0; // no controls pop-up
        GameState.lives = 1;
        GameState.score = 4321;
        hero.rebound(0f);
        hero.update(16);
        assertEquals(0, GameState.lives);
        // With the last life gone, one long update runs the ending through; 4321 beats the empty
        // table, so the new-best results screen follows.
        GameScene.update(5100); // the ending's two seconds, slowed while a boost runs
        assertFalse(GameScene.running);
        assertTrue(Screen.getCurrent() instanceof ResultsScreen2);
        assertEquals(4321, HighScores.scores[0]);
        assertEquals(4321, HighScores.frogBest); // the frog's best, which unlocks the poodle
    }

    @Test
    public void aScoreUnderTheBestShowsTheResults() {
        dropOnFirstPlatform(0);
        HighScores.reset();
        HighScores.controlsHint = 0;
        HighScores.addScore(5000, "0");
        GameState.score = 10;
        // Against a best of 5000 a score of 10 is no new best, so the plain results screen shows
        // and 10 goes into the second slot.
        GameScene.startEnding(false);
        GameScene.update(5100);
        assertTrue(Screen.getCurrent() instanceof ResultsScreen);
        assertEquals(5000, HighScores.scores[0]);
        assertEquals(GameState.score, HighScores.scores[1]);
    }

    @Test
    public void scoresAreInsertedInOrderAndTheLowestDropsOut() {
        // After reset 500, 900 and 700 end up ordered 900, 700, 500; the fourth slot is still
        // empty. Ten scores from 1000 to 1009 then fill all ten slots above 900, pushing the
        // earlier three out, and 999 falls below the lowest, 1000, so it is not kept.
        HighScores.reset();
        HighScores.addScore(500, "a");
        HighScores.addScore(900, "b");
        HighScores.addScore(700, "c");
        assertEquals(900, HighScores.scores[0]);
        assertEquals("c", HighScores.names[1]);
        assertEquals(500, HighScores.scores[2]);
        assertEquals("---", HighScores.names[3]);
        for (int i = 0; i < 10; i++) {
            HighScores.addScore(1000 + i, "x");
        }
        HighScores.addScore(999, "y");
        assertEquals(1009, HighScores.scores[0]);
        assertEquals(1000, HighScores.scores[9]);
    }

    @Test
    public void aStoreNotWrittenYetGivesAnEmptyTable() {
        HighScores.addScore(300, "z");
        // load replaces the table in memory, so the 300 just added is gone and every slot reads 0
        // and "---".
        HighScores.load(); // nothing has been saved in this phone
        for (int i = 0; i < 10; i++) {
            assertEquals(0, HighScores.scores[i]);
            assertEquals("---", HighScores.names[i]);
        }
    }
}
