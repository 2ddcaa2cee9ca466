package evnefen.model;

/**
 * Plain holder. stars can be set but has no getter here.
 */
public final class LevelInfo {
	private int level;
	private String title;
	private String description;
	private int stars;
	private int timeLimit;

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getLevel() {
		return level;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDescription() {
		return description;
	}
	
	public final void setStars(int stars) {
		this.stars = stars;
	}

	public final void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public final int getTimeLimit() {
		return timeLimit;
	}
}
