/*
 * Wraps one static MediaPlayer shared by the whole app to play a sound from a URI string, with
 * pause, resume and release acting on that same player. playSound creates the player on first use
 * and resets it on later calls, so starting a new sound stops the previous one. The isPause flag
 * links pause to resume: resume restarts playback only after the flag has been set. Release drops
 * the player, so the next playSound builds a fresh one.
 */
package com.norvavo.salesking.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class MediaPlayerHelper {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    //播放音频
    public static void playSound(Context context, String playUri,MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                      @Override
                      public boolean onError(MediaPlayer mp, int what, int extra) {
                          // On a playback error the player goes back to its idle state so the next
                          // playSound can set it up again; returning false marks the error as not
                          // handled, which makes the player call its completion listener.
                          mMediaPlayer.reset();
                          return false;
                      }
                  });
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A null listener keeps whatever completion listener an earlier call installed.
            if (onCompletionListener != null)
                mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, Uri.parse(playUri));
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //暂停播放
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    //恢复播放
    public static void resume() {
        if (mMediaPlayer != null && isPause==true) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    //释放资源
    public static void realese() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPause = true;
        }
    }
}
