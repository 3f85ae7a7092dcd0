/*
 * Reads an entire InputStream into a String decoded as UTF-8, copying it through a 1024-byte
 * buffer.
 */
package ca.zenvazo.lib.shared.util;

import ca.zenvazo.lib.shared.util.log.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class StringUtil {

    /**
     * Returns null for a null stream or a failed read, and an empty string for an empty stream.
     * Closing is attempted in every case, even after a failure, so callers must not reuse the
     * stream.
     */
    public static String inputStreamToString(InputStream inputStream) {
        String output = null;

        if (inputStream != null) {
            try {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final byte[] buffer = new byte[1024];
                int len;

                while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    baos.write(buffer, 0, len);
                }

                output = baos.toString(Charset.forName("UTF-8").name());
            } catch (IOException e) {
                LogFactory.newInstance().e("Error writing to buffer stream.", e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogFactory.newInstance().w("Error closing inputStream.", e);
                }
            }
        }

        return output;
    }

}
