/*
 * Pairs one STREETITEM with the search context it came from: a total, keyword, cursor and sort
 * order. keyword starts empty and street starts as a fresh empty STREETITEM, so both getters
 * return non-null values until a setter passes null.
 */
package com.telnotix.base.model.street;

public class StreetItemResult {
	private int total;
	private String keyword = "";
	private String cursor;
	private String sortOrder;
	private STREETITEM street = new STREETITEM();

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public STREETITEM getStreet() {
		return street;
	}

	public void setStreet(STREETITEM street) {
		this.street = street;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCursor() {
		return cursor;
	}

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

}
