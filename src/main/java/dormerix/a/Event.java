package dormerix.a;

/** A pointer event: type 1 press, 2 drag, 0 release, 3 double tap.
 */
public final class Event {
    public int type;
    public int x;
    public int y;
    // fingers on the screen after this event
    public int touchCount;
}
