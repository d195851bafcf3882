/*
 * Encrypts strings with AES under one class-wide key and turns the cipher bytes into Base64 text,
 * and reverses both steps. The static block builds the key and the cipher once, and encodeString
 * and decodeString share that single Cipher. Both methods are synchronized because each call
 * re-inits the shared cipher before using it. main takes the text from its arguments or from one
 * line of standard input.
 */
package com.ibm.util;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts/decrypts a string 
 * 
 */
public class EncodeString { 
	public final static String DEFAULT_ENCODING="UTF-8";
	static BASE64Encoder encoder = new BASE64Encoder();
    static BASE64Decoder decoder = new BASE64Decoder();
    private static final String CLASS_NAME=EncodeString.class.getCanonicalName();
    private static Logger logger = Logger.getLogger(CLASS_NAME);
    private static String iic_secret = "CHANGE_ME_16BYTE";
    private static SecretKey iic_key;
    private static Cipher iic_cipher;
    static {
        try {
            // The key bytes come from the platform default charset, and AES accepts keys of only
            // 16, 24 or 32 bytes, so the secret's encoded length must be one of these.
            iic_key = new SecretKeySpec(iic_secret.getBytes(), "AES");
            iic_cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "IBMJCE");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public synchronized static String encodeString(String str) {
        String methodName="encodeString";
        String rslt=null;
        try {
            // Re-init on every call sets the mode for this call, since the same cipher object
            // serves both directions.
            iic_cipher.init(Cipher.ENCRYPT_MODE, iic_key);
            byte[] cipherStr = iic_cipher.doFinal(str.getBytes());
            rslt = new String (encoder.encode(cipherStr)); 
        } catch (Exception e1) {
        	logger.logp(Level.SEVERE,CLASS_NAME,methodName,e1.getMessage(),e1);
        }
        // A failed encryption leaves rslt null, so trim here throws NullPointerException instead
        // of returning null.
        return rslt.trim();
    }
    public synchronized static String decodeString(String str) {
        String methodName="decodeString";
        String rslt=null;
        try {
            byte[] encypted=decoder.decodeBuffer(str);
            iic_cipher.init(Cipher.DECRYPT_MODE, iic_key);
            byte[] decrypted = iic_cipher.doFinal(encypted);
            
            rslt =new String(decrypted);
        } catch (Exception e1) {
        	logger.logp(Level.SEVERE,CLASS_NAME,methodName,e1.getMessage(),e1);
        }
        // When decoding or decryption fails, the input comes back unchanged, so text that was
        // never encoded passes through as itself.
        return rslt==null?str:rslt.trim();
    }

      public static void main(String[] args) {

          BufferedReader br = new BufferedReader(
                  new InputStreamReader(System.in));
          String str = null;
          if (args.length != 0) {
              StringBuffer str2bencoded = new StringBuffer();
              for (int i = 0; i < args.length; i++) {
                  // Each argument gets a trailing space, so the args a and b are encrypted as "a b
                  // " with the last space included.
                  str2bencoded.append(args[i]).append(" ");
              }
              str = str2bencoded.toString();
              EncodeString es = new EncodeString();
              String encoded = es.encodeTheString(str);
              System.out.println("The string is encoded to :" + encoded);
          } else {
              try {
                  str = br.readLine();
                  EncodeString es = new EncodeString();
                  String encoded = es.encodeTheString(str);
                  System.out.println(str + " is encoded to: " + encoded);
                  // The line read from input is decoded again right away, which checks that the
                  // text survives the round trip.
                  String decoded=EncodeString.decodeString(encoded);
                  System.out.println(encoded + " is decoded to: " + decoded);
              } catch (IOException ioe) {
                  System.out.println("IO error trying to read string");
              }
          } 
  }
    public EncodeString(){
    }
    public String encodeTheString(String str){
    	return encodeString(str);
    }
}
