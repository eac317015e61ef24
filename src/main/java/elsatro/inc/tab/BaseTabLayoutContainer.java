/*
 * Inflates the tab layout into this vertical LinearLayout, finds the shared views, and wires each
 * of the three tabs so a tap clears the bubble row and asks the subclass to build bubbles from
 * that section's category list. Lists arrive through setCategoryList and start empty, so a tab
 * tapped before any list is set builds from an empty list. Subclasses do the bubble building and
 * share selection state through the protected fields: chosen ids per section, the bubble row and
 * its in-memory list, which removeBubbles resets together with the count and the main container's
 * visibility.
 */
package elsatro.inc.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import elsatro.inc.R;
import elsatro.inc.model.Category;
import elsatro.inc.model.SubCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The tabs When, Where and What (sections 0, 1, 2) over a row of bubbles. */
public abstract class BaseTabLayoutContainer extends LinearLayout {
	protected Context context;
	protected LinearLayout bubbleContainer;
	protected View tabWhen;
	protected TextView whenSubtitle;
	protected TextView whereSubtitle;
	protected TextView whatSubtitle;
	protected int idCategory;
	protected int whenId;
	protected int whereId;
	protected int whatId;
	protected int numBubblesLoadedInMemory;
	protected List<BubbleTextView> bubbleListInMemory = new ArrayList<BubbleTextView>();

	private final View mainContainer;
	private final float subtitleTextSize;
	/**
	 * Java cannot create a generic array, so a raw List array is used unchecked; only Category
	 * lists are ever stored in it.
	 */
	@SuppressWarnings("unchecked")
	private final List<Category>[] categoryLists = new List[3];

	public BaseTabLayoutContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(VERTICAL);
		inflate(context, R.layout.tab_layout_container, this);
		mainContainer = findViewById(R.id.main_container);
		bubbleContainer = findViewById(R.id.bubble_container);
		tabWhen = findViewById(R.id.tab_when);
		whenSubtitle = findViewById(R.id.when_subtitle);
		whereSubtitle = findViewById(R.id.where_subtitle);
		whatSubtitle = findViewById(R.id.what_subtitle);
		// The layout's own subtitle size is captured once as the normal size, so repeated
		// shrinking never compounds.
		subtitleTextSize = whenSubtitle.getTextSize();
		Arrays.fill(categoryLists, Collections.<Category>emptyList());

		View[] tabs = { tabWhen, findViewById(R.id.tab_where), findViewById(R.id.tab_what) };
		for (int i = 0; i < tabs.length; i++) {
			// Copied into a final local so each listener keeps its own section index rather than
			// the loop counter.
			final int section = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeBubbles();
					createBubbleForCategory(section, categoryLists[section], Gravity.START);
				}
			});
		}
	}

	/** Hands in the categories of a section: 0 When, 1 Where, 2 What. */
	public void setCategoryList(int section, List<Category> categoryList) {
		// The list is stored, not copied, and read at the next tab tap; a section outside 0 to 2
		// throws ArrayIndexOutOfBoundsException.
		categoryLists[section] = categoryList;
	}

	protected abstract void createBubbleForCategory(int section,
			List<Category> categoryList, int gravity);

	protected abstract void createBubbleForSubCategory(BubbleTextView mainView,
			int section, List<SubCategory> subCategoryList, int gravity);

	protected void mainContainerVisibility(boolean visible) {
		mainContainer.setVisibility(visible ? VISIBLE : GONE);
	}

	protected void removeBubbles() {
		bubbleContainer.removeAllViews();
		bubbleListInMemory.clear();
		numBubblesLoadedInMemory = 0;
		mainContainerVisibility(false);
	}

	/** A subtitle too wide for its tab gets a smaller text size; one that fits, the normal size. */
	protected void checkWordLengthForTextSizeChange(TextView subtitle) {
		// Resetting first lets a shrunk subtitle grow back when a shorter one replaces it; with a
		// normal 40px, the text drops to 30px only while its measured width exceeds the view's.
		subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
		if (subtitle.getPaint().measureText(subtitle.getText().toString()) > subtitle.getWidth()) {
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize * 0.75f);
		}
	}
}
