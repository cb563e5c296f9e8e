package com.melranix.app.common.md5;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tools {

    /**
     * The login token: the lower-case hex MD5 of mobile, password, tick id and tick value, joined
     * in that order. The backend computes the same to check a login.
     */
    public static String generateLocalToken(String mobile, String pwd, String ticksId, String ticks) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((mobile + pwd + ticksId + ticks).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
