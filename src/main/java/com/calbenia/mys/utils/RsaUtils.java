/*
 * Turns PEM text into an RSA public key. Lines starting with five dashes (the BEGIN and END
 * markers) are dropped, and the rest are trimmed and joined into one Base64 string. That string is
 * decoded to DER bytes and handed to KeyFactory as an X.509 key spec.
 */
package com.calbenia.mys.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RsaUtils {

    /** Reads an RSA public key from PEM text (X.509 SubjectPublicKeyInfo). */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        StringBuilder base64 = new StringBuilder();
        // Closing the reader also closes in.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("-----")) {
                    base64.append(line.trim());
                }
            }
        }
        byte[] der = Base64.decode(base64.toString(), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
