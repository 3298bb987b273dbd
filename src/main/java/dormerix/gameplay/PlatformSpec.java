/*
 * Plain data for one platform entry; new specs start with speed 0 and direction 1.
 */
package dormerix.gameplay;

import dormerix.graphics.Sprite;

public final class PlatformSpec
{
    public float x;
    public float y;
    public float width;
    public float height;
    public float speed;
    public float direction;
    public Sprite frames[];

    public PlatformSpec()
    {
        speed = 0.0F;
        direction = 1.0F;
    }
}
