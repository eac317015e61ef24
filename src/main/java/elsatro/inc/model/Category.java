package elsatro.inc.model;

import java.util.List;

public class Category {
	private final int id;
	private final String title;
	private final List<SubCategory> subCatergoryImpList;

	public Category(int id, String title, List<SubCategory> subCatergoryImpList) {
		this.id = id;
		this.title = title;
		this.subCatergoryImpList = subCatergoryImpList;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public List<SubCategory> getSubCatergoryImpList() {
		return subCatergoryImpList;
	}
}
