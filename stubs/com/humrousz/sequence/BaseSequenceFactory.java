// Stand-in for com.humrousz.sequence.BaseSequenceFactory (not served): reads an animated image into a FrameSequence.
package com.humrousz.sequence;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseSequenceFactory {

    BaseSequenceFactory() {
    }

    /** Reads the stream to its end and closes it. Data that can't be read gives a sequence of no frames. */
    public FrameSequence createSequence(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("BaseSequenceFactory", "createSequence: " + e);
            out.reset();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return new FrameSequence(out.toByteArray());
    }
}
