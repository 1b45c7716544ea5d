/*
 * Demo entry point: main prints the encoded pattern of its first argument using a shared Code 128B
 * encoder, then builds a window on the event thread with a text field above a barcode panel. Every
 * edit to the field passes its text to the panel, which repaints. Static fields are shared between
 * the window setup and the listener.
 */
package org.talnobex.BarcodeJ;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.talnobex.BarcodeJ.Encoders.Code128;

public class Test {
    static BarcodeEncoder e = new Code128(Code128.Code128Type.CODE_128B);
    
    static BarcodeJPanel bc;
    static JTextField txtStr;

    /**
     * Inner, not static, so it can only be created with a Test instance, as the constructor does.
     */
    class TxtChangeDocListener implements DocumentListener {

        void Update(){
            bc.setText(txtStr.getText());
        }
        @Override
        public void insertUpdate(DocumentEvent arg0) {
            Update();
        }

        @Override
        public void removeUpdate(DocumentEvent arg0) {
            Update();
        }

        @Override
        public void changedUpdate(DocumentEvent arg0) {
            Update();
        }        
    }
    public Test() {
        JFrame frm = new JFrame("Barcode Test");
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        txtStr = new JTextField("TESTING TESTING 1 2 3");
        txtStr.getDocument().addDocumentListener(new TxtChangeDocListener());
        
        
        // Seeded with the field's starting text, since the listener fires only on later edits; 100
        // pixels high, 2 pixels per module.
        bc = new BarcodeJPanel(e, "TESTING TESTING 1 2 3" , 100, 2);
        
        JPanel pn = new JPanel(new GridLayout(0,1));
        pn.add(txtStr);
        pn.add(bc);
        
        frm.getContentPane().add(pn);

        //Display the window.
        frm.pack();
        frm.setVisible(true);
    }
    
    private static void createAndShowGUI() {
        //Make sure we have nice window decorations.
        JFrame.setDefaultLookAndFeelDecorated(true);
    
        //Create and set up the window.
        new Test();
    }

    public static void main(String[] args) {
    	// Running without arguments throws here, before any window is scheduled.
    	String strData = args[0];
    	
    	try
    	{
    		System.out.println(e.Encode(strData));
    	}
    	catch(Exception ex)
    	{
    		System.out.println("Error");
    	}
       
        //Schedule a job for the event dispatch thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
