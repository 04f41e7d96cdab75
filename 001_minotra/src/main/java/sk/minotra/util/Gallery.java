/*
 * Keeps one unlocked flag per gallery picture and persists them as an RMSHandler: save writes one
 * boolean per picture in index order, load reads the same count back into place, and setDefault
 * writes all false. The count is fixed at construction, so a stored record must hold exactly that
 * many booleans.
 */
package sk.minotra.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Gallery implements RMSHandler {

    private boolean[] picUnlocked = null;

    public Gallery(int galleryItemsCount) {
        this.picUnlocked = new boolean[galleryItemsCount];
    }

    public int getPicturesCount() {
        return picUnlocked.length;
    }

    public boolean isPictureUnlocked(int picIdx) {
        return picUnlocked[picIdx];
    }

    public void setPictureUnlocked(int picIdx, boolean unlocked) {
        picUnlocked[picIdx] = unlocked;
    }

    public void save(DataOutputStream dos, String rmsName) throws IOException {
        for (int i = 0; i < picUnlocked.length; i++) {
            dos.writeBoolean(picUnlocked[i]);
        }
    }

    public void load(DataInputStream dis, String rmsName) throws IOException {
        for (int i = 0; i < picUnlocked.length; i++) {
            picUnlocked[i] = dis.readBoolean();
        }
    }

    public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
        for (int i = 0; i < picUnlocked.length; i++) {
            dos.writeBoolean(false);
        }
    }
}
