/*
 * Standard Base64 using '+' and '/' with '=' padding, driven by two lookup tables filled in a
 * static block. encode maps each 3 bytes to 4 characters and pads a 1- or 2-byte tail. decode
 * strips spaces, tabs and line breaks, then checks every character against the decode table. It
 * returns null for a length not divisible by 4, characters outside the alphabet, misplaced
 * padding, or padding whose unused bits are not zero.
 */
package com.game.hl.codec;

public final class Base64Codec {
	
	private static char padChar = '=';
	/**
	 * Indexed by character code below 128; -1 marks a character outside the alphabet.
	 */
	private static byte decodeTable[] = new byte[128];
	private static char encodeTable[] = new char[64];

	static {
		int i;
		for (i = 0; i < 128; i++)
			decodeTable[i] = -1;

		// 'A'..'Z' map to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61; e.g. 'a' is 97-97+26 =
		// 26.
		for (i = 90; i >= 65; i--)
			decodeTable[i] = (byte) (i - 65);

		for (i = 122; i >= 97; i--)
			decodeTable[i] = (byte) ((i - 97) + 26);

		for (i = 57; i >= 48; i--)
			decodeTable[i] = (byte) ((i - 48) + 52);

		// '+' (43) decodes to 62 and '/' (47) to 63.
		decodeTable[43] = 62;
		decodeTable[47] = 63;
		for (i = 0; i <= 25; i++)
			encodeTable[i] = (char) (65 + i);

		i = 26;
		for (int j = 0; i <= 51; j++) {
			encodeTable[i] = (char) (97 + j);
			i++;
		}

		i = 52;
		for (int j = 0; i <= 61; j++) {
			encodeTable[i] = (char) (48 + j);
			i++;
		}

		// Mirrors decodeTable: index 62 is '+' and 63 is '/'.
		encodeTable[62] = 43;
		encodeTable[63] = 47;
	}
	
	/**
	 * Compacts non-whitespace characters to the front of the same array in place and returns how
	 * many there are; characters past that count are left unchanged.
	 */
	private static int removeWhitespace(char data[]) {
		if (data == null)
			return 0;
		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++)
			if (!isWhitespace(data[i]))
				data[newSize++] = data[i];

