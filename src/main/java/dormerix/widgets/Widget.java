/*
 * Defines a rectangular screen element with normal, selected and disabled sprites, an optional
 * centered text label, and an id that screens use to find it. The box from left/top to
 * right/bottom is sized from the normal sprite. containsPoint tests that box, and setPosition and
 * setY move it.
 */
package dormerix.widgets;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;

public class Widget 
{
	public final void setOwner(Screen o) { owner = o; }

	public Widget()
	{
		selected = false;
		focused = false;
		visible = true;
		enabled = true;
		touchable = true;
	}

	public Widget(int x, int y, Sprite img, Sprite sel, Sprite dis, int tag)
	{
		id = tag;
		top = y;
		left = x;
		// All three sprites are needed. If any is null, no image is kept and the box defaults to
		// 10 by 10 pixels, so it can still be hit and carry text.
		if(img == null || sel == null || dis == null)
		{
			images = null;
			bottom = top + 10;
			right = left + 10;
		}
		else
		{
			images = new Sprite[3];
			images[0] = img;
			images[1] = sel;
			images[2] = dis;
			bottom = top + images[0].getHeight();
			right = left + images[0].getWidth();
		}
		id = tag;
		selected = false;
		visible = true;
		enabled = true;
		touchable = true;
	}

	public final void setHighlighted(boolean p) { highlighted = p; }

	public void setPosition(int x, int y)
	{
		// Moving keeps the current width and height.
		int w = right - left;
		int h = bottom - top;
		top = y;
		left = x;
		bottom = top + h;
		right = left + w;
	}

	public void setY(int y)
	{
		int h = bottom - top;
		top = y;
		bottom = top + h;
	}

	public final void setText(String txt) { text = txt; }
	public final void resetTextStyle(int s) { textStyle = 0; }

	public final int getId() { return id; }
	public void setSelected(boolean aSelected) { selected = aSelected; }
	public boolean isSelected() { return selected; }
	public void setFocused(boolean aFocus) { focused = false; }
	public boolean isFocused() { return focused; }
	public final void setVisible(boolean p) { visible = p; }
	public final void setEnabled(boolean p) { enabled = p; }
	public final void disableTouch(boolean p) { touchable = false; }
	public final boolean isTouchable() { return touchable; }

	public void paint()
	{
		if(!visible)
			return;
		// anchors: 20 = top-left, 3 = centered
		if(!enabled)
		{
			// A disabled widget shows the third sprite whatever its selection; otherwise the
			// selected flag picks between the first two.
			if(images != null && images[2] != null)
				Draw.drawImage(images[2], left, top, 20);
		}
		else
		{
			if(images != null && !selected && images[0] != null)
				Draw.drawImage(images[0], left, top, 20);
			else if(images != null && selected && images[1] != null)
				Draw.drawImage(images[1], left, top, 20);
		}
		if(text != null && text.length() > 0)
		{
			if(highlighted)
			{
				// Highlighted text blinks: it is skipped while now() modulo 700 is 350 or more.
				long time = GameController.now();
				if((time % 700) >= 350)
					return;
			}
			TextRenderer.drawText(text, (left + right) / 2, (top + bottom) / 2, 3, textStyle);
		}
	}

	public final boolean containsPoint(int x, int y)
	{
		// Edges are inclusive: a 16-pixel-wide box at left 0 reports hits for x from 0 to 16.
		// Hidden or disabled widgets never report a hit.
		return visible && enabled && x >= left && x <= right && y >= top && y <= bottom;
	}

	protected boolean selected;
	protected boolean focused;
	protected boolean visible;
	private boolean touchable;

	protected boolean highlighted = false;

	protected boolean enabled;
	protected Screen owner = null;
	protected String text = null;
	protected int id;
	protected int top;
	protected int bottom;
	protected int left;
	protected int right;
	protected int textStyle = 0;
	protected Sprite [] images = null;
	protected Sprite icon = null;
}
