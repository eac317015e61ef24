/*
 * Builds the example screen: a TabLayoutContainer is made in code, given a sample category list
 * for each of its three sections, and set as the whole content view, which the tests reach as the
 * content frame's first child.
 */
package elsatro.inc;

import android.app.Activity;
import android.os.Bundle;

import elsatro.inc.model.Category;
import elsatro.inc.model.SubCategory;
import elsatro.inc.tab.TabLayoutContainer;

import java.util.Arrays;

/** The library's example: a TabLayoutContainer with sample categories. */
public class ExampleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabLayoutContainer tabLayoutContainer = new TabLayoutContainer(this);
		// Only "This weekend" carries subcategories, so its bubble is the one that opens a second
		// set.
		tabLayoutContainer.setCategoryList(0, Arrays.asList(
				new Category(1, "Today", null),
				new Category(2, "This weekend", Arrays.asList(
						new SubCategory(3, "Saturday"), new SubCategory(4, "Sunday")))));
		tabLayoutContainer.setCategoryList(1, Arrays.asList(
				new Category(5, "At home", null), new Category(6, "Downtown", null)));
		tabLayoutContainer.setCategoryList(2, Arrays.asList(
				new Category(7, "Music", null), new Category(8, "Food", null)));
		setContentView(tabLayoutContainer);
	}
}
