package com.game.hl.view.wheelview;

/**
 * Items of a WheelView: the whole numbers from minValue to maxValue, both included. Item 0 is
 * minValue; with a format such as "%02d" the value 5 shows as "05".
 */
public class NumericWheelAdapter {

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
