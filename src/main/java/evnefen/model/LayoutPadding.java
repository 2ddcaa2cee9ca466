package evnefen.model;

/**
 * One row of the "Location" table: the box of one difference on its image. id can be set but has
 * no getter here.
 */
public final class LayoutPadding {
	private int id;
	
	private int x;
	private int y;
	private int width;
	private int height;
	
	private int imageId;

	public final void setId(int id) {
		this.id = id;
	}

	public final int getX() {
		return x;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getY() {
		return y;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getImageId() {
		return imageId;
	}

	public final void setImageId(int imageId) {
		this.imageId = imageId;
	}
}
