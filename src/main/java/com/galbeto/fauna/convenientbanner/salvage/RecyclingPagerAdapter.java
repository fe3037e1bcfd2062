package com.galbeto.fauna.convenientbanner.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link PagerAdapter} which recycles views. Use this class where your
 * adapter would construct a new view for every new position.
 * <p>
 * Implement {@link #getView(int, View, ViewGroup)} instead of
 * {@link PagerAdapter#instantiateItem(ViewGroup, int)}. Views removed from the
 * pager are kept by the type returned from {@link #getItemViewType(int)} and
 * handed back as the convert view in {@link #getView(int, View, ViewGroup)}.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
	/**
	 * Returned from getItemViewType to keep a position out of recycling. destroyItem then drops
	 * the view instead of scrapping it, and getView always receives a null convertView.
	 */
	static final int NO_VIEW_TYPE = -1;

	private final RecycleBin recycleBin;

	public RecyclingPagerAdapter() {
		this(new RecycleBin());
	}

	RecyclingPagerAdapter(final RecycleBin recycleBin) {
		this.recycleBin = recycleBin;
		// This runs inside the constructor, so a subclass override of getViewTypeCount runs before
		// the subclass's own fields are set. It must not depend on instance state.
		this.recycleBin.setViewTypeCount(getViewTypeCount());
	}

	/**
	 * @return The number of types of Views that will be created by this adapter
	 */
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Get the type of View that will be created by
	 * {@link #getView(int, View, ViewGroup)} for the specified item.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            view type we want.
	 * @return An integer representing the type of View. Two views should share
	 *         the same type if one can be converted to the other in
	 *         {@link #getView(int, View, ViewGroup)}. Note: Integers must be in
	 *         the range 0 to {@link #getViewTypeCount()} - 1.
	 *         {@link #NO_VIEW_TYPE} can also be returned, in which case the
	 *         view is not recycled.
	 * @see #NO_VIEW_TYPE
	 */
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Return the view corresponding to the data at the specified position.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return A view corresponding to the data at the specified position.
	 */
	abstract public View getView(
			int position,
			View convertView,
			ViewGroup parent);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned by instantiateItem, so this cast holds.
		View view = (View) object;
		container.removeView(view);

		// The type is computed again from the position. It must match the type used at creation,
		// or the scrap is filed under the wrong type.
		int viewType = getItemViewType(position);

		if (viewType != NO_VIEW_TYPE) {
			recycleBin.addScrapView(view, position, viewType);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int viewType = getItemViewType(position);
		View view;

		if (viewType != NO_VIEW_TYPE) {
			// This may be null when no scrap view of this type is held, so getView must handle
			// null.
			View convertView = recycleBin.getScrapView(position, viewType);
			view = getView(position, convertView, container);
		}
		else {
			view = getView(position, null, container);
		}

		container.addView(view);

		return view;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// This identity check works only because instantiateItem returns the view itself as the
		// page key.
		return view == object;
	}



	@Override
	public void notifyDataSetChanged() {
		// This runs before super so the recycle bin is updated before the pager reacts to the
		// change.
		recycleBin.scrapActiveViews();
		super.notifyDataSetChanged();
	}
}
