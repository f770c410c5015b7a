/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if any exception occurs. The input is converted to bytes with the platform default charset.
 */
package com.game.hl.app.crypto;

import java.security.MessageDigest;

public class Md5Hex {
	public static final String md5Hex(String input){
		char hexDigits[]={'0','1','2','3','4','5',  
			                      '6','7','8','9','a','b',  
			                      'c','d','e','f'};  
		try {
			byte[] btInput = input.getBytes();
			// 获得MD5摘要算法的 MessageDigest 对象 
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			  mdInst.update(btInput);
			  // 获得摘要
			  byte[] md = mdInst.digest();
			  // 把摘要转换成十六进制的字符 
			  int j = md.length;
			  char s[] = new char[j * 2];
			  int k = 0;
			  for (int i = 0; i < j; i++) { 
				  byte byte0 = md[i]; 
				  // >>> on a negative byte sign-extends first, but & 0xf keeps only the high
				  // nibble; e.g. 0xAB gives 'a' here and 'b' on the next line.
				  s[k++] = hexDigits[byte0 >>> 4 & 0xf]; 
				  s[k++] = hexDigits[byte0 & 0xf]; 
			 }
			  String mdStr=new String(s);
			  return mdStr;
		} catch (Exception e) {
		   return null;
		}
		
	}
}
