/*
 * Plays a raw video resource, muted, on the view's surface texture. It stretches the video
 * horizontally so it fills the view's height at its own aspect. The view is its own
 * SurfaceTextureListener: a player is built and prepared asynchronously whenever a surface becomes
 * available and released when the surface is destroyed. play and pause store the requested state
 * in a flag so a play made before preparation finishes is honored once it does. The playback
 * listener hears of each preparation and completion.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import net.dalnora.logging.Logger;

public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener
{
    private static final String TAG = VideoTextureView.class.getName();
    private MediaPlayer mediaPlayer;
    /**
     * Requested playback state, not the player's actual state.
     */
    private boolean playing;
    private int videoWidth;
    private int videoHeight;
    private ScaleType scaleType;
    /**
     * -1 means no video, and then the surface callback builds no player.
     */
    private int resourceVideo;
    /**
     * Copied into a player only when one is built, so a change affects the next player, not the
     * current one.
     */
    private boolean looping;
    private PlaybackListener listener;

    public enum ScaleType
    {
        FIT_HEIGHT
    }

    public VideoTextureView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VideoTextureView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);

        setup(attributeSet, defStyleAttr, 0);
    }

    private void setup(AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        setScaleType(ScaleType.FIT_HEIGHT);
        setSurfaceTextureListener(this);
        readAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                net.dalnora.app.R.styleable.VideoTextureView, defStyleAttr, defStyleRes);
        try
        {
            resourceVideo = typedArray.getResourceId(0, -1);
        }
        finally
        {
            typedArray.recycle();
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        if (resourceVideo == -1)
        {
            return;
        }

        // Its start offset and declared length bound the video inside the descriptor, and
        // setDataSource passes both along.
        AssetFileDescriptor afd = getResources().openRawResourceFd(resourceVideo);
        Surface surface1 = new Surface(surface);

        try
        {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getDeclaredLength()
            );

            mediaPlayer.setSurface(surface1);
            mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
            mediaPlayer.setOnVideoSizeChangedListener(this::onVideoSizeChanged);
            mediaPlayer.setLooping(looping);
            // Volume 0 on both channels mutes playback.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setOnPreparedListener(this::onMediaPrepared);
            // Preparation is asynchronous. onMediaPrepared starts looping videos, and other videos
            // once play() has been called.
            mediaPlayer.prepareAsync();
        }
        catch (IllegalArgumentException
                | SecurityException
                | IllegalStateException
                | IOException e)
        {
            Logger.exception(TAG, "Error initializing media player", e);
        }
        finally
        {
            // The Surface wrapper and the descriptor are released whether setup succeeded or
            // threw.
            surface1.release();
            try
            {
                afd.close();
            }
            catch (IOException e)
            {
                Logger.exception(TAG, "Error closing video descriptor", e);
            }
        }

    }

    private void onPlaybackCompleted(MediaPlayer player)
    {
        if (listener != null)
        {
            listener.onCompleted();
        }
    }

    private void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
        videoWidth = width;
        videoHeight = height;

        // The transform needs the video's size, so it is first applied when the player reports
        // one.
        applyScaleTransform();
    }

    private void onMediaPrepared(MediaPlayer mp)
    {
        if (looping || playing)
        {
            mp.start();
        }

        // Fires after every preparation, including each rebuild after a new surface or resource.
        if (listener != null)
        {
            listener.onPrepared();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        resetPlayer();
        // Returning true lets the view release the SurfaceTexture. The player is released, and a
        // new one is built when a surface becomes available again.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }

    private void applyScaleTransform()
    {
        if (scaleType != ScaleType.FIT_HEIGHT)
        {
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Stretch horizontally so the video fills the view's height without distortion
        float scaleX = (float) viewHeight / videoHeight / ((float) viewWidth / videoWidth);

        Matrix matrix = new Matrix();
        // Scaling about the view center makes the overflow equal on both sides. y stays 1 because
        // the height already fills the view.
        matrix.setScale(scaleX, 1f, (int) (viewWidth / 2f), (int) (viewHeight / 2f));

        setTransform(matrix);
    }

    private void resetPlayer()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            // Nulling makes later play and pause calls skip the player until a new one is built.
            mediaPlayer = null;
        }
    }

    public void play()
    {
        // Remembered so onMediaPrepared starts playback if the player is not built or not prepared
        // yet.
        playing = true;
        if (mediaPlayer != null)
        {
            mediaPlayer.start();
        }
    }

    public void pause()
    {
        playing = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
        }
    }

    public void setScaleType(ScaleType scaleType)
    {
        this.scaleType = scaleType;
    }

    public void setResourceVideo(int resourceVideo)
    {
        this.resourceVideo = resourceVideo;
        if (isAvailable())
        {
            // pause clears the playing flag, so after a switch a non-looping video waits for
            // another play().
            pause();
            resetPlayer();
            // Rebuilds at once only when a surface exists. Otherwise, the new id is used when the
            // surface becomes available.
            onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
        }
    }

    public void setLooping(boolean looping)
    {
        this.looping = looping;
    }

    public int getCurrentResourceVideo()
    {
        return resourceVideo;
    }

    public void setListener(PlaybackListener listener)
    {
        this.listener = listener;
    }

    public interface PlaybackListener
    {
        void onPrepared();

        void onCompleted();
    }
}
