/*
 * Owns one SoundPool shared through the static instance, loads asset sounds into it, and keeps up
 * to 50 SoundEffect objects in a fixed slot array. Each construction replaces instance, so
 * SoundEffect.play uses the most recently created pool. soundMuted is a global flag that
 * SoundEffect reads before playing.
 */
package evnefen.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundEffectPool {

    private SoundPool soundPool;
    private SoundEffect[] effects;
    private float volume;

    private static final int MAX_SIMULTANEOUS_SOUNDS = 50;


    private int loadIndex;
    private int freeIndex;

    public static boolean soundMuted = false;
    public static SoundEffectPool instance;

    public SoundEffectPool() {
        instance = this;
        effects = new SoundEffect[MAX_SIMULTANEOUS_SOUNDS];
        // At most 5 streams play at once; the limit of 50 caps stored effects, not playback.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        volume = 1F;
    }

    public final SoundEffect load(Context context, String path) {
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(path);
            int soundId = soundPool.load(descriptor, 0);
            descriptor.close();
            SoundEffect effect = new SoundEffect(soundId);

            freeIndex = -1;
            // The scan runs to the end, so the last empty slot wins: with every slot empty, the
            // first load takes slot 49.
            for (loadIndex = 0; loadIndex < MAX_SIMULTANEOUS_SOUNDS; loadIndex++) {
                if (effects[loadIndex] == null) {
                    freeIndex = loadIndex;
                }
            }

            if (freeIndex == -1) {
                return null;
            }

            effects[freeIndex] = effect;
            return effect;

        }
        catch (Exception e) {
            // Any failure, such as a missing asset, is printed and yields null.
            e.printStackTrace();
            return null;
        }
    }

    public final SoundPool getSoundPool() {
        return soundPool;
    }

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }
}
