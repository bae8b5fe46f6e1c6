package com.uzmap.pkg.uzmodules.uzOrderList;

/**
 * SwipeListViewListener's methods are called during different events from a
 * SwipeListView.
 */
public interface SwipeListViewListener {

	/**
	 * Called when open animation finished
	 * 
	 * @param position
	 *            Position of the item
	 * @param toRight
	 *            If should be opened toward right
	 */
	public void onOpened(int position, boolean toRight);

	/**
	 * Called when close animation finished.
	 * 
	 * @param position
	 *            Position of the item
	 * @param fromRight
	 *            If open from right
	 */
	public void onClosed(int position, boolean fromRight);

	/**
	 * Called when ListView changed
	 */
	public void onListChanged();

	/**
	 * Called when user is moving the item
	 * 
	 * @param position
	 *            Position of the item.
	 * @param x
	 *            Current position X
	 */
	public void onMove(int position, float x);

	/**
	 * Called when an item is opening
	 * 
	 * @param position
	 *            Position that's being opened.
	 * @param action
	 *            Swipe action.
	 * @param right
	 *            If opening an item toward right side.
	 */
	public void onStartOpen(int position, int action, boolean right);

	/**
	 * Called when an item is closing
	 * 
	 * @param position
	 *            Position that's being closed.
	 * @param right
	 *            If closing an item from right side.
	 */
	public void onStartClose(int position, boolean right);

	/**
	 * Called when user clicks on an item.
	 * 
	 * @param position
	 *            Position clicked.
	 */
	public void onClickFrontView(int position);

	/**
	 * Called when user clicks on a back view item.
	 * 
	 * @param position
	 *            Position clicked.
	 */
	public void onClickBackView(int position);

	/**
	 * Called when opened lists are dismissed
	 * 
	 * @param reverseSortedPositions
	 *            ReverseSortedPositions
	 */
	public void onDismiss(int[] reverseSortedPositions);

	/**
	 * Called when the swipe mode changes.
	 * 
	 * @param choiceMode
	 *            Swipe mode
	 */
	public int onChangeSwipeMode(int choiceMode);

	/**
	 * Called on Choice Mode started
	 */
	public void onChoiceStarted();

	/**
	 * Called on Choice Mode ended
	 */
	public void onChoiceEnded();

	/**
	 * Called on every item selected/deselected change
	 * 
	 * @param position
	 *            Position changed
	 * @param selected
	 *            Item selected or deselected
	 */
	public void onChoiceChanged(int position, boolean selected);

	/**
	 * When first list item has been reached
	 * */
	public void onFirstListItem();

	/**
	 * When last list item has been reached
	 */
	public void onLastListItem();
}
