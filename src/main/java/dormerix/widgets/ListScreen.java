/*
 * Runs a scrolling menu screen that shows a window [windowStart, windowEnd) of 22-pixel rows. Each
 * row is a ListItem whose id is 1000 plus its index. Two pulsing arrows appear when rows lie above
 * or below the window. Keys and touched arrows move selectedIndex and shift the window. update
 * centers the visible rows and focuses the selected one, and fire passes the index to the
 * subclass's onItemSelected.
 */
package dormerix.widgets;

import dormerix.a.GameController;
import dormerix.graphics.Sprite;
import dormerix.system.MenuImages;

import java.util.Vector;

public abstract class ListScreen extends Screen 
{
	private Vector items;
	private int windowStart;
	private int windowEnd;
	private boolean navigable;

	protected int selectedIndex;
	private int  pageSize;

	public ListScreen()
	{
		items = new Vector();
		ready = false;
		windowStart = 0; 
		selectedIndex = 0;
		navigable = true; 

		// itemHeight was set by resetLayout in the Screen constructor, 120 with the default
		// rowHeight, so windowEnd and pageSize start at 120 / 22 = 5 rows.
		listHeight = itemHeight;

		windowStart = 0;
		selectedIndex = 0;
		// each row is 22 pixels high
		windowEnd = listHeight / 22;
		pageSize = windowEnd;

		updateMoreButtons();
	}

	// widget ids: 100 = up arrow, 101 = down arrow, list items start at 1000
	private void updateMoreButtons()
	{
		int upArrowY = top - 22;
		// The arrows are placed once, from the top known at construction: the up arrow one row
		// above the list, the down arrow near its bottom. Both are centered using the up sprite's
		// width.
		int downArrowY = top + itemHeight - 11 + 2;

		removeWidget(100);
		removeWidget(101);

		ArrowButton upButton = new ArrowButton(GameController.screenWidth / 2 - MenuImages.arrowUp.getWidth() / 2, upArrowY, MenuImages.arrowUp, MenuImages.arrowUpSelected, 100);
		upButton.setOwner(this);
		upButton.setPulseScale(1.0f);
		addWidget(upButton);	
		upButton.setVisible(true);
		
		ArrowButton downButton = new ArrowButton(GameController.screenWidth / 2 - MenuImages.arrowUp.getWidth() / 2, downArrowY, MenuImages.arrowDown, MenuImages.arrowDownSelected, 101);
		downButton.setOwner(this);
		// A negative scale makes the down arrow bob in opposite phase to the up arrow.
		downButton.setPulseScale(-1.0f);
		addWidget(downButton);
		downButton.setVisible(true);


	}
	
	public final void tick(){}

	public final void update(float time)
	{
		super.update(time);

		unfocusAll();

		Widget w;
		if((w = findWidget(1000 + selectedIndex)) != null)
			w.setFocused(true);


		int numLines = items.size();
		int startY;

		for(int i = 0;i < numLines;i ++)
			((ListItem) items.elementAt(i)).setVisible(false);


		// Spare height is split evenly above and below the rows. With 120 pixels and 3 items, 120
		// - 66 = 54 and rows start 27 below top. With 8 items the spare is negative, so the 5-row
		// window is used instead: 120 - 110 = 10, start 5.
		int listHeight = this.listHeight - numLines * 22;

		if (listHeight < 0) {
			listHeight = this.listHeight - (this.windowEnd - this.windowStart) * 22;
		}

		startY = listHeight / 2;

		for(int i = windowStart;i < windowEnd && i < items.size();i ++)
		{
			
			int y = startY + top + (i - windowStart) * 22;

			w = (ListItem)items.elementAt(i);
			w.setVisible(true);
			if(w.isTouchable())
				w.setY(y);
		}

		// Both arrow widgets exist here because the constructor adds them, and clear removes only
		// ids of 1000 or more.
		if(windowStart == 0 )
			findWidget(100).setVisible(false);
		else
			findWidget(100).setVisible(true);

		if(windowEnd < items.size())
			findWidget(101).setVisible(true);
		else
			findWidget(101).setVisible(false);
	}

	public final void onEnter()
	{
		scrollIndex = 0;
		listHeight = itemHeight;
	}

