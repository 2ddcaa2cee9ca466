package evnefen.model;

/**
 * Plain holder with no parsing. index and count can only be set here.
 */
public final class Tally {
	private String label;
	private int index;
	private int count;
	
	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}
}
