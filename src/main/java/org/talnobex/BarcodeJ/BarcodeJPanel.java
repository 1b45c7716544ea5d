/*
 * Shows one barcode in a Swing panel, encoding the text with the given encoder and painting it
 * through DrawBarcode, centred across the panel. The preferred size is measured once, in the
 * constructor, so setText only repaints.
 */
package org.talnobex.BarcodeJ;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class BarcodeJPanel extends JPanel 
{
	private BarcodeEncoder enc;
	private String strTxt;
	/**
	 * Only sets the preferred height; painting uses the panel's real height.
	 */
	private int nHeight;
	/**
	 * Pixels per module.
	 */
	private int nWFactor;
	private DrawBarcode barcode;
	
	public BarcodeJPanel(BarcodeEncoder enc, String strTxt, int nHeight, int nWFactor) {
		this.barcode = new DrawBarcode();
		this.enc = enc;
		this.strTxt = strTxt;
		this.setBackground(Color.white);
		this.nHeight = nHeight;
		this.nWFactor = nWFactor;
		try {
			// If encoding fails here, no preferred size is set.
			this.setPreferredSize(new Dimension(barcode.GetWidth(nWFactor, this.strTxt, this.enc), nHeight));
		} catch (Exception e) {}
	}
	
	public void setText(String strTxt) {
		this.strTxt = strTxt;
		repaint();
	}
	
	/**
	 * @see javax.swing.JComponent#paintComponent(Graphics)
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		try {
			int nWidth = barcode.GetWidth(nWFactor, strTxt, enc);
			Rectangle r = getBounds();
			// Centres the barcode in the panel at full panel height; encoding errors are
			// swallowed, leaving only the background.
			barcode.Draw(g2, 0, r.width/2 - nWidth/2, r.height, nWFactor, strTxt, enc);
		} catch (Exception e) {}
	}

}
