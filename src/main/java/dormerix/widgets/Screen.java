/*
 * Serves as the base for screens that hold a list of widgets and route key and touch input to
 * overridable handlers. Widgets are found by id or by point in the order they were added. update
 * accumulates the clock that pulsing widgets read. Each render draws the background, relays out,
 * ticks, then paints the widgets. A screen other than the static current one skips its two
 * soft-key slot widgets.
 */
package dormerix.widgets;

import dormerix.a.Event;
import dormerix.a.GameController;
import dormerix.core.KeyEvent;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;

import java.util.Vector;

public abstract class Screen
{
	public abstract void tick();
	public abstract void drawBackground();

	public void onHide(){}
	public void onEnter(){}
	public void onResume()
	{
		repaintNeeded = false;
		deselectAll();
	}
	
	public final boolean activateLeftSlot()
	{
		// Clears all selection, then selects and focuses the left soft-key widget. Returns false
		// when setupSoftKeys made no left slot.
		Widget w = findWidget(LEFT_SLOT);
		deselectAll();
		if(w != null)
		{
			w.setSelected(true);
			w.setFocused(true);
			return true;
		}
		return false;
	}
	
	public boolean activateLeftSlotFromKey()
	{
		return activateLeftSlot();
	}
	
	public boolean onLeftKeyUp() { return false; }
	public boolean onRightKeyUp() { return false; }
	public boolean selectUpArrow(){ return false; }
	public boolean selectDownArrow(){ return false; }
	public boolean onLeftSoftKey() { return false; }
	public boolean onRightSoftKey() { return false; }
	/**
	 * A touch press selects and focuses the widget, which must exist, since handleTouch passes an
	 * id it has just found. A release does nothing here.
	 */
	public boolean activate(int id, boolean click)
	{
		if(click)
		{
			Widget w = findWidget(id);
			deselectAll();
			w.setSelected(true);
			w.setFocused(true);
			return true;
		}
		else
			return false;
	}
	public boolean onUpKey() { return false; }
	public boolean onDownKey() { return false; }
	public boolean onLeftKey() { return false; }
	public boolean onRightKey() { return false; }
	public boolean onFireKey() { return onLeftSoftKey(); }
	public boolean handleCommand(int id) { return false; }
	
	public final float getTime() {  return time; }
	public final boolean isRepaintNeeded() { return repaintNeeded; }
	
	protected final void addWidget(Widget c)
	{
		widgets.addElement(c);
	}

	/**
	 * Returns the first widget added with this id, or null; if ids repeat, the earliest one wins.
	 */
	protected final Widget findWidget(int id)
	{
		int size = widgets.size();
		for(int i = 0;i < size;i ++)
		{
			Widget w = (Widget)widgets.elementAt(i);
			if(w.getId() == id)
				return w;
		}
		return null;
	}

	/**
	 * Removes only the first widget with the id and reports whether one was found.
	 */
	protected final boolean removeWidget(int id)
	{
		int size = widgets.size();
		for(int i = 0;i < size;i ++)
		{
			Widget w = (Widget)widgets.elementAt(i);
			if(w.getId() == id)
			{
				widgets.removeElementAt(i);
				return true;
			}
		}
		return false;
	}

	// removes every widget with an id of 1000 or more (list items)
	protected final boolean removeDynamicWidgets(int threshold)
	{
		int size = widgets.size();
		// Walking backward keeps the indices of not-yet-visited widgets valid as elements are
		// removed.
		for(int i = size -1 ;i >= 0;i --)
		{
			Widget w = (Widget)widgets.elementAt(i);
			if(w.getId() >= 1000)
				widgets.removeElementAt(i);
		}
		return true;
	}

	private Widget findWidgetAt(int x, int y)
	{
		int size = widgets.size();
		for(int i = 0;i < size;i ++)
		{
			Widget w = (Widget)widgets.elementAt(i);
			// containsPoint rejects hidden or disabled widgets, so overlapping touches go to the
			// earliest-added visible, enabled widget.
			if(w.containsPoint(x, y))
				return w;
		}
		return null;
	}

