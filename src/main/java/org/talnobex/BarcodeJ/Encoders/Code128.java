package org.talnobex.BarcodeJ.Encoders;

import org.talnobex.BarcodeJ.BarcodeEncoder;
import org.talnobex.BarcodeJ.BarcodeEncoderException;

/**
 * Encoder for the Code 128 barcode symbology. Hands on to the encoder of the chosen character set.
 */
public class Code128 extends BarcodeEncoder
{
	/**
	 * Code 128 Character Set
	 */
	public enum Code128Type
	{
		/** Code 128 Character Set A */
		CODE_128A,
		/** Code 128 Character Set B */
		CODE_128B
	}
	
	/**
	 * Element widths in modules of each Code 128 symbol, indexed by symbol value, bar first.
	 * 103, 104 and 105 are the start codes A, B and C; 106 is the stop pattern.
	 */
	protected static final String[] codeset =
	{
		"212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", // 0
		"132212", "221213", "221312", "231212", "112232", "122132", "122231", "113222", // 8
		"123122", "123221", "223211", "221132", "221231", "213212", "223112", "312131", // 16
		"311222", "321122", "321221", "312212", "322112", "322211", "212123", "212321", // 24
		"232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313", // 32
		"231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", // 40
		"313121", "211331", "231131", "213113", "213311", "213131", "311123", "311321", // 48
		"331121", "312113", "312311", "332111", "314111", "221411", "431111", "111224", // 56
		"111422", "121124", "121421", "141122", "141221", "112214", "112412", "122114", // 64
		"122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111", // 72
		"111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", // 80
		"421211", "212141", "214121", "412121", "111143", "111341", "131141", "114113", // 88
		"114311", "411113", "411311", "113141", "114131", "311141", "411131", "211412", // 96
		"211214", "211232", "2331112" // 104
	};
	
	private BarcodeEncoder enc;
	
	/**
	 * Constructor for subclasses, which encode by themselves
	 */
	protected Code128()
	{
	}
	
	/**
	 * Constructor
	 * 
	 * @param t Code 128 Character Set (A or B)
	 */
	public Code128(Code128Type t)
	{
		enc = new Code128_AB(t == Code128Type.CODE_128A ? Code128_AB.ABType.A : Code128_AB.ABType.B);
	}
	
	@Override
	public boolean Verify(String strData)
	{
		return enc.Verify(strData);
	}
	
	/**
	 * @see BarcodeEncoder#Encode
	 */
	@Override
	public String Encode(String strData) throws BarcodeEncoderException
	{
		return enc.Encode(strData);
	}
}