		return newSize;
	}

	public static String encode(byte data[]) {
		if (data == null)
			return null;
		int numBits = data.length * 8;
		if (numBits == 0)
			return "";
		int lenDataRemainder = numBits % 24;
		int numFragments = numBits / 24;
		// Rounds up to whole 4-character groups; e.g. 4 bytes = 32 bits gives 1 fragment with
		// remainder 8, so 2 groups and 8 characters.
		int lenString = (lenDataRemainder != 0 ? numFragments + 1 : numFragments) * 4;
		char encodedData[] = new char[lenString];
		int pos = 0;
		int i = 0;
		int fragment = 0;
		while (i < numFragments) {
			byte byte0 = data[pos++];
			byte byte1 = data[pos++];
			byte byte2 = data[pos++];
			byte byte1_low = (byte) (byte1 & 0xf);
			byte byte0_low = (byte) (byte0 & 3);
			// Shifting a negative byte sign-extends, and XOR with 0xc0 clears the two copied sign
			// bits so the index stays in 0..63; e.g. 0xFF >> 2 is 0xFF, and ^ 0xc0 gives 0x3F =
			// 63.
			byte byte0_high = (byte0 & 0xffffff80) != 0 ? (byte) ((byte0 >> 2) ^ 0xc0) : (byte) (byte0 >> 2);
			byte byte1_high = (byte1 & 0xffffff80) != 0 ? (byte) ((byte1 >> 4) ^ 0xf0) : (byte) (byte1 >> 4);
			byte byte2_high = (byte2 & 0xffffff80) != 0 ? (byte) ((byte2 >> 6) ^ 0xfc) : (byte) (byte2 >> 6);
			encodedData[fragment++] = encodeTable[byte0_high];
			// Joins byte0's low 2 bits with byte1's high 4 bits into the second 6-bit index.
			encodedData[fragment++] = encodeTable[byte1_high | byte0_low << 4];
			encodedData[fragment++] = encodeTable[(byte2_high | byte1_low << 2)];
			encodedData[fragment++] = encodeTable[byte2 & 0x3f];
			i++;
		}

		// a trailing 1 or 2 bytes are encoded and padded with '='
		if (lenDataRemainder == 8) {
			byte byte0 = data[pos];
			byte byte0_low = (byte) (byte0 & 3);
			byte byte0_high = (byte0 & 0xffffff80) != 0 ? (byte) ((byte0 >> 2) ^ 0xc0) : (byte) (byte0 >> 2);
			encodedData[fragment++] = encodeTable[byte0_high];
			// The lone byte's low 2 bits become the top of a 6-bit index whose low 4 bits are
			// zero.
			encodedData[fragment++] = encodeTable[byte0_low << 4];
			encodedData[fragment++] = padChar;
			encodedData[fragment] = padChar;
		} else if (lenDataRemainder == 16) {
			byte byte0 = data[pos];
			byte byte1 = data[pos + 1];
			byte byte1_low = (byte) (byte1 & 0xf);
			byte byte0_low = (byte) (byte0 & 3);
			byte byte0_high = (byte0 & 0xffffff80) != 0 ? (byte) ((byte0 >> 2) ^ 0xc0) : (byte) (byte0 >> 2);
			byte byte1_high = (byte1 & 0xffffff80) != 0 ? (byte) ((byte1 >> 4) ^ 0xf0) : (byte) (byte1 >> 4);
			encodedData[fragment++] = encodeTable[byte0_high];
			encodedData[fragment++] = encodeTable[byte1_high | byte0_low << 4];
			encodedData[fragment++] = encodeTable[byte1_low << 2];
			encodedData[fragment] = padChar;
		}
		return new String(encodedData);
	}

	private static boolean isWhitespace(char key) {
		return key == ' ' || key == '\r' || key == '\n' || key == '\t';
	}

	private static boolean isBase64Char(char key) {
		// '\200' is 128, so characters beyond the table are rejected before it is indexed.
		return key < '\200' && decodeTable[key] != -1;
	}

	private static boolean isPadChar(char key) {
		return key == padChar;
	}

	public static byte[] decode(String data) {
		if (data == null)
			return null;
		char dataArray[] = data.toCharArray();
		int len = removeWhitespace(dataArray);
		// Only non-whitespace characters count, so "QUJD\nRA==" has length 8.
		if (len % 4 != 0)
			return null;
		int numFourByteGroups = len / 4;
		if (numFourByteGroups == 0)
			return new byte[0];
		// Sized for full groups; a padded last group yields a shorter array below.
		byte decodedData[] = new byte[numFourByteGroups * 3];
		int encodedIndex = 0;
		int decodedIndex = 0;
		// Every group but the last may not contain padding, so each must be four alphabet
		// characters.
		for (int i = 0; i < numFourByteGroups - 1; i++) {
			char base64;
			if (!isBase64Char(base64 = dataArray[encodedIndex++]))
				return null;
			char base64_3;
			if (!isBase64Char(base64_3 = dataArray[encodedIndex++]))
				return null;
			char base64_6;
			if (!isBase64Char(base64_6 = dataArray[encodedIndex++]))
				return null;
			char base64_9;
			if (!isBase64Char(base64_9 = dataArray[encodedIndex++]))
				return null;
			byte decoded = decodeTable[base64];
			byte decoded_3 = decodeTable[base64_3];
			byte decoded_6 = decodeTable[base64_6];
			byte decoded_9 = decodeTable[base64_9];
			// Decoded values are 0..63, so the shifts assemble 24 bits as 6+2, 4+4 and 2+6 bits.
			decodedData[decodedIndex++] = (byte) (decoded << 2 | decoded_3 >> 4);
			decodedData[decodedIndex++] = (byte) ((decoded_3 & 0xf) << 4
					| (decoded_6 >> 2 & 0xf));
			decodedData[decodedIndex++] = (byte) (decoded_6 << 6 | decoded_9);
		}

		// the last group may end in one or two padding characters
		char base64;
		if (!isBase64Char(base64 = dataArray[encodedIndex++]))
			return null;
		char base64_2;
		if (!isBase64Char(base64_2 = dataArray[encodedIndex++]))
			return null;
		byte decoded = decodeTable[base64];
		byte decoded_2 = decodeTable[base64_2];
		// The last two characters may be '='; they must match one of the three shapes checked
		// below.
		char base64_3 = dataArray[encodedIndex++];
		char base64_6 = dataArray[encodedIndex++];
		if (isBase64Char(base64_3) && isBase64Char(base64_6)) {
			byte decoded_3 = decodeTable[base64_3];
			byte decoded_6 = decodeTable[base64_6];
			decodedData[decodedIndex++] = (byte) (decoded << 2 | decoded_2 >> 4);
			decodedData[decodedIndex++] = (byte) ((decoded_2 & 0xf) << 4
					| (decoded_3 >> 2 & 0xf));
			decodedData[decodedIndex++] = (byte) (decoded_3 << 6 | decoded_6);
			return decodedData;
		}
		if (isPadChar(base64_3) && isPadChar(base64_6)) {
			// With "xx==" only 8 bits are real, so the second character's low 4 bits must be zero;
			// e.g. "QQ==" gives 16<<2 | 16>>4 = 0x41.
			if ((decoded_2 & 0xf) != 0)
				return null;
			byte tmp[] = new byte[(numFourByteGroups - 1) * 3 + 1];
			System.arraycopy(decodedData, 0, tmp, 0, (numFourByteGroups - 1) * 3);
			tmp[decodedIndex] = (byte) (decoded << 2 | decoded_2 >> 4);
			return tmp;
		}
		if (!isPadChar(base64_3) && isPadChar(base64_6)) {
			byte decoded_3 = decodeTable[base64_3];
			// "xxx=" carries 16 bits, so the third character's low 2 bits must be zero.
			if ((decoded_3 & 3) != 0)
				return null;
			byte tmp[] = new byte[(numFourByteGroups - 1) * 3 + 2];
			System.arraycopy(decodedData, 0, tmp, 0, (numFourByteGroups - 1) * 3);
			tmp[decodedIndex++] = (byte) (decoded << 2 | decoded_2 >> 4);
			tmp[decodedIndex] = (byte) ((decoded_2 & 0xf) << 4 | (decoded_3 >> 2 & 0xf));
			return tmp;
		} else {
			// Any other shape, such as '=' followed by a data character, is rejected.
			return null;
		}
	}
}
