/*
 * Holds a subcategory's id and title, both fixed at construction and read back unchanged.
 */
package elsatro.inc.model;

public class SubCategory {
	private final int id;
	private final String title;

	public SubCategory(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
