package org.talnobex.BarcodeJ;

/**
 * Exception thrown when an error is encountered while encoding data
 */
@SuppressWarnings("serial")
public class BarcodeEncoderException extends Exception
{
}
