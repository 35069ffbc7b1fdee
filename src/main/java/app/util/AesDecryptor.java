package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static String decrypt(String thisStrHexEnc, String password) {
        if (thisStrHexEnc == null || thisStrHexEnc.equals("")) {
            return "";
        }

        byte[] derivedKeyValue = null;

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(), "AES");


            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            derivedKeyValue = cipher
                    .doFinal(Base64.decode(thisStrHexEnc, Base64.NO_WRAP));
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        try {
            return derivedKeyValue != null ? new String(derivedKeyValue) : "";
        } catch (Exception ex) {
            return "";
        }
    }
}
