/*
 * Shows a read-only HTML page, loaded from the welcome file path in QSProperties, inside a
 * JEditorPane and reacts to its hyperlinks. Hovering over a link switches the MainJFrame cursor,
 * and activating a link passes its URL to the Windows shell. The editor pane is static, so every
 * WelcomePanel shares one instance. Because a Swing component has one parent, adding it to a new
 * panel removes it from the previous one.
 */
package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 *  WelcomePanel which shows the standard LINKS from a simple HTML File.
 */
public class WelcomePanel extends JPanel implements HyperlinkListener
{
 
	 private JLabel jLabel1;
	 private MainJFrame _mainJFrame;
	 private static JEditorPane  pane = new JEditorPane(); 	   
	 private static final Class THISCLASS=WelcomePanel.class; 

	 
	/**
	* Main method to display this 
	* JPanel inside a new JFrame.
	*/
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// With a null frame the hover handlers skip the cursor change.
		frame.getContentPane().add(new WelcomePanel(null));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public WelcomePanel(MainJFrame mainJFrame) {
		super();
		_mainJFrame = mainJFrame;
		this.setBackground(Color.white);
		initGUI();
	
	}
	
	private void initGUI() {
		try {
				FlowLayout thisLayout = new FlowLayout();
				add(pane);
				// JEditorPane fires hyperlink events only while it is not editable, so this
				// setting is what makes the links respond.
				pane.setEditable(false);
				pane.setContentType("text/html");
				
				
				// If the file cannot be read, the exception skips every later step, so the pane's
				// text is not set and no hyperlink listener is added; the error is only logged.
				String text=readFileAsString(QSProperties.getInstance().getWelcomeFilePath());
				pane.setText(text);
				pane.setPreferredSize(new java.awt.Dimension(900, 600));
				
				this.setPreferredSize(new java.awt.Dimension(900, 600));
				this.setLayout(thisLayout);
				
				pane.addHyperlinkListener(this);
			
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS,QSProperties.getInstance());
		}
	}
	private static String readFileAsString(String filePath) throws java.io.IOException{
		// Reads the whole file in 1024-character chunks until read returns -1, decoding with
		// FileReader's default charset.
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(filePath));
		char[] buf = new char[1024];
		int numRead=0;
		while((numRead=reader.read(buf)) != -1){
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);   
		}
		reader.close(); 
		return fileData.toString();
   }
    
 	
	
	public void hyperlinkUpdate(HyperlinkEvent event)
    {
		// Hovering sets the cursor on _mainJFrame when a frame was given.
		if (event.getEventType() == HyperlinkEvent.EventType.ENTERED)
        {
         	if (_mainJFrame != null) _mainJFrame.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else if (event.getEventType() == HyperlinkEvent.EventType.EXITED)
        {
        	if (_mainJFrame != null) _mainJFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        else if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            try
            {// open the link with the default Windows handler
            	// RunDLL32 exists only on Windows. Elsewhere exec throws IOException, which is
            	// logged, and the click opens nothing.
            	Runtime.getRuntime().exec("RunDLL32.EXE shell32.dll,ShellExec_RunDLL " 
                       + event.getURL());                        
            }
            catch (IOException ioe){
            	QSLogger.error(ioe,THISCLASS,QSProperties.getInstance());
            }
       
        }
    }


}
