package dormerix.a;

import java.util.Vector;

import dormerix.core.KeyEvent;

/** Hands the key and pointer events of the MIDP event thread to the game loop thread.
 */
public final class InputQueue {
    private static Vector keys = new Vector();
    private static Vector pointers = new Vector();
    private static int pointerCursor = 0;

    public static synchronized void queueKey(int keyCode, boolean pressed) {
        KeyEvent key = new KeyEvent();
        key.keyCode = keyCode;
        key.released = !pressed;
        keys.addElement(key);
    }

    public static synchronized void queuePointer(int x, int y, int type) {
        Event event = new Event();
        event.x = x;
        event.y = y;
        event.type = type;
        event.touchCount = type == 0 ? 0 : 1;
        pointers.addElement(event);
    }

    // the oldest key not yet consumed, or null; remove takes it off the queue at once
    public static synchronized KeyEvent pollKey(boolean remove) {
        if (keys.size() == 0) {
            return null;
        }
        KeyEvent key = (KeyEvent) keys.elementAt(0);
        if (remove) {
            keys.removeElementAt(0);
        }
        return key;
    }

    public static synchronized void consumeKey() {
        if (keys.size() > 0) {
            ((KeyEvent) keys.elementAt(0)).consumed = true;
            keys.removeElementAt(0);
        }
    }

    // the pointer event at the cursor, or null; remove takes it off the queue at once
    public static synchronized Event pollPointer(boolean remove) {
        if (pointerCursor >= pointers.size()) {
            return null;
        }
        Event event = (Event) pointers.elementAt(pointerCursor);
        if (remove) {
            pointers.removeElementAt(pointerCursor);
        }
        return event;
    }

    public static synchronized void consumePointer() {
        pointerCursor++;
    }

    public static synchronized void resetPointerCursor() {
        pointerCursor = 0;
    }

    // drops the pointer events read this frame
    public static synchronized void finishFrame() {
        while (pointerCursor > 0 && pointers.size() > 0) {
            pointers.removeElementAt(0);
            pointerCursor--;
        }
        pointerCursor = 0;
    }
}
