/*
 * Static facade that the constructor sets up: it creates the SoundEffectPool, keeps the context,
 * and restores mute flags and volumes from the soundSettings preferences. loadEffects maps caller
 * ids to effects, and playEffect looks them up. The constructor must run before the static
 * methods, and loadEffects before playEffect, or the static fields are still null.
 */
package evnefen.sound;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class SoundManager {
    private static SoundEffectPool pool;
    private static HashMap<Integer, SoundEffect> effectsById;
    private static Context context;

    private static boolean musicMuted = false;
    private static float musicVolume = 0F;

    public static void playEffect(int id) {
        SoundEffect effect = effectsById.get(id);
        if (effect != null) {
            effect.play();
        }
    }

    public SoundManager(Context context) {
        SoundManager.pool = new SoundEffectPool();
        SoundManager.context = context;

        SharedPreferences prefs = context.getSharedPreferences("soundSettings", Context.MODE_PRIVATE);
        SoundEffectPool.soundMuted = prefs.getBoolean("soundMute", false);
        // Music defaults to muted when nothing was saved, unlike sound effects.
        musicMuted = prefs.getBoolean("musicMute", true);
        pool.setVolume(prefs.getFloat("soundVolume", 1F));
        musicVolume = prefs.getFloat("musicVolume", 1F);
    }

    public static void setSoundMuted(boolean muted) {
        SoundEffectPool.soundMuted = muted;

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("soundSettings", Context.MODE_PRIVATE);
            // commit writes synchronously; with no context the mute flag changes only for this
            // run.
            prefs.edit().putBoolean("soundMute", muted).commit();
        }
    }

    public static void resetVolume() {
        pool.setVolume(1F);

        SharedPreferences prefs = context.getSharedPreferences("soundSettings", Context.MODE_PRIVATE);
        prefs.edit().putFloat("soundVolume", 1F).commit();
    }

    public static void loadEffects(int[] ids, String[] filenames) {
        int length = ids.length;
        effectsById = new HashMap<Integer, SoundEffect>(length);
        // ids and filenames pair by index; a failed load stores null, which playEffect skips, and
        // a repeated id keeps the last effect.
        for (int i = 0; i < length; i++) {
            effectsById.put(ids[i], pool.load(context, "sound/" + filenames[i]));
        }
    }
}
