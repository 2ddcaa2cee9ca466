package com.prisavik.mobileads;

/**
 * One ad network's share of the draws (percentage) and its type code (1 Admob, 2 Facebook,
 * 3 Inmobi, 4 StartApp).
 */
public class AdObject {
	private int percentage;
	private int type;

	public AdObject(int percentage, int type) {
		this.percentage = percentage;
		this.type = type;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public int getType() {
		return type;
	}

	/**
	 * Prints, for example, "type 3: 60%"; VKAdsTest compares whole rate strings built from these.
	 */
	@Override
	public String toString() {
		return "type " + type + ": " + percentage + "%";
	}
}
