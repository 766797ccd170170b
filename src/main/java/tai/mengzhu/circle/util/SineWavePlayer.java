/*
 * Plays a continuous sine tone on its own thread. The constructor fills a byte buffer with whole
 * periods and creates a streaming 8-bit mono AudioTrack at 44100 Hz. run then keeps writing that
 * buffer until the flag is cleared or the track is released. The playing flag is static, so it is
 * shared by every instance, and stopPlaying on one ends the loops of all of them.
 */
package tai.mengzhu.circle.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class SineWavePlayer extends Thread {
    byte[] mArray;
    int mPeriodLength;
    int bufferSize;
    int mFreq;
    volatile AudioTrack mAudioTrack;
    public static volatile boolean playing;

    public SineWavePlayer(int freq) {
        if (freq > 0) {
            mFreq = freq;
            // The period is rounded down to whole samples, and bufferSize holds freq whole
            // periods. Example: freq 1000 gives a period of 44 and a bufferSize of 44000, so the
            // tone actually sounds near 44100 / 44, about 1002 Hz.
            mPeriodLength = 44100 / mFreq;
            bufferSize = mPeriodLength * mFreq;
            // One second at 44100 Hz, which is always at least bufferSize because the division rounds
            // down.
            mArray = new byte[44100];
            mAudioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    44100,//sample rate,Hz
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,//channel: one byte a sample, as filled
                    AudioFormat.ENCODING_PCM_8BIT,//quality
                    bufferSize, //buffer size
                    AudioTrack.MODE_STREAM
            );
            playing = true;
            mArray = SineWaveGenerator.fillSineWave(mArray, mPeriodLength, bufferSize);
        }
    }

    /**
     * stopPlaying calls this after clearing the flag. Setting the track to null lets run's null
     * check end the loop.
     */
    private void releaseTrack() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    public void setChannelVolume(boolean left, boolean right) {
        if (mAudioTrack != null) {
            mAudioTrack.setStereoVolume(left ? 1 : 0, right ? 1 : 0);
        }
    }

    public void stopPlaying() {
        playing = false;
        releaseTrack();
    }

    @Override
    public void run() {
        super.run();
        if (mAudioTrack != null) {
            mAudioTrack.play();
        }
        while (playing) {
            // Reading the field once into a local variable keeps one track for the whole write,
            // even if stopPlaying nulls the field meanwhile. When the constructor got freq 0 or
            // less, the track is null and run ends at once.
            AudioTrack track = mAudioTrack;
            if (track == null) {
                break;
            }
            track.write(mArray, 0, bufferSize);
        }
    }
}
