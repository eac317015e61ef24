/*
 * A bubble in the row: a black-text TextView on the bubble background with a 16dp left margin,
 * carrying the section, category and subcategory ids, category text and subcategory list that the
 * container's bubble logic sets and later reads back.
 */
package elsatro.inc.tab;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import elsatro.inc.R;
import elsatro.inc.model.SubCategory;

import java.util.List;

public class BubbleTextView extends TextView {
	private List<SubCategory> subCategoryList;
	private int currentSection;
	private int categoryId;
	private int subCategoryId;
	private String categoryText;

	public BubbleTextView(Context context) {
		super(context);
		setBackgroundResource(R.drawable.bubble_background);
		setTextColor(Color.BLACK);
		setLeftMargin(16);
	}

	/** A subcategory bubble sits close after its category's bubble. */
	public void establishNewMargin() {
		// Called after construction, it replaces the 16dp margin set there.
		setLeftMargin(2);
	}

	private void setLeftMargin(int dp) {
		// Fresh LinearLayout params replace any earlier ones, so width and height return to wrap
		// content each time.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Density converts dp to pixels, truncated; at density 2.0, 16dp gives 32px and 2dp gives
		// 4px.
		params.leftMargin = (int) (dp * getResources().getDisplayMetrics().density);
		setLayoutParams(params);
	}

	public List<SubCategory> getSubCategoryList() {
		return subCategoryList;
	}

	public void setSubCategoryList(List<SubCategory> subCategoryList) {
		this.subCategoryList = subCategoryList;
	}

	public int getCurrentSection() {
		return currentSection;
	}

	public void setCurrentSection(int currentSection) {
		this.currentSection = currentSection;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getSubCategoryId() {
		return subCategoryId;
	}

	public void setSubCategoryId(int subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public String getCategoryText() {
		return categoryText;
	}

	public void setCategoryText(String categoryText) {
		this.categoryText = categoryText;
	}
}
