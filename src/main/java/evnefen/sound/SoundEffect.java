/*
 * Wraps one SoundPool sample id and plays it through the shared SoundEffectPool.instance at that
 * pool's volume on both channels.
 */
package evnefen.sound;

public final class SoundEffect {

    private int soundId;
    private int streamId;
    private SoundHandle handle;

    public SoundEffect(int soundId) {
        this.soundId = soundId;
    }

    public final SoundHandle play() {
        if (!SoundEffectPool.soundMuted) {
            // Priority 1, no loop, normal rate; a SoundEffectPool must be constructed first or
            // instance is null.
            streamId = SoundEffectPool.instance.getSoundPool().play(soundId,
                                                         SoundEffectPool.instance.getVolume(),
                                                         SoundEffectPool.instance.getVolume(),
                                                         1, 0, 1F);

            // SoundPool.play returns 0 on failure, which returns null just like the muted case.
            if (streamId != 0) {
                handle = new SoundHandle(streamId, SoundEffectPool.instance.getVolume());
                return handle;
            }

        }

        return null;
    }
}
