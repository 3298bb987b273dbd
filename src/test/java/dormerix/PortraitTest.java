/*
 * Starts the game on a 240x320 screen, taller than wide, and checks that the two lines asking to
 * turn the phone are what it prepares instead of the game.
 */
package dormerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import dormerix.a.GameController;
import dormerix.system.Application;

/** A portrait screen shows the request to turn the phone instead of the game. */
public class PortraitTest {
    @Test
    public void asksToTurnThePhone() throws Exception {
        Phone.start(new String[] {"--resizableDevice", "240", "320"}, new String[0]);
        long end = System.currentTimeMillis() + 20000;
        Vector lines = new Vector();
        // The lines are filled on the game's thread, so the test polls every 50 ms for up to 20
        // seconds; the static field is read with a null owner.
        while (lines.size() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            lines = (Vector) Phone.field(GameController.class, null, "noLandscapeLines");
        }
        // The canvas itself must be portrait for the request to be the expected result.
        assertTrue(Application.gameEngine.getWidth() < Application.gameEngine.getHeight());
        assertEquals("Please turn the phone", lines.elementAt(0));
        assertEquals("to landscape", lines.elementAt(1));
    }
}
