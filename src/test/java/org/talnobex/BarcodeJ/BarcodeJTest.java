/*
 * Checks the barcode drawing code end to end by rendering Code 128 barcodes into images and
 * decoding them with ZXing's Code 128 reader, so a wrong bar width or checksum makes the decode
 * fail. Two read helpers serve the tests: one decodes a finished image, and the other first draws
 * text with DrawBarcode between white margins. The tests also cover rejected input, chosen colours
 * and measured width, BarcodeJPanel repaints, and the Test program's console output and text
 * field.
 */
package org.talnobex.BarcodeJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.talnobex.BarcodeJ.Encoders.Code128;
import org.talnobex.BarcodeJ.Encoders.Code128_AB;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;

/**
 * Reads drawn barcodes back with ZXing's Code 128 reader, which also checks the checksum.
 */
public class BarcodeJTest
{
	/**
	 * White pixels added on each side so the reader finds a quiet zone before and after the bars.
	 */
	private static final int MARGIN = 20;
	
	private static String read(BufferedImage img) throws Exception
	{
		// Packs the whole image into one row-major array with a stride of one image width, which
		// RGBLuminanceSource expects.
		int[] rgb = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
		RGBLuminanceSource src = new RGBLuminanceSource(img.getWidth(), img.getHeight(), rgb);
		// If no barcode is found, decode throws and the calling test fails.
		return new Code128Reader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
	}
	
