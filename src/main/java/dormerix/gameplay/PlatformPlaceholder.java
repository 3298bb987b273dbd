/*
 * Empty final class with no fields and only a no-argument constructor.
 */
package dormerix.gameplay;

public final class PlatformPlaceholder
{

    public PlatformPlaceholder()
    {
    }
}