	public boolean onLeftSoftKey()	{ return false; }
	public boolean onRightSoftKey() { return false; }
	
	public abstract void onItemSelected(int index);

	//item managment
	public final void clear()
	{
		items.removeAllElements();
		removeDynamicWidgets(1000);
	}

	public final void addItem(String text)
	{
		Sprite back = MenuImages.buttonSelected;
		Sprite back2 = MenuImages.button;
		createItem(text, back2, back, back2, false);
	}

	public final void addItemWithFlag(String text, boolean flag)
	{
		Sprite back = MenuImages.buttonSelected;
		Sprite back2 = MenuImages.button;

		createItem(text, back2, back, back2, true);
	}
	
	public final ListItem createItem(String text, Sprite back, Sprite back_sel, Sprite back_dis, boolean isYellow)
	{
		int idx = items.size();
		// Ids follow insertion order, so id - 1000 maps back to the row index in update and
		// activate.
		int id = 1000 + idx;

		int boxX = 0;

		if(back != null)
			boxX = (GameController.screenWidth - back.getWidth()) / 2; 

		// On a touch screen the normal sprite is also the selected one, so a pressed row looks
		// unchanged.
		ListItem button = new ListItem(boxX, /*y*/ 0, back, GameController.touchScreen ? back : back_sel, /*dis*/back_dis, id);
		button.setText(text);
		button.resetTextStyle(0);
		button.setHighlighted(isYellow);
		addWidget(button);
		items.addElement(button);
		return button;
	}
	
	//navigation
	public boolean activate(int id, boolean click)
	{
		// A touch press selects the widget and, for a row, moves selectedIndex to it. A release on
		// an arrow scrolls like the matching key, and any other release returns false.
		if(click)
		{
			Widget w = findWidget(id);
			deselectAll();
			w.setSelected(true);
			if(id >= 1000)
				selectedIndex = id - 1000;
			return true;
		}
		else 
		{
			if(id == 100)
			{
				onUpKey();
				return true;
			}
			else if(id == 101)
			{
				onDownKey();
				return true;
			}
		}
		return false;
	}
	
	public final boolean selectUpArrow()
	{
		Widget w;
		if((w = findWidget(100)) != null)
			w.setSelected(true);
		return true;
	}
	
	public final boolean selectDownArrow()
	{
		Widget w;
		if((w = findWidget(101)) != null)
			w.setSelected(true);
		return true;
	}
	
	public final boolean onUpKey()
	{
		if(navigable)
		{
			if(selectedIndex > 0)
			{
				selectedIndex --;
				if(selectedIndex < windowStart)
				{
					windowStart --;
					windowEnd --;
					if(windowStart < 0)
					{
						windowEnd += -1 * windowStart;
						windowStart = 0;
					}
				}
			}
			else
			{
				// Wrapping up from the first row selects the last row and makes it the bottom of
				// the window: 8 rows and pageSize 5 give window 3..8. On an empty list
				// selectedIndex becomes -1 and the window becomes 0..5.
				selectedIndex = items.size() - 1;
				windowEnd = selectedIndex + 1;
				windowStart = windowEnd - pageSize;
				if(windowStart < 0)
				{
					windowStart = 0;
					windowEnd = pageSize;
				}
			}
		}
		
		return true;
	}
	
	public final boolean onDownKey()
	{
		if(navigable)
		{
			int numItems = items.size();
			if(selectedIndex < numItems - 1)
			{

				selectedIndex ++;

				// Moving past the bottom visible row slides the window down by one.
				if(selectedIndex >= windowEnd)
				{
					windowStart ++;
					windowEnd ++;
				}				
			}
			else
			{
				// From the last row, or on an empty list, selection wraps to the first row and the
				// window returns to the top page.
				windowStart = 0;
				selectedIndex = 0;
				windowEnd = pageSize;
			}
		}
		return true;
	}

	public final boolean onFireKey()
	{
		if(navigable)
		{
			// onUpKey leaves -1 on an empty list; this check keeps that value from reaching
			// onItemSelected.
			if(selectedIndex != -1)
				onItemSelected(selectedIndex);
		}
		return true;
	}
}
