package com.miraren.techquestions.bean;

/** One subtopic row of the topic dialog and whether it is checked. */
public class Item {

	private String name;
	private boolean selected;

	public Item(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
