/*
 * Signs a UTF-8 string with SHA1-with-RSA using a PKCS#8 private key, decoding the key and
 * encoding the signature through TextCodec.
 */
package com.telnotix.module.paycenter.rsa.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	public static String sign(String content, String privateKey) {
		String signdata = null;
		try {
			byte[] encodedKey = TextCodec.decode(privateKey);
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(encodedKey);
			KeyFactory kf = null;
			// The key factory comes from the provider named "BC"; if that provider or any later
			// step fails, the exception is caught and printed, and null is returned.
			kf = KeyFactory.getInstance("RSA", "BC");
			PrivateKey priKey = kf.generatePrivate(pkcs8EncodedKeySpec);

			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();
			signdata = TextCodec.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signdata;
	}
}
