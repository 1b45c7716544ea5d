package org.talnobex.BarcodeJ;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Draws an encoded barcode on a device context
 */
public class DrawBarcode 
{
	private Color BarBrush;
	private Color SpaceBrush;
	
	public DrawBarcode()
	{
		BarBrush = Color.BLACK;
		SpaceBrush = Color.WHITE;
	}
	public DrawBarcode(Color BarBrush, Color SpaceBrush)
	{
		this.BarBrush = BarBrush;
		this.SpaceBrush = SpaceBrush;
	}
	
	/**
	 * Draws an encoded barcode on a device context
	 * 
	 * @param g The device context to draw the barcode on, or null to only measure the width
	 * @param nY The Y-position in the device context to begin the barcode drawing
	 * @param nX The X-position in the device context to begin the barcode drawing
	 * @param nHeight The height of the barcode
	 * @param nWidth The width of each "module" in the barcode (width of the finest element). 
	 * Can be used to scale the barcode to the desired width. A value of 1 gives one pixel per module.
	 * E.g. A barcode which is 43 modules wide scaled with nWidth=2 will result in a barcode 86
	 * pixels wide.
	 * @param strData The text to be encoded
	 * @param enc The encoder for the barcode data 
	 * 
	 * @throws BarcodeEncoderException Thrown if an error occurred while encoding the text
	 * 
	 * @see BarcodeEncoder
	 * 
	 * @return Width of the barcode on the device context
	 * 
	 */
	public int Draw(Graphics2D g, int nY, int nX, int nHeight, int nWidth, String strData, BarcodeEncoder enc) throws BarcodeEncoderException
	{
		// Each character is one element width: a digit gives 0-9 modules, and any other character
		// counts from 'a' as 1. Zero widths keep the bar/space alternation. With nWidth=2, "0211"
		// gives an empty space, a 4-pixel bar, a 2-pixel space and a 2-pixel bar, and returns 8.
		String strBarcode = enc.Encode(strData);
		
		char[] chSrc = strBarcode.toCharArray();
		
		int w=0;
		for(int i=0; i<strBarcode.length(); i++)
		{
			// A null context skips colouring and drawing but still sums widths, which is how
			// GetWidth measures.
			if (null != g)
			{
				if((i % 2) != 0)
				{
					g.setColor(BarBrush);
				}
				else
				{
					g.setColor(SpaceBrush);
				}
			}
			
			int nVal=0;
			if(Character.isDigit(chSrc[i]))
			{
				nVal = chSrc[i] - '0';
			}
			else
			{
				nVal = chSrc[i] - 'a' + 1;
			}
			
			int nWFinal = nVal * nWidth;
			
			if (null != g)
			{
				g.fillRect(nX + w, nY, nWFinal, nHeight);
			}
			
			w += nWFinal; 
		}
		
		return w;
	}
	
	public int GetWidth(int nWidth, String strData, BarcodeEncoder enc) throws BarcodeEncoderException
	{
		return Draw(null, 0, 0, 1, nWidth, strData, enc);
	}
}
