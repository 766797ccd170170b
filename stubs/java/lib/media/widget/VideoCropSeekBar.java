/*
 * Stand-in for the video trim bar of the media library (not served): a two-thumb bar over the
 * video's length (cropMaxInterval, in milliseconds) whose thumbs give the start and the end of the
 * part to keep (leftSlideSecond, rightSlideSecond, in milliseconds), each shown as mm:ss.
 */
package lib.media.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import app.media.common.util.TimeFormatter;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public class VideoCropSeekBar extends RangeSeekBar {

    private Uri videoUri;
    private long cropMaxInterval;
    private long leftSlideSecond;
    private long rightSlideSecond;

    public VideoCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float left, float right, boolean fromUser) {
                leftSlideSecond = (long) left;
                rightSlideSecond = (long) right;
                getLeftSeekBar().L(TimeFormatter.formatTime(leftSlideSecond));
                getRightSeekBar().L(TimeFormatter.formatTime(rightSlideSecond));
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public long getCropMaxInterval() {
        return cropMaxInterval;
    }

    /** The video's length: the bar spans it, the thumbs at both ends (all of it kept). */
    public void setCropMaxInterval(long cropMaxInterval) {
        this.cropMaxInterval = cropMaxInterval;
        setRange(0, cropMaxInterval, Math.min(1000, cropMaxInterval));
        q(0, cropMaxInterval);
    }

    public long getLeftSlideSecond() {
        return leftSlideSecond;
    }

    public long getRightSlideSecond() {
        return rightSlideSecond;
    }
}
