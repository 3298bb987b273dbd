/*
 * Draws a two-image arrow button that bobs up and down over time. Its hit box is padded above and
 * below the image. paint moves the sprite by a sine of the owning screen's clock, so setOwner must
 * be called before a visible button is painted. The pulse scale sets both the size and the
 * direction of the bob.
 */
package dormerix.widgets;

import dormerix.a.TextRenderer;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;

public final class ArrowButton extends Widget
{
	private int padding = 3;
	private float pulseScale = 1.0f;

	public ArrowButton() { }

	public final void setPulseScale(float scale)
	{
		pulseScale = scale;
	}

	public ArrowButton(int x, int y, Sprite img, Sprite img2, int tag)
	{
		id = tag;
		// The box starts padding pixels above y and is 2*padding taller than the image, so the
		// image can bob inside it: y=50 with a 16-pixel image gives top 47 and bottom 69. paint
		// draws the image back at y plus the pulse.
		top = y - padding;
		left = x;
		if(img == null || img2 == null)
		{
			images = null;
			bottom = top + 10 + (padding*2);
			right = left + 10;
		}
		else
		{
			images = new Sprite[2];
			images[0] = img;
			images[1] = img2;
			bottom = top + images[0].getHeight() + (padding*2);
			right = left + images[0].getWidth();
		}
		id = tag;
		selected = false;
		visible = true;
		enabled = true;
	}

	public final void setPosition(int x, int y)
	{
		int w = right - left;
		int h = bottom - top;
		top = y - padding;
		left = x;
		bottom = top + h;
		right = left + w;
	}

	public final void setY(int y)
	{
		int h = bottom - top;
		top = y - padding;
		bottom = top + h;
	}


	public final void paint()
	{
		if(!visible)
			return;

		double pulseValue = Math.sin(5.0f * ((float)owner.getTime()));

		// With padding 3 the offset stays within -3 to 3, and the int cast truncates toward zero.
		// A scale of -1 bobs opposite to a scale of 1.
		int pulse = (int)(pulseScale * ((float)padding) * pulseValue);

		// anchors: 20 = top-left, 3 = centered
		if(images != null && !selected && images[0]!= null)
			Draw.drawImage(images[0], left, top + pulse + padding, 20);
		else if(images != null && selected && images[1] != null)
			Draw.drawImage(images[1], left, top + pulse + padding, 20);

		if(text != null && text.length() > 0)
			TextRenderer.drawText(text, (left + right) / 2, ((top + pulse + padding) + bottom) / 2, 3, textStyle);
	}
}
