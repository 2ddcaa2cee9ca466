/*
 * Records the stream id and volume of one started playback, with paused false and rate 1.
 */
package evnefen.sound;

public final class SoundHandle {

    private int streamId;
    private float volume;
    private boolean paused;
    private float rate;

    public SoundHandle(int streamId, float volume) {
        this.streamId = streamId;
        this.paused = false;
        this.volume = volume;
        this.rate = 1F;
    }
}
