// Stand-in for a sound output device, which these machines lack: it keeps time as a device would
// and discards the samples.
package sk.minotra.stubs.sound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {

    private static final SilentMixer mixer = new SilentMixer();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {SilentMixer.INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info.equals(SilentMixer.INFO)) {
            return mixer;
        }
        throw new IllegalArgumentException("no such mixer: " + info);
    }
}
