/*
 * Encrypts a device location for transport. Latitude, longitude and a Unix time in seconds are
 * joined into a comma-separated string, AES-CBC encrypted with a fixed key and IV, and Base64
 * encoded. A null location yields an empty string.
 */
package ca.zenvazo.lib.vidi.util;

import android.location.Location;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocationEncryptionUtil {
    private static final byte[] IVbytes = {(byte) -35, (byte) 10, (byte) -123, (byte) -39, (byte) 26, (byte) -71, (byte) -73, (byte) -117, (byte) 70, (byte) -34, (byte) 6, (byte) 118, (byte) 32, (byte) -128, (byte) 23, (byte) 10};
    // 256-bit AES key placeholder
    private static final byte[] Keybytes = {(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};

    public String getEncryptedLocation(Location location) {
        String result = "";
        // Dividing by 1000 gives seconds since the epoch instead of milliseconds.
        long timestamp = System.currentTimeMillis() / 1000;
        if (null != location) {
            // The cast to float keeps about seven significant digits, so the plain text is shorter
            // than a double's full printout.
            String latitude = String.valueOf((float) location.getLatitude());
            String longitude = String.valueOf((float) location.getLongitude());
            String blpfields = latitude + "," + longitude + "," + timestamp;
            result = getEncryptedBase(blpfields);
        }
        return result;
    }

    private String getEncryptedBase(String blpfields) {
        byte[] blpfieldsCipher;
        try {
            blpfieldsCipher = encrypt(blpfields);
        } catch (Exception e) {
            // Don't make value if encryption failed
            blpfieldsCipher = new byte[]{};
        }
        // On failure the empty array encodes to an empty string, so callers get "" both for a null
        // location and for an encryption error.
        return Base64.encodeToString(blpfieldsCipher, Base64.NO_WRAP);
    }


    private byte[] encrypt(String msg) throws Exception {

        // PKCS5 padding rounds the cipher text up to whole 16-byte blocks, so the Base64 length
        // grows in steps.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        SecretKeySpec key = new SecretKeySpec(Keybytes, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IVbytes));
        byte[] buf = cipher.doFinal(msg.getBytes("UTF-8"));
        return buf;
    }
}
