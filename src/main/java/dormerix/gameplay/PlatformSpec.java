package dormerix.gameplay;

import dormerix.graphics.Sprite;

public final class PlatformSpec
{
    public float x;
    public float y;
    public float width;
    public float height;
    public float offsetX;
    public float scale;
    public Sprite frames[];

    public PlatformSpec()
    {
        offsetX = 0.0F;
        scale = 1.0F;
    }
}
