/*
 * Starts a round from the main menu on a keypad phone and works its pause menu: resume, the
 * phone's own pause, options, restart and quit. pause() opens the menu with right soft and returns
 * it once shown. The path to the round is the character menu, then the controls screen shown in
 * the first round, then the start screen, where FIRE sets the hero going. The round's static state
 * is checked at each step, so the steps must stay in this order.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import dormerix.a.GameController;
import dormerix.gameplay.GameScene;
import dormerix.screen.AbortDialog;
import dormerix.screen.CharacterSelectScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.PauseMenu;
import dormerix.screen.QuitDialog;
import dormerix.screen.StartScreen;
import dormerix.screen.TrialExpiredScreen;
import dormerix.system.OptionsMenu;
import dormerix.widgets.GameState;
import dormerix.widgets.Screen;

/** The pause menu of a round on a keypad phone: resume, restart, options, quit, and the phone hiding the game. */
public class PauseTest {
    private static PauseMenu pause() throws Exception {
        Phone.key(Phone.RIGHT_SOFT);
        return (PauseMenu) Phone.waitFor(PauseMenu.class, 5000);
    }

    @Test
    public void pausesResumesRestartsAndQuits() throws Exception {
        Phone.startToMainMenu(Phone.KEYPAD);
        Phone.key(Phone.FIRE);
        Phone.waitFor(CharacterSelectScreen.class, 5000);
        Phone.key(Phone.FIRE);
        Phone.waitFor(TrialExpiredScreen.class, 5000);
        Phone.key(Phone.LEFT_SOFT);
        Screen round = Phone.waitFor(StartScreen.class, 5000);
        Phone.key(Phone.FIRE);

        pause();
        assertTrue(GameScene.paused);
        // Distance unchanged over 300 ms shows the round does not advance while paused.
        int distance = GameState.distance;
        Thread.sleep(300);
        assertEquals("the round stands still", distance, GameState.distance);
        Phone.key(Phone.FIRE); // Resume
        // Resume returns to the same round screen, which stays paused until a key is pressed.
        assertSame(round, Phone.waitFor(StartScreen.class, 5000));
        Phone.key(Phone.FIRE); // a key goes on with the round
        assertFalse(GameScene.paused);

        // The emulator calls the MIDlet's pauseApp as a phone does when hiding it, and the game
        // answers by showing its pause menu; startApp then resumes the MIDlet while the menu
        // stays.
        MIDletBridge.getMIDletAccess().pauseApp(); // the phone hides the game
        Phone.waitFor(PauseMenu.class, 5000);
        MIDletBridge.getMIDletAccess().startApp();
        Phone.keys(new int[] {Phone.DOWN, Phone.DOWN, Phone.FIRE}); // Options
        Phone.waitFor(OptionsMenu.class, 5000);
        Phone.key(Phone.RIGHT_SOFT);
        Phone.waitFor(PauseMenu.class, 5000);

        Thread.sleep(500);
        Phone.keys(new int[] {Phone.DOWN, Phone.FIRE}); // Restart
        Phone.waitFor(AbortDialog.class, 5000);
        // Confirming the restart builds a new round screen, back on the spring with the score at 0
        // and three lives.
        Phone.key(Phone.LEFT_SOFT);
        Screen fresh = Phone.waitFor(StartScreen.class, 5000);
        assertTrue(fresh != round);
        assertTrue(GameScene.waitingForStart); // on the spring again
        assertEquals(0, GameState.score);
        assertEquals(3, GameState.lives);

        pause();
        Phone.keys(new int[] {Phone.UP, Phone.FIRE}); // Quit
        Phone.waitFor(QuitDialog.class, 5000);
        // Confirming the quit leaves the round for the main menu, and the scene stops running.
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor(MainMenu.class, 5000);
        assertTrue(GameController.isMainMenuState());
        assertFalse(GameScene.running);
    }
}
