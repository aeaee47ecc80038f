// Stand-in for B4A's AudioStreamer (anywheresoftware.b4a.audio.AudioStreamer): 16-bit PCM through AudioTrack.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

import anywheresoftware.b4a.BA;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioStreamer {
    private AudioTrack track;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    @SuppressWarnings("deprecation")
    public void Initialize(BA ba, String eventName, int sampleRate, boolean mono, int bitsPerSample, int streamType) {
        int channels = mono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        track = new AudioTrack(streamType, sampleRate, channels, encoding,
                AudioTrack.getMinBufferSize(sampleRate, channels, encoding) * 4, AudioTrack.MODE_STREAM);
    }

    public void StartPlaying() {
        track.play();
    }

    public void StopPlaying() {
        track.pause();
        track.flush();
    }

    /** Queues the samples; a writer thread hands them to the track so the caller does not wait for playback. */
    public boolean Write(byte[] data) {
        writer.execute(() -> track.write(data, 0, data.length));
        // Always true in this stub, unlike B4A's AudioStreamer, whose Write returns False when its
        // internal queue is full.
        return true;
    }
}
