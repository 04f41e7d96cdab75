/*
 * Callbacks for a named record store: write its data, read it back, or write its defaults.
 */
package sk.minotra.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface RMSHandler {

    public void save(DataOutputStream dos, String rmsName) throws IOException;

    public void load(DataInputStream dis, String rmsName) throws IOException;

    public void setDefault(DataOutputStream dos, String rmsName) throws IOException;
}
