package evnefen.model;

/**
 * One row of the "Gallery" table, with no parsing. id and difficulty can only be set here.
 */
public final class Tally {
	private String path;
	private int id;
	private int difficulty;
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}
}
