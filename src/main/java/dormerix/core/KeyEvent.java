package dormerix.core;

/** A key press or release, queued by the canvas for the game loop.
 */
public final class KeyEvent {
    public int keyCode;
    public boolean released;
    public boolean consumed = false;
}
