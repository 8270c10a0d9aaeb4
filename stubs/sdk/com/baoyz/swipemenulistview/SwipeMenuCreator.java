/*
 * Stand-in for the swipe menu library's SwipeMenuCreator: fills the menu of each row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
