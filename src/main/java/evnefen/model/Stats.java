package evnefen.model;

/**
 * One row of the "GalleryPlay_Image" link table: a puzzle id and the id of one of its images.
 */
public final class Stats {
	private int galleryPlayId;
	private int imageId;
	
	public final int getGalleryPlayId() {
		return galleryPlayId;
	}
	
	public final void setGalleryPlayId(int galleryPlayId) {
		this.galleryPlayId = galleryPlayId;
	}
	
	public final int getImageId() {
		return imageId;
	}
	
	public final void setImageId(int imageId) {
		this.imageId = imageId;
	}
}