	private static String read(BarcodeEncoder enc, String strData) throws Exception
	{
		DrawBarcode barcode = new DrawBarcode();
		// A new TYPE_INT_RGB image starts black, so it is filled white before the barcode is drawn
		// at x = MARGIN.
		BufferedImage img = new BufferedImage(barcode.GetWidth(2, strData, enc) + 2 * MARGIN, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		barcode.Draw(g, 0, MARGIN, img.getHeight(), 2, strData, enc);
		return read(img);
	}
	
	/** Paints the component into an image with a white margin on each side. */
	private static BufferedImage paint(JComponent c, int nMargin)
	{
		BufferedImage img = new BufferedImage(c.getWidth() + 2 * nMargin, c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		// Shifts the origin so the component's x = 0 lands after the left margin.
		g.translate(nMargin, 0);
		c.print(g);
		return img;
	}
	
	@Test
	public void encodesSetB() throws Exception
	{
		BarcodeEncoder enc = new Code128(Code128.Code128Type.CODE_128B);
		String strAll = "";
		for (char c = 0x20; c < 0x80; c++)
		{
			strAll += c;
		}
		// Every data value, then checksums 96 to 102
		for (String strData : new String[] { "Hello, World! 42", strAll, "\u007f", " P", "!P", " Q", "!Q", " R", "!R" })
		{
			assertEquals(strData, read(enc, strData));
		}
	}
	
	@Test
	public void encodesSetA() throws Exception
	{
		Code128_AB enc = new Code128_AB(Code128_AB.ABType.A);
		// The encoding carries Start A's widths 211412 (codeset index 103) after its leading
		// character.
		assertTrue(enc.Encode("CODE 128A").startsWith("0211412"));
		assertEquals("CODE 128A", read(enc, "CODE 128A"));
		assertEquals("CODE 128A", read(new Code128(Code128.Code128Type.CODE_128A), "CODE 128A"));
		// Set A has no lower case: its values from 64 on are control characters
		assertTrue(enc.Verify("_") && !enc.Verify("code 128a"));
	}
	
	@Test
	public void rejectsTextTheEncodingCannotHold()
	{
		BarcodeEncoder enc = new Code128(Code128.Code128Type.CODE_128B);
		// An empty string, a tab below set B's range, and characters above 0x7F must each fail
		// Verify and make Encode throw.
		for (String strData : new String[] { "", "A\tB", "caf\u00e9", "\u0100" })
		{
			assertFalse(strData, enc.Verify(strData));
			try
			{
				enc.Encode(strData);
				fail(strData);
			}
			catch (BarcodeEncoderException e)
			{
			}
		}
		// Space and tilde, the two ends of the printable range, are accepted.
		assertTrue(enc.Verify(" ~"));
	}
	
	@Test
	public void drawsInChosenColoursAndMeasuresWidth() throws Exception
	{
		BarcodeEncoder enc = new Code128(Code128.Code128Type.CODE_128B);
		DrawBarcode barcode = new DrawBarcode(Color.RED, Color.BLUE);
		// "A" takes Start B, data, checksum and stop: 11 + 11 + 11 + 13 = 46 modules, at 2 pixels
		// each 92.
		assertEquals(92, barcode.GetWidth(2, "A", enc));
		BufferedImage img = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
		assertEquals(92, barcode.Draw(img.createGraphics(), 3, 5, 10, 2, "A", enc));
		// Start B is 211214: a 4-pixel bar, then a 2-pixel space
		assertEquals(Color.RED.getRGB(), img.getRGB(5, 3));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(9, 12));
		assertEquals(Color.BLACK.getRGB(), img.getRGB(4, 3));
		assertEquals(Color.BLACK.getRGB(), img.getRGB(5, 13));
		// Pixels left of x = 5, below y = 3 + 10 and from x = 5 + 92 onwards stay untouched black,
		// so Draw stays inside its box.
		assertEquals(Color.BLACK.getRGB(), img.getRGB(97, 3));
	}
	
	@Test
	public void panelShowsItsText() throws Exception
	{
		BarcodeEncoder enc = new Code128(Code128.Code128Type.CODE_128B);
		BarcodeJPanel panel = new BarcodeJPanel(enc, "Panel 1", 50, 2);
		assertEquals(new Dimension(new DrawBarcode().GetWidth(2, "Panel 1", enc), 50), panel.getPreferredSize());
		panel.setSize(panel.getPreferredSize());
		assertEquals("Panel 1", read(paint(panel, MARGIN)));
		panel.setText("Panel 2");
		assertEquals("Panel 2", read(paint(panel, MARGIN)));
		// A partial repaint draws the same bars as a full one
		BufferedImage img = paint(panel, 0);
		BufferedImage part = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = part.createGraphics();
		// Only a strip of half the width and rows 20 to 29 is repainted, and it must match the
		// full paint pixel for pixel.
		g.clipRect(0, 20, img.getWidth() / 2, 10);
		panel.print(g);
		for (int x = 0; x < img.getWidth() / 2; x++)
		{
			for (int y = 20; y < 30; y++)
			{
				assertEquals(img.getRGB(x, y), part.getRGB(x, y));
			}
		}
		// Set B cannot encode a tab, so the panel draws no bars and the image stays white.
		panel.setText("\t");
		img = paint(panel, 0);
		for (int x = 0; x < img.getWidth(); x++)
		{
			for (int y = 0; y < img.getHeight(); y++)
			{
				assertEquals(Color.WHITE.getRGB(), img.getRGB(x, y));
			}
		}
	}
	
	@Test
	public void testProgramPrintsEncodingAndFollowsItsTextField() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Output is captured here and restored in finally, so later tests print normally even if
		// main throws.
		System.setOut(new PrintStream(buf, true));
		try
		{
			org.talnobex.BarcodeJ.Test.main(new String[] { "" });
			org.talnobex.BarcodeJ.Test.main(new String[] { "HELLO" });
		}
		finally
		{
			System.setOut(out);
		}
		String n = System.lineSeparator();
		// An empty argument prints "Error", while "HELLO" prints its encoding.
		assertEquals("Error" + n + org.talnobex.BarcodeJ.Test.e.Encode("HELLO") + n, buf.toString());
		
		final String[] strRead = new String[1];
		// The text field and component are used on the event thread; the one-element array carries
		// the result out of the lambda, and an exception is kept as text so the assertion shows
		// it.
		SwingUtilities.invokeAndWait(() -> {
			org.talnobex.BarcodeJ.Test.txtStr.setText("TYPED 42");
			try
			{
				strRead[0] = read(paint(org.talnobex.BarcodeJ.Test.bc, MARGIN));
			}
			catch (Exception e)
			{
				strRead[0] = e.toString();
			}
		});
		assertEquals("TYPED 42", strRead[0]);
	}
}
