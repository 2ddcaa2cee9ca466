package evnefen.model;

/**
 * One row of the "Image" table: the asset paths of the two pictures of a pair. galleryId can be set
 * but has no getter here.
 */
public final class LevelInfo {
	private int id;
	private String image1;
	private String image2;
	private int galleryId;
	private int sourceId;

	public final void setImage2(String image2) {
		this.image2 = image2;
	}

	public final void setImage1(String image1) {
		this.image1 = image1;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getId() {
		return id;
	}

	public final String getImage1() {
		return image1;
	}

	public final String getImage2() {
		return image2;
	}
	
	public final void setGalleryId(int galleryId) {
		this.galleryId = galleryId;
	}

	public final void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public final int getSourceId() {
		return sourceId;
	}
}
