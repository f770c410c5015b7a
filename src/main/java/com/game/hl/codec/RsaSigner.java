/*
 * Signs UTF-8 text with SHA1withRSA using a private key given as Base64 of PKCS#8 DER. It returns
 * the signature in Base64, or null on any failure.
 */
package com.game.hl.codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	public static String sign(String plainText, String privateKeyPem){
		try {
			// The key text must be bare Base64; header lines make decode return null, and the
			// resulting exception is caught below.
			final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKeyPem));
			final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			final PrivateKey key = keyFactory.generatePrivate(keySpec);

			final Signature sig = Signature.getInstance("SHA1WithRSA");
			sig.initSign(key);

			sig.update(plainText.getBytes("UTF-8"));
			byte[] bytes = sig.sign();
			return Base64Codec.encode(bytes);
		} catch (Exception e) {
			e.printStackTrace();
			
			// Callers get null both for an unusable key and for a signing error.
			return null;
		}

	}	
}
