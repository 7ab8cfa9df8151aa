package com.galmebex.example;

/**
 * The form bean of the greet event: a name and indexed items (items[0], items[1], ...).
 */
public class GreetingForm {

	private String name;
	private String[] items = new String[0];

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getItems() {
		return items;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	public String getItems(int index) {
		return items[index];
	}

	public void setItems(int index, String item) {
		items[index] = item;
	}

}
