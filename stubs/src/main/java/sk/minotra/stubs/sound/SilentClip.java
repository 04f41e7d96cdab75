// Stand-in for a sound output device, which these machines lack: it keeps time as a device would
// and discards the samples.
package sk.minotra.stubs.sound;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

public class SilentClip implements Clip {

    private static final Timer timer = new Timer("silent clip", true);

    private final Line.Info info;
    private final Vector listeners = new Vector();
    private AudioFormat format;
    private long frameLength;
    private boolean open;
    // while stopped: the position; while running: where this run started
    private long framePosition;
    private long startNanos;
    private int loopsLeft;
    private boolean running;
    private TimerTask end;

    SilentClip(Line.Info info) {
        this.info = info;
    }

    public synchronized void open(AudioInputStream stream) throws LineUnavailableException, IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;

        while ((read = stream.read(buffer)) != -1) {
            data.write(buffer, 0, read);
        }
        open(stream.getFormat(), data.toByteArray(), 0, data.size());
    }

    /**
     * Unlike a real Clip, this sends no OPEN event to listeners and keeps none of the data, only
     * its length in frames.
     */
    public synchronized void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
        this.format = format;
        this.frameLength = bufferSize / Math.max(1, format.getFrameSize());
        this.framePosition = 0;
        this.open = true;
    }

    public void start() {
        play(0);
    }

    public void loop(int count) {
        play(count);
    }

    private void play(int loops) {
        synchronized (this) {
            if (!open || running) {
                return;
            }
            loopsLeft = loops;
            running = true;
            startNanos = System.nanoTime();
            scheduleEnd();
        }
        notifyListeners(LineEvent.Type.START);
    }

    private void scheduleEnd() {
        if (loopsLeft == LOOP_CONTINUOUSLY) {
            return;
        }
        long frames = frameLength - framePosition + loopsLeft * frameLength;
        end = new TimerTask() {
            public void run() {
                runOut(this);
            }
        };
        timer.schedule(end, Math.max(0, (long) (frames * 1000 / format.getFrameRate())));
    }

    private void runOut(TimerTask task) {
        synchronized (this) {
            if (!running || end != task) {
                return;
            }
            running = false;
            framePosition = frameLength;
        }
        notifyListeners(LineEvent.Type.STOP);
    }

    public void stop() {
        synchronized (this) {
            if (!running) {
                return;
            }
            framePosition = getLongFramePosition();
            running = false;
            cancelEnd();
        }
        notifyListeners(LineEvent.Type.STOP);
    }

    private void cancelEnd() {
        if (end != null) {
            end.cancel();
            end = null;
        }
    }

    public synchronized long getLongFramePosition() {
        if (!running) {
            return framePosition;
        }
        long played = (long) ((System.nanoTime() - startNanos) * (double) format.getFrameRate() / 1000000000L);
        long position = framePosition + played;
        return position < frameLength || frameLength == 0 ? position : position % frameLength;
    }

    public long getMicrosecondPosition() {
        return format == null ? 0 : (long) (getLongFramePosition() * 1000000L / format.getFrameRate());
    }

    public synchronized void setFramePosition(int frames) {
        framePosition = Math.max(0, Math.min(frames, frameLength));
        if (running) {
            startNanos = System.nanoTime();
            cancelEnd();
            scheduleEnd();
        }
    }

    public void setMicrosecondPosition(long microseconds) {
        setFramePosition((int) (microseconds * format.getFrameRate() / 1000000L));
    }

    public void flush() {
    }

    public void close() {
        stop();
        synchronized (this) {
            open = false;
        }
        notifyListeners(LineEvent.Type.CLOSE);
    }

    private void notifyListeners(LineEvent.Type type) {
        LineEvent event = new LineEvent(this, type, getLongFramePosition());
        Object[] all = listeners.toArray();

        for (int i = 0; i < all.length; i++) {
            ((LineListener) all[i]).update(event);
        }
    }

    public void addLineListener(LineListener listener) {
        listeners.addElement(listener);
    }

    public void removeLineListener(LineListener listener) {
        listeners.removeElement(listener);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return isRunning();
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public AudioFormat getFormat() {
        return format;
    }

    public int getFramePosition() {
        return (int) getLongFramePosition();
    }

    public int getFrameLength() {
        return (int) frameLength;
    }

    public long getMicrosecondLength() {
        return format == null ? 0 : (long) (frameLength * 1000000L / format.getFrameRate());
    }

    public Line.Info getLineInfo() {
        return info;
    }

    public void open() {
    }

    /**
     * Returns at once, unlike a real Clip, which blocks until the queued data has played.
     */
    public void drain() {
    }

    public int getBufferSize() {
        return 0;
    }

    public int available() {
        return 0;
    }

    public float getLevel() {
        return 0;
    }

    /**
     * Ignored, unlike a real Clip, so a loop always repeats the whole clip and the scheduled end
     * counts whole lengths.
     */
    public void setLoopPoints(int start, int end) {
    }

    public Control[] getControls() {
        return new Control[0];
    }

    public boolean isControlSupported(Control.Type control) {
        return false;
    }

    public Control getControl(Control.Type control) {
        throw new IllegalArgumentException("no controls");
    }
}