	protected final void deselectAll()
	{
		int size = widgets.size();
		for(int i = 0;i < size;i ++)
		{
			Widget w = (Widget)widgets.elementAt(i);
			w.setSelected(false);
		}
	}

	protected final void unfocusAll()
	{
		int size = widgets.size();
		for(int i = 0;i < size;i ++)
		{
			Widget w = (Widget)widgets.elementAt(i);
			w.setFocused(false);
		}
	}

	public final void clearRepaintFlag()
	{
		repaintNeeded = false;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final static void setCurrent(Screen screen)
	{
		current = screen;
		// onResume clears selection, and update(0) lays out the new screen at once without
		// advancing its clock. A null screen is stored with no callbacks.
		if(current != null)
		{
			current.onResume();
			current.update(0.0f);
		}
	}
	
	public final static Screen getCurrent()
	{
		return current;
	}
	
	public final static void setNext(Screen next)
	{
		Screen.next = next;
	}
	
	public final static Screen getNext()
	{
		return next;
	}

	public final void setParent(Screen p)
	{
		parent = p;
	}
	
	public final Screen getParent()
	{
		return parent;
	}
	
	public final void setReady(boolean ready)
	{
		this.ready = ready;
	}

	/**
	 * Adds elapsed time to the clock returned by getTime; overrides call super to keep it running.
	 */
	public void update(float f)
	{
		time += f;
	}
	
	public Screen()
	{
		repaintNeeded = false;
		parent = null;
		widgets = new Vector();
		resetLayout();
	}
	
	public void resetLayout()
	{
		// The list area ends one 22-pixel row above the screen bottom: a 320-pixel screen with
		// rowHeight 120 gives top 178. render reruns this every frame, so a changed rowHeight
		// applies on the next frame.
		int y = GameController.screenHeight - 22 - rowHeight;

		left = 0; 
		top = y; 
		width = GameController.screenWidth;
		itemHeight = rowHeight;
	}

	public void setupSoftKeys(Sprite leftNormal, Sprite leftPressed, Sprite rightNormal, Sprite rightPressed)
	{
		// Each call replaces any earlier slot widget. A null normal sprite leaves that slot
		// absent, and a null pressed sprite gives an imageless 10-by-10 box.
		removeWidget(LEFT_SLOT);
		if(leftNormal != null)
		{
			int w = leftNormal.getWidth();
			int h = leftNormal.getHeight();
			int x = 0;
			int y = GameController.screenHeight - h;
			Widget b = new Widget(x, y, leftNormal, leftPressed, leftNormal, LEFT_SLOT);
			addWidget(b);
		}
		
		removeWidget(RIGHT_SLOT);
		if(rightNormal != null)
		{
			int w = rightNormal.getWidth();
			int h = rightNormal.getHeight();
			int x = GameController.screenWidth - w;
			int y = GameController.screenHeight - h;
			Widget b = new Widget(x, y, rightNormal, rightPressed, rightNormal, RIGHT_SLOT);
			addWidget(b);
		}		
	}

	// key codes: 50 = '2' (up), 52 = '4' (left), 53 = '5' (fire), 54 = '6' (right), 56 = '8' (down)
	public boolean handleKeyEvent(KeyEvent event)
	{
		if(!event.released)
		{
			// Presses clear selection first, then go to exactly one handler; keys not listed
			// return false without reaching handleCommand.
			deselectAll();
			if(event.keyCode == GameController.softKeyLeft)
				return onLeftSoftKey();
			else if(event.keyCode == GameController.softKeyRight)
				return onRightSoftKey();
			else if(event.keyCode == 53)
				return onFireKey();
			else if(event.keyCode == 50)
				return onUpKey();
			else if(event.keyCode == 56)
				return onDownKey();
			else if(event.keyCode == 52)
				return onLeftKey();
			else if(event.keyCode == 54)
				return onRightKey();
			return false;
		}
		else
		{
			// Releases mostly select a slot widget or an arrow so it shows as pressed. Released
			// keys not listed fall through to handleCommand.
			if(event.keyCode == GameController.softKeyLeft)
				return activateLeftSlot();
			else if(event.keyCode == GameController.softKeyRight)
			{
				Widget w = findWidget(Screen.RIGHT_SLOT);
				deselectAll();
				if(w != null)
				{
					w.setSelected(true);
					w.setFocused(true);
					return true;
				}
				return false;
			}
			else if(event.keyCode == 53)
				return activateLeftSlotFromKey();
			else if(event.keyCode == 52)
				return onLeftKeyUp();
			else if(event.keyCode == 54)
				return onRightKeyUp();
			else if(event.keyCode == 56)
				return selectDownArrow();
			else if(event.keyCode == 50)
				return selectUpArrow();
		}
		return handleCommand(event.keyCode);
	}

	// touch types: 1 = press, 2 = drag, 0 = release
	public boolean handleTouch(Event event)
	{
		if(event.type == 1)
		{
			// The press selects the widget under the touch, which later lets a release on that
			// same widget count as a tap.
			Widget w = findWidgetAt(event.x, event.y);
			if(w != null)
			{
				activate(w.getId(), true);
				return true;
			}
		}
		else
		{
			if(event.type == 2)
			{
				// Dragging over any widget keeps the selection; dragging off all widgets falls
				// through and clears it, cancelling the tap.
				if(findWidgetAt(event.x, event.y) != null)
					return false;
			}
			else
			{
				if(event.type != 0)
					return false;
				Widget w = findWidgetAt(event.x, event.y);
				// Only a release on a selected or focused widget acts, so a press that slid onto
				// another widget does nothing.
				if(w != null && (w.isSelected() || w.isFocused()))
				{
					deselectAll();

					int id = w.getId();
					if(id == LEFT_SLOT ) 
						return onLeftSoftKey();
					if(id == RIGHT_SLOT )
						return onRightSoftKey();
					
					return activate(id, false);
				}
			}
			deselectAll();
		}
		return false;
	}
	
	public void render()
	{
		drawBackground();
		resetLayout();
		tick();

		if(current == this)
		{
			Draw.setClip(0, 0, GameController.screenWidth, GameController.screenHeight);
			int size = widgets.size();
			for(int i = 0;i < size;i ++)
			{
				Widget w = (Widget)widgets.elementAt(i);
				w.paint();
			}
		}
		else
		{
			Draw.setClip(0, 0, GameController.screenWidth, GameController.screenHeight);
			int size = widgets.size();
			for(int i = 0;i < size;i ++)
			{
				Widget w = (Widget)widgets.elementAt(i);
				if(w != null && w.getId() != LEFT_SLOT && w.getId() != RIGHT_SLOT)
					w.paint();
			}
		}
	}
	
	
	/**
	 * Ids of the soft-key slot widgets; they must differ from every other widget id on the screen,
	 * such as the list arrows' 100 and 101.
	 */
	public static int LEFT_SLOT = 1;
	public static int RIGHT_SLOT = 2;

	public boolean visible = true;
	public boolean repaintNeeded = false;

	protected int contentX;
	protected int contentY;
	protected int contentMargin;
	protected int titleHeight;
	
	protected int left;
	protected int top;
	protected int width;
	protected int itemHeight;
	protected int scrollIndex;
	protected int listHeight;
	
	protected boolean ready = false;
	protected Screen parent = null;

	private static Screen current = null;
	private static Screen next = null;

	private Vector widgets = null;
	private float time = 0.0f;
	private boolean locked = false;

	public int rowHeight = 120;
}
