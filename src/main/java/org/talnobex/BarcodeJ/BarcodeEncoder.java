package org.talnobex.BarcodeJ;

/**
 * Subclasses turn text into element widths. DrawBarcode draws even indices as spaces and odd ones
 * as bars, so an encoding that starts with a bar must lead with a zero-width space.
 */
public abstract class BarcodeEncoder
{
	/**
	 * Verifies text data is valid for a given encoding type.
	 * <p>
	 * Some barcode symbologies do not support all possible input characters
	 * (for example UPC/EAN only support 0-9). This function ensures that the
	 * text data provided to be encoded contains characters which are valid
	 * for the encoding type.
	 * 
	 * @param strData Text data to be encoded in a barcode symbology.
	 * 
	 * @return <b>true</b> if the text string is valid for the encoding type, 
	 * <b>false</b> otherwise
	 */
	public abstract boolean Verify(String strData);
	
	/**
	 * Encodes text data into a barcode symbology.
	 * 
	 * @param strData Text data to be encoded into the barcode symbology.
	 * 
	 * @return String of values representing the binary sequence of elements.
	 * In this string, elements at even indices (first,third,fifth,etc.) are
	 * spaces and elements at odd indices (second,fourth,sixth,etc.) are bars.
	 * Values in the string represent the number of modules wide the element is.
	 * 
	 * @throws BarcodeEncoderException Thrown if an error occurred while 
	 * encoding the text data.
	 */
	public abstract String Encode(String strData) throws BarcodeEncoderException;
}
