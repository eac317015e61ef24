/*
 * Builds clickable bubble views for categories and subcategories in three sections (0, 1, 2) and
 * adds them to the inherited bubbleContainer and bubbleListInMemory. Taps record the chosen id and
 * subtitle text for their section. Tapping a section-0 category that has a subcategory list
 * rebuilds the row as that bubble followed by its subcategories. Handler posts defer work to a
 * later message on the current thread's looper, and view.post callbacks read widths after layout.
 * idCategory, whenId, whereId and whatId decide which bubble starts selected.
 */
package elsatro.inc.tab;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import elsatro.inc.R;
import elsatro.inc.model.Category;
import elsatro.inc.model.SubCategory;

import java.util.List;

public class TabLayoutContainer extends BaseTabLayoutContainer {
	public TabLayoutContainer(Context context) {
		this(context, null);
	}

	public TabLayoutContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabLayoutContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void createBubbleForCategory(final int section,
			final List<Category> categoryList, final int gravity) {
		// The whole loop and the final visibility call run together in one later message, not
		// during this call.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				for (final Category category : categoryList) {
					final BubbleTextView bubbleTextView = new BubbleTextView(
							context);
					bubbleTextView.setText(category.getTitle());
					bubbleTextView.setSubCategoryList(category
							.getSubCategoryList());
					bubbleTextView.setCurrentSection(section);
					bubbleTextView.setCategoryId(category.getId());
					bubbleTextView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onClickCategoryBubbleTextView(v);
						}
					});

					// The same gravity is applied once per category, so an empty list leaves the
					// container's gravity unchanged.
					bubbleContainer.setGravity(gravity);
					// The section picks which stored id preselects a bubble: 0 compares
					// idCategory, 1 compares whereId, 2 compares whatId, and any other value
					// selects nothing.
					switch (section) {
					case 0:
						if (idCategory == category.getId()) {
							bubbleTextView.setSelected(true);
						}
						break;
					case 1:
						if (whereId == category.getId()) {
							bubbleTextView.setSelected(true);
						}
						break;
					case 2:
						if (whatId == category.getId()) {
							bubbleTextView.setSelected(true);
						}
						break;
					}
					// Pad the container so the first bubble is centered under the "when" tab
					bubbleTextView.post(new Runnable() {
						@Override
						public void run() {
							// Only a callback that finds the counter at zero pads the container,
							// and it then increments the counter. For example, a tab at x=100 with
							// width 200 has center 200, and a bubble of width 80 gives 40, so the
							// padding is 160 on each side.
							if (numBubblesLoadedInMemory == 0) {
								float tabCenterWidth = tabWhen.getX()
										+ tabWhen.getWidth() / 2;
								int bubbleCenterWidth = bubbleTextView
										.getWidth() / 2;

								int finalPadding = (int) tabCenterWidth
										- bubbleCenterWidth;
								bubbleContainer.setPadding(finalPadding, 0,
										finalPadding, 0);
								numBubblesLoadedInMemory++;
							}
						}
					});
					bubbleContainer.addView(bubbleTextView);
					bubbleListInMemory.add(bubbleTextView);
					initOpenAnimationForBubble(bubbleTextView);

				}
				// This runs after the loop, so the container is shown even when the list is empty.
				mainContainerVisibility(true);
			}
		});
	}

	/**
	 * The same animation is started on the bubble and also installed as the container's layout
	 * animation, with a 0.5 delay fraction between children. This replaces any previous
	 * controller.
	 */
	private void initOpenAnimationForBubble(BubbleTextView view) {

		Animation openAnimation = AnimationUtils.loadAnimation(context,
				R.anim.bubble_open_animation);
		view.startAnimation(openAnimation);
		bubbleContainer.setLayoutAnimation(new LayoutAnimationController(
				openAnimation, 0.5f));
	}

	@Override
	protected void createBubbleForSubCategory(
			final BubbleTextView mainView,
			final int section, final List<SubCategory> subCategoryList,
			final int gravity) {
		// The tapped parent bubble is added first, so it leads the row ahead of its subcategories.
		bubbleListInMemory.add(mainView);
		bubbleContainer.addView(mainView);
		for (final SubCategory subCategory : subCategoryList) {
			final BubbleTextView subCategoryBubbleTextView = new BubbleTextView(
					context);
			subCategoryBubbleTextView.setText(subCategory.getTitle());
			subCategoryBubbleTextView.setCurrentSection(section);
			subCategoryBubbleTextView.establishNewMargin();
			// The parent's title is stored so that a tap can build a subtitle of the form "Parent
			// - Sub".
			subCategoryBubbleTextView.setCategoryText(mainView.getText()
					.toString());
			subCategoryBubbleTextView.setSubCategoryId(subCategory.getId());
			subCategoryBubbleTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onClickSubCategoryBubbleTextView(v);
				}
			});
			bubbleContainer.setGravity(gravity);
			switch (section) {
			case 0:
				// Section 0 compares whenId here rather than idCategory.
				if (whenId == subCategory.getId()) {
					subCategoryBubbleTextView.setSelected(true);
				}
				break;
			case 1:
				if (whereId == subCategory.getId()) {
					subCategoryBubbleTextView.setSelected(true);
				}
				break;
			case 2:
				if (whatId == subCategory.getId()) {
					subCategoryBubbleTextView.setSelected(true);
				}
				break;
			}
			// The padding is measured from the parent bubble's width, so the parent is the bubble
			// centered under the tab.
			mainView.post(new Runnable() {
				@Override
				public void run() {
					if (numBubblesLoadedInMemory == 0) {
						float tabCenterWidth = tabWhen.getX()
								+ tabWhen.getWidth() / 2;
						int bubbleCenterWidth = mainView.getWidth() / 2;

						int finalPadding = (int) tabCenterWidth
								- bubbleCenterWidth;
						bubbleContainer.setPadding(finalPadding, 0,
								finalPadding, 0);
						numBubblesLoadedInMemory++;
					}
				}
			});

			// The view is added in a later message, but the list entry on the next line is added
			// immediately.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					bubbleContainer.addView(subCategoryBubbleTextView);
				}
			});
			bubbleListInMemory.add(subCategoryBubbleTextView);
			initOpenAnimationForBubble(subCategoryBubbleTextView);
			mainContainerVisibility(true);

		}
		// After the loop, whenId becomes the first subcategory of mainView's own list. This
		// replaces any category id set before the call.
		whenId = mainView.getSubCategoryList().get(0).getId();
	}

	/**
	 * The bubbles are cleared first inside the posted message, and then the tapped bubble's
	 * section decides what is updated.
	 */
	private void onClickCategoryBubbleTextView(View v) {
		final BubbleTextView bubbleTextView = (BubbleTextView) v;
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				removeBubbles();
				switch (bubbleTextView.getCurrentSection()) {
				case 0:
					// Without subcategories, a section-0 category only becomes the selection. With
					// subcategories, the tapped bubble is also disabled, marked selected and
					// expanded into a start-aligned row.
					if (bubbleTextView.getSubCategoryList() == null) {
						whenId = bubbleTextView.getCategoryId();
						idCategory = whenId;
						whenSubtitle.setText(bubbleTextView.getText());
						whenSubtitle.startAnimation(AnimationUtils
								.loadAnimation(context,
										R.anim.fade_in_animation));
						checkWordLengthForTextSizeChange(whenSubtitle);
					} else {
						whenId = bubbleTextView.getCategoryId();
						idCategory = whenId;
						whenSubtitle.setText(bubbleTextView.getText());
						whenSubtitle.startAnimation(AnimationUtils
								.loadAnimation(context,
										R.anim.fade_in_animation));
						checkWordLengthForTextSizeChange(whenSubtitle);
						bubbleTextView.setEnabled(false);
						bubbleTextView.setSelected(true);
						createBubbleForSubCategory(bubbleTextView,
								0, bubbleTextView.getSubCategoryList(),
								Gravity.START);
					}
					break;
				// Sections 1 and 2 only update their subtitle and id and never expand
				// subcategories.
				case 1:
					whereSubtitle.setText(bubbleTextView.getText());
					whereSubtitle.startAnimation(AnimationUtils.loadAnimation(
							context, R.anim.fade_in_animation));
					checkWordLengthForTextSizeChange(whereSubtitle);
					whereId = bubbleTextView.getCategoryId();
					break;
				case 2:
					whatSubtitle.setText(bubbleTextView.getText());
					whatSubtitle.startAnimation(AnimationUtils.loadAnimation(
							context, R.anim.fade_in_animation));
					checkWordLengthForTextSizeChange(whatSubtitle);
					whatId = bubbleTextView.getCategoryId();
					break;
				}
			}
		});
	}

	/**
	 * The selection and subtitle change immediately, and only the removal is posted. For example,
	 * parent "Music" with sub "Jazz" gives "Music - Jazz". Sections other than 0 only clear the
	 * bubbles.
	 */
	private void onClickSubCategoryBubbleTextView(View v) {
		BubbleTextView subCategoryBubbleTextView = (BubbleTextView) v;
		switch (subCategoryBubbleTextView.getCurrentSection()) {
		case 0:
			whenId = subCategoryBubbleTextView.getSubCategoryId();
			String finalSubtitle = subCategoryBubbleTextView.getCategoryText()
					+ " - " + subCategoryBubbleTextView.getText();
			whenSubtitle.setText(finalSubtitle);
			whenSubtitle.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_in_animation));
			checkWordLengthForTextSizeChange(whenSubtitle);
			break;

		}
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				removeBubbles();
			}
		});

	}

}
