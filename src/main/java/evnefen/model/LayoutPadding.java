package evnefen.model;

/**
 * Plain holder. margin can be set but has no getter here.
 */
public final class LayoutPadding {
	private int margin;
	
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	
	private int spacing;

	public final void setMargin(int margin) {
		this.margin = margin;
	}

	public final int getPaddingLeft() {
		return paddingLeft;
	}

	public final void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public final int getPaddingTop() {
		return paddingTop;
	}

	public final void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	public final int getPaddingRight() {
		return paddingRight;
	}

	public final void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public final int getPaddingBottom() {
		return paddingBottom;
	}

	public final void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public final int getSpacing() {
		return spacing;
	}

	public final void setSpacing(int spacing) {
		this.spacing = spacing;
	}
}
