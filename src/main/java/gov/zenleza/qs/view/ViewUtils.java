/*
 * Static helpers shared by the views: button, text field and link styling, an icon button, a
 * timestamp, icon loading, two-decimal rounding and the main window size. sizeOfMainWindow
 * computes the window size and stores it in static fields that widthOfMainWindow,
 * heightOfMainWindow, heightDouble and the percent helpers read. It must therefore run first;
 * before that, those methods all return 0.
 */
package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.view.help.LinkListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * All ViewUtils functions
 */
public class  ViewUtils {
	
	private static int width;
	private static int height;
	static int dpi;
	public static void colorButton(JButton btn)  {
		
		// Turning off content-area filling while making the button opaque lets the plain blue
		// background show instead of the look and feel's own button fill.
		btn.setContentAreaFilled(false);
		btn.setOpaque(true);
		btn.setBackground(DataModelUtil.QSBlue);
		Border border = BorderFactory.createLineBorder(Color.black);
		btn.setBorder(border);
	}
	
	
	
	private static Class THISCLASS = ViewUtils.class;
	/**
	 * Gets the size (dimension) of MainWindow.
	 * The size is 90% of the current screen resolution.
	 * Or with higher resolutions 1350 by 900 is chosen.
	 */
	public static Dimension sizeOfMainWindow(){
		Toolkit t = Toolkit.getDefaultToolkit();
		dpi = t.getScreenResolution();
		int sWidth = t.getScreenSize().width;
		int sHeight = t.getScreenSize().height;
	     // Example: a 1280 by 1024 screen gives width 1280*90/100 = 1152, and since 1024 is not
	     // below 950 the height is fixed at 900.
	     if (sWidth < 1300){
	    	 width = sWidth*90/100;}
	     else
	    {  width = 1350;
	     }
	     if (sHeight < 950){
	    	 height = sHeight*90/100;}
	     else
	    {  height = 900; }
		return new Dimension(width,height);
	}
	
    public static int widthOfMainWindow(){
    	return width;}
    
    public static int heightOfMainWindow(){
    	return height;}
    
    public static double heightDouble(){
    	// Going through the string gives the same value as a plain cast of height to double.
    	return Double.parseDouble(Integer.toString(height));
    }
	
	/**
	 * returns the dimension that is numPercent of height.
	 * @param num (1 to 100)
	 */
    public static int getPercentOfHeight(int num){
    	// Integer arithmetic truncates: with height 900, num 25 gives 225 and num 33 gives 297;
    	// values outside 1 to 100 are not checked.
    	return height*num/100;
    }
	
    public static int getPercentOfWidth(int i){
    	return width*i/100;
    }

	public static void lookAndListenerForLinks(JLabel label, String anchor, MainJFrame frame) {
		
		label.setForeground(new Color(0, 0, 255));
		// Both link helpers do the same thing: blue text plus a LinkListener carrying the frame,
		// the anchor and the fixed string HRS.
		label.addMouseListener(new LinkListener(frame, anchor, "HRS"));
	}

	public static void lookAndListenerForTblLinks(JLabel label, String anchor, MainJFrame frame) {
		
		label.setForeground(new Color(0, 0, 255));
		label.addMouseListener(new LinkListener(frame, anchor, "HRS"));
	}
	
	public static JButton getSPButton(){
		JButton spBtn = new JButton( new ImageIcon(QSProperties.getInstance().getSPIconFilePath()));	
		spBtn.setPreferredSize(new Dimension(35, 35));
		return spBtn;
	}
	
	public static String getDateTime() {
		
		// A new formatter is made per call, so no SimpleDateFormat instance is shared between
		// callers.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		return dateFormat.format(date);		
	}
	
	/**
	 * it makes sure we superimpose with a Gray Border.
	 * @param textField
	 */
	public static void addBorder(JTextField textField){
		 Border border = BorderFactory.createLineBorder(Color.GRAY);
	  	textField.setBorder(border);
    	
	}
	
	public static BufferedImage getIconImage() throws IOException{
	    	
	    	// ImageIO.read throws IOException if the file cannot be read and returns null if no
	    	// installed reader understands its format.
	    	return ImageIO.read(new File(QSProperties.getInstance().getTitleIcon()));	    
    }
	
	
	public static double roundTwoDecimals(double d) {
    	
    	// The pattern drops trailing zeros, so 3.456 formats as 3.46 and 2.0 as 2 before being
    	// parsed back to a double.
    	DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.ROOT));
    	// DecimalFormat rounds half-even, so 0.125 gives 0.12. The text uses '.' as the
    	// decimal separator, which Double.valueOf accepts.
    	return Double.valueOf(twoDForm.format(d));
	}
}
