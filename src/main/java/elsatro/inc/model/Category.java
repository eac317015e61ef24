/*
 * Holds a category's id, title and subcategory list, fixed at construction; the list is stored as
 * passed, not copied, and the example passes null where there are none.
 */
package elsatro.inc.model;

import java.util.List;

public class Category {
	private final int id;
	private final String title;
	private final List<SubCategory> subCategoryList;

	public Category(int id, String title, List<SubCategory> subCategoryList) {
		this.id = id;
		this.title = title;
		this.subCategoryList = subCategoryList;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public List<SubCategory> getSubCategoryList() {
		return subCategoryList;
	}
}
