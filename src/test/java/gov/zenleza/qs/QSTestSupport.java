package gov.zenleza.qs;

import gov.zenleza.qs.view.MainJFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Shared by the tests: a clean user folder, the program started as its main does, components
 * found by type and test, and work run on the event thread.
 */
public final class QSTestSupport {

	private QSTestSupport() {
	}

	/** The USERPROFILE folder the tests run with (surefire sets it under target/). */
	public static File userProfile() {
		return new File(System.getenv("USERPROFILE"));
	}

	/** The folder qs.properties keeps the sites, scenarios and user workbook in. */
	public static File dataDir() {
		return new File(userProfile(), "qsdata");
	}

	/** Removes the user's data, so the program starts as on a new machine. */
	public static void resetUserData() {
		delete(dataDir());
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** Starts the program through MainJFrame.main and waits for its window. */
	public static MainJFrame startMainFrame() throws Exception {
		MainJFrame.main(new String[0]);
		for (int i = 0; i < 200; i++) {
			MainJFrame frame = onEdt(() -> {
				for (Frame f : Frame.getFrames()) {
					if (f instanceof MainJFrame && f.isShowing()) {
						return (MainJFrame) f;
					}
				}
				return null;
			});
			if (frame != null) {
				return frame;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the main window did not open");
	}

	/** Runs the call on the event thread and hands back its result or its exception. */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(call.call());
				} catch (Exception e) {
					failure.set(e);
				}
			});
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** The first component under root of that type that passes the test, or null. */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The button under root whose text is that text, or null. */
	public static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** The last opened showing window of that type, such as a popup a button opened. */
	public static <T extends Window> T window(Class<T> type) {
		T last = null;
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				last = type.cast(w);
			}
		}
		if (last == null) {
			throw new AssertionError("no window " + type.getSimpleName());
		}
		return last;
	}

	/** The text of a file that a program the test started writes, once written (null after 10 s). */
	public static String waitForFile(File f) throws Exception {
		for (int i = 0; i < 100 && f.length() == 0; i++) {
			Thread.sleep(100);
		}
		return f.exists() ? new String(Files.readAllBytes(f.toPath())).trim() : null;
	}

	/**
	 * Answers the next modal dialog (a JOptionPane message or question) by pressing its button
	 * with that text. Call it before the action that opens the dialog.
	 */
	public static Thread answerDialog(String buttonText) {
		Thread t = new Thread(() -> {
			for (int i = 0; i < 300; i++) {
				try {
					Thread.sleep(100);
					AbstractButton b = onEdt(() -> {
						for (Window w : Window.getWindows()) {
							if (w instanceof JDialog && w.isShowing()) {
								return button((JDialog) w, buttonText);
							}
						}
						return null;
					});
					if (b != null) {
						SwingUtilities.invokeLater(b::doClick);
						return;
					}
				} catch (Exception e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** The value of a component's field of that name (in its class or a superclass). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The root element of the scenario's file as it is on disk. */
	public static org.jdom.Element scenarioFile(String site, String scenario) throws Exception {
		String name = gov.zenleza.qs.dataModel.DataModelUtil.getFileNameInSiteScn(site, scenario);
		return new org.jdom.input.SAXBuilder().build(new File(dataDir(), name)).getRootElement();
	}
}
