/*
 * Keeps one embedded browser window for help pages, held in static fields so every caller reuses
 * it. showLink either navigates the existing window and brings it forward on the Swing event
 * thread, or constructs an instance when no window exists. The constructor schedules the native
 * browser and window to be built on the event thread, then runs the native event pump. The
 * creating flag admits one build at a time, and closing the window clears win so the next link
 * builds a fresh one. Each instance adds a Print menu whose click asks the page to print itself.
 */
package gov.zenleza.qs.view.help;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowserWindow;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

public class SwingBrowserWin implements MouseListener{

	private static JWebBrowser webBrowser = null;
	private static JWebBrowserWindow win = null;
	/**
	 * Set while a window is being built, so a second constructor call in that time skips the
	 * build.
	 */
	private static final AtomicBoolean creating = new AtomicBoolean(false);
	
	private static Class THISCLASS = SwingBrowserWin.class;
	private static QSProperties _qp = QSProperties.getInstance();
	private JMenu _printMenu;
	
	public  SwingBrowserWin( final String url){
		
		QSLogger.info("BEING: SwingBrowser", THISCLASS, _qp);
		_printMenu = new JMenu("Print");
		_printMenu.addMouseListener(this);
		
		QSLogger.info("BEING: SwingBrowser 123 " + win, THISCLASS, _qp);
		// The build only proceeds when no window exists and this call wins the flag. The finally
		// block below resets the flag whether creation succeeds or throws.
		if (win == null && creating.compareAndSet(false, true)){
			QSLogger.info("win == null ", THISCLASS, _qp);
			 SwingUtilities.invokeLater(new Runnable() {
		          public void run() {
		        	try { 
			          QSLogger.info("run ", THISCLASS, _qp);
		        	  
			          // The native interface is opened here, before any native browser component
			          // is created.
			          NativeInterface.open();
			            
			          QSLogger.info("Opened NativeInterface ", THISCLASS, _qp);
			            
			          webBrowser = new JWebBrowser();
			          QSLogger.info("OK here we are...", THISCLASS, _qp);
			           
			          win =  new JWebBrowserWindow(webBrowser);
			          win.addWindowListener(new WindowAdapter(){
			        	  public void windowOpened(WindowEvent e){
			        		  QSLogger.info("WindowEvent.WINDOW_CLOSING ", THISCLASS, _qp);
			        	  }
			        	  public void windowClosing(WindowEvent e){
			                  QSLogger.info("WindowEvent.WINDOW_CLOSING ", THISCLASS, _qp);
			                  // Clearing win makes the next showLink build a new window rather
			                  // than navigate the closed one.
			                  win = null;
			        	  }
			          });

			        	webBrowser.navigate(url);
			            win.setLocationBarVisible(true);
			            win.setLocationRelativeTo(null);

			            QSLogger.info("Menu bar " + webBrowser.getMenuBar().getMenu(0).getText(), THISCLASS, _qp);
			            QSLogger.info("Menu bar " + webBrowser.getMenuBar().getMenu(1).getText(), THISCLASS, _qp);
			            // The Print menu is appended after the browser's own menus, and clicks on
			            // it reach mouseClicked below.
			            webBrowser.getMenuBar().add(_printMenu);
			            
			            win.setTitle("QuickScore Help");
			            win.setVisible(true);
			           
			            
		            }catch (Exception e) {
		               QSLogger.error(e, THISCLASS, _qp);
		            }finally {
		               creating.set(false);
		            }
		           }
		         });
		         // Runs the native event loop needed by the embedded browser
		         NativeInterface.runEventPump();
			 }
		 QSLogger.info("END: SwingBrowser", THISCLASS, _qp);
	}
	
	public static void showLink(final String url){
		
		QSLogger.info("BEGIN: showLink", THISCLASS, _qp);
		// While a window is still being built, win is still null, so this branch constructs again
		// and the creating flag then skips the second build.
		if (win != null){
			SwingUtilities.invokeLater(new Runnable() {
        	
			public void run() {
            
					QSLogger.info("GOING TO OPEN webBrowser " , THISCLASS, _qp);
					QSLogger.info("GOING TO OPEN url " + url, THISCLASS, _qp);
					webBrowser.navigate(url);
					win.toFront();
					QSLogger.info("done opening the webBrowser " + webBrowser + " " + win, THISCLASS, _qp);
	         
			}

		   });
			
		}else{
			System.out.println("Creating a new SwingBrowser instance");
			QSLogger.info("creating SwingBrowserWin " + url, THISCLASS, _qp);
			new SwingBrowserWin(url);
		}
		QSLogger.info("END: showLink", THISCLASS, _qp);
	}
	
	/**
	 * Opens a page, waits five seconds so the window can be built, then opens a section anchor to
	 * exercise the reuse path.
	 */
	public static void main(String[] str) throws InterruptedException{
		SwingBrowserWin.showLink("file:////C:/Quickscore/HelpFiles/HRS_Rul.html");
		Thread.sleep(5000);
		
		SwingBrowserWin.showLink("file:////C:/Quickscore/HelpFiles/HRS_Rul.html#2.1.1");
	}

	public void mouseClicked(MouseEvent e) {
		// Only the Print menu registers this listener, so the check limits the action to it.
		// Printing is handed to the loaded page through window.print().
		if (e.getSource().equals(this._printMenu)){
			System.out.println("In print");
			PrinterJob.getPrinterJob();
			webBrowser.executeJavascript("window.print()");

			
		}
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		
	}
	
}
