package evnefen.model;

/**
 * Plain counter pair. Both values start at 0.
 */
public final class Stats {
	private int hits;
	private int misses;
	
	public final int getHits() {
		return hits;
	}
	
	public final void setHits(int hits) {
		this.hits = hits;
	}
	
	public final int getMisses() {
		return misses;
	}
	
	public final void setMisses(int misses) {
		this.misses = misses;
	}
}
