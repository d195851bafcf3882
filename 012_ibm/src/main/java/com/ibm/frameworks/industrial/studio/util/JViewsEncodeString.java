/*
 * Encrypts strings with AES and turns the cipher bytes into Base64 text, and reverses both steps
 * to recover the original text. One static SecretKey and one static Cipher are built in the static
 * initializer and shared by both methods. Failures are logged with message codes instead of being
 * thrown.
 */
package com.ibm.frameworks.industrial.studio.util;

import ilog.views.util.base64.Base64DecodeStream;
import ilog.views.util.base64.Base64Encoder;

import java.io.ByteArrayInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class provides the methods to use to encode a String, as well as to decode that String
 * 
 */
public class JViewsEncodeString{

	private static final long serialVersionUID = 1L;
	private static String iic_secret = "CHANGE_ME_16BYTE";
    private static  SecretKey iic_key;
    private static  Cipher iic_cipher;
    private static final Logger logger;
    
    public final static String DEFAULT_ENCODING = "UTF-8";
    
    static {
        try {
            iic_key = new SecretKeySpec(iic_secret.getBytes(), "AES");
            iic_cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Throwable t) {
                t.printStackTrace();
        }
        logger = Logger.getLogger(JViewsEncodeString.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksViz");
    }
    
    static Base64Encoder encoder = new Base64Encoder();
    
    
    
    
    public static synchronized String encodeString(String str) {
        String rslt = null;
        try {
            // init runs on every call because the one shared cipher switches between encrypt and
            // decrypt modes.
            iic_cipher.init(Cipher.ENCRYPT_MODE, iic_key);
            byte[] cipherStr = iic_cipher.doFinal(str.getBytes());
            rslt = encoder.encodeBuffer(cipherStr);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "CDIST0400E", e.toString());
        }
        return rslt.trim();
    }

    public  static String decodeString(String str) {
        String rslt = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(str.getBytes());
            Base64DecodeStream decoder = new Base64DecodeStream(bais);
            // available() is read before any decoding, so data is sized to the whole Base64 input,
            // which is longer than the decoded bytes; cnt, not data.length, bounds the decryption.
            byte[] data = new byte[bais.available()];
            int cnt = decoder.read(data, 0 , data.length );
            iic_cipher.init(Cipher.DECRYPT_MODE, iic_key);
            byte[] decrypted = iic_cipher.doFinal(data, 0, cnt);
            rslt = new String(decrypted);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "CDIST0401E", e.toString());
        }
        // If decoding or decryption fails, the input comes back unchanged, so callers cannot tell
        // a failed decode from a value that was never encoded.
        return rslt == null ? str : rslt.trim();
    }
    
    public static void main(String[] args) {
        
        String str = "The rain in Spain lies mainly on the plain.";
        String encoded = encodeString(str);
        System.out.println(" is encoded to: " + encoded);
        System.out.println(" and that is decoding to: " + decodeString(encoded));
        
    }
}
