/*
 * Holds the most recent objects added, up to a fixed window size, dropping the oldest first.
 */
package srr.ca.util;

import java.util.ArrayList;
import java.util.List;

public class WindowList 
{	
	public List list = new ArrayList ();
	private int size;
	
	public WindowList(int size)
	{
		this.size = size;
		if (size <= 0) throw new RuntimeException("Size 0 window not allowed.");
	}
	
	/**
	 * Appends, then trims from index 0; with window 2, adding a, b, c leaves b, c.
	 */
	public void add(Object o)
	{
		list.add(o);
		while (list.size() > size) list.remove(0);
	}
	
	public int size()
	{
		return list.size();
	}
	
	public int getWindowSize()
	{
		return size;
	}
	
	public Object get(int i)
	{
		return list.get(i);
	}
	
	public void clear()
	{
		list.clear();
	}
	
}
