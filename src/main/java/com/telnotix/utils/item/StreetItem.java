/*
 * List item holding a StreetDetail; each constructor calls the matching BaseItem constructor, then
 * assigns the inherited flag, text or type fields again.
 */
package com.telnotix.utils.item;

import com.telnotix.base.model.street.StreetDetail;

public class StreetItem extends BaseItem {
private StreetDetail street;
public void setStreet(StreetDetail street) {
	this.street = street;
}
public StreetItem(boolean flag, int type) {
	super(flag, type);
	this.flag = flag;
	this.type = type;
}
public StreetItem(String text, int type) {
	super(text, type);
	this.text = text;
	this.type = type;
}
public StreetItem(String text) {
	super(text);

	this.text = text;
}

}
