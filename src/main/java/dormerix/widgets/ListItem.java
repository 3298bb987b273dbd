/*
 * Draws a list row widget that picks its sprite by focus rather than selection. It overrides
 * setFocused so the flag it is given is kept, which lets the list screen mark the current row.
 */
package dormerix.widgets;

import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;

public final class ListItem extends Widget 
{
	public ListItem() { }

	public ListItem(	int x, int y, Sprite img, Sprite sel, Sprite dis, int tag)
	{
		super(x, y, img, sel, dis, tag);
	}
	
	public final void setSelected(boolean aSelected) { selected = aSelected; }
	public final boolean isSelected() { return selected; }
	
	public final void setFocused(boolean aFocus) { focused = aFocus; }
	public final boolean isFocused() { return focused; }

	public final void paint()
	{
		if(!visible)
			return;
		// anchors: 20 = top-left, 3 = centered
		if(!enabled)
		{
			if(images != null && images[2] != null)
				Draw.drawImage(images[2], left, top, 20);
		}
		else
		{
			// The focused sprite replaces the normal one; the selected flag set by a touch press
			// does not change the image.
			if(images != null && !focused && images[0] != null)
				Draw.drawImage(images[0], left, top, 20);
			else if(images != null && focused && images[1] != null)
				Draw.drawImage(images[1], left, top, 20);
		}
		if(text != null && text.length() > 0)
		{
			if(highlighted)
			{
				long time = GameController.now();
				// Highlighted text is drawn only while now() modulo 700 is below 350, so it
				// blinks. The sprite above is drawn either way.
				if((time % 700) >= 350)
					return;
			}
			TextRenderer.drawText(text, (left + right) / 2, (top + bottom) / 2, 3, textStyle);
		}
	}
}
