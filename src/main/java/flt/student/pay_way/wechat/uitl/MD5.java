/*
 * Computes an MD5 digest of a byte array and renders it as lowercase hex text.
 */
package flt.student.pay_way.wechat.uitl;

import java.security.MessageDigest;

public class MD5 {

    /**
     * MD5 of the bytes as 32 lowercase hex digits; null if MD5 is unavailable.
     */
    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // High nibble first: b >>> 4 widens the signed byte, so & 0xf keeps just bits 4 to
                // 7. For example, byte 0xA5 gives 'a' then '5'.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
