package org.talnobex.BarcodeJ.Encoders;

import org.talnobex.BarcodeJ.BarcodeEncoderException;

/**
 * Encoder for Code128A and Code 128B barcode symbologies.
 */
public class Code128_AB extends Code128
{
	/**
	 * Code128 Character Set A or B (default: B)
	 */
	public enum ABType
	{
		/** Code 128 Character Set A */
		A,
		/** Code 128 Character Set B */
		B
	}
	
	private int StartCode;
	
	/** 
	 * Constructor defaulting to Code 128 Character Set B
	 */
	public Code128_AB()
	{
		StartCode = 104;
	}
	
	/** 
	 * Constructor
	 * 
	 * @param t Code 128 Character Set (A or B)
	 */
	public Code128_AB(ABType t)
	{
		switch(t)
		{
		case A:
			StartCode = 103;
			break;
		case B:
			StartCode = 104;
			break;
		}
	}
	
	@Override
	public boolean Verify(String strData)
	{
		// Rejects empty text, control characters below 0x20 and characters at or above 0x80, or
		// at or above 0x60 in set A, whose values from 64 on are control characters.
		if("".equals(strData)) return false;
		
		char[] ch = strData.toCharArray();
		for(int i=0; i<strData.length(); i++)
		{
			if((ch[i] < 0x20) || ch[i] >= (StartCode == 103 ? 0x60 : 0x80))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * @see BarcodeEncoder#Encode
	 */
	@Override
	public String Encode(String strData) throws BarcodeEncoderException
	{
		if(!Verify(strData)) throw new BarcodeEncoderException();
		
		int nChecksum = 0;
		// The leading "0" is a zero-width space, so the start pattern lands on an odd index as a
		// bar.
		String strBarcode = "0" + codeset[StartCode];
		nChecksum += StartCode;
		
		int nVal=0;
		
		char[] ch = strData.toCharArray();

		for(int i=0; i<strData.length(); i++)
		{
			nVal = ch[i] - 0x20;
			strBarcode += codeset[nVal];
			// Adds each value weighted by its 1-based position to the start code, modulo 103. For
			// "A" in set B: 104 + 33 = 137, and 137 % 103 = 34.
			nChecksum += nVal * (i + 1);
		}
		
		nChecksum %= 103;
		
		strBarcode += codeset[nChecksum];
		// Stop pattern
		strBarcode += codeset[106];
		
		return strBarcode;
	}

}
