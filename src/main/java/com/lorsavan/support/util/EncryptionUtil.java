/*
 * Hashes a file's contents with MD5 in buffered chunks and writes the digest as 32 lowercase hex
 * digits.
 */
package com.lorsavan.support.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtil {

    /**
     * Hex md5 of the file, "" where there is no file.
     */
    public static String md5sum(String path) {
        // A missing or unreadable file throws IOException, which is caught below and gives "".
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            // The 1 makes the number non-negative, and %032x keeps leading zeros, so a digest that
            // starts with byte 0x00 still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
