package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListModel;

import org.jdom.Element;
import org.junit.Test;

/** "Associate Substances" on a source; the lookup combos find the rows of the SCDM table. */
public class AssociateSubstancesTest {

	@Test
	public void chosenSubstancesAreStoredOnTheSourceAndTheSite() throws Exception {
		SourceInformationScreen screen = SourceInformationTest.newSource("Site One", "Drum yard", "Drums");
		Window picker = openPicker(screen);
		onEdt(() -> {
			JTable table = find(picker, JTable.class, t -> t.isShowing());
			assertEquals(12, table.getRowCount());
			// every entry of both lookups selects the row of its substance; "name  (CAS)" and "CAS  (name)"
			for (String combo : new String[] { "SubsNameCB", "casNumCB" }) {
				JComboBox<?> box = find(picker, JComboBox.class, c -> combo.equals(c.getName()));
				for (int i = 0; i < box.getItemCount(); i++) {
					String item = (String) box.getItemAt(i);
					lookUp(box, item);
					String[] parts = item.split(" {10}");
					String last = parts[1].substring(1, parts[1].length() - 1);
					boolean byName = combo.equals("SubsNameCB");
					assertEquals(item, byName ? parts[0] : last, table.getValueAt(table.getSelectedRow(), 1));
					assertEquals(item, byName ? last : parts[0], table.getValueAt(table.getSelectedRow(), 0));
				}
			}
			lookUp(find(picker, JComboBox.class, c -> "SubsNameCB".equals(c.getName())), "Mercury          (7439-97-6)");
			arrow(picker, "Source").doClick();
			lookUp(find(picker, JComboBox.class, c -> "casNumCB".equals(c.getName())), "108-88-3          (Toluene)");
			arrow(picker, "Site").doClick();
			button(picker, "Add Substance(s)").doClick();
			return null;
		});
		Element src = SourceInformationTest.sources("Site One").get(0);
		assertEquals("Mercury", src.getChild("scdm").getChildText("substance"));
		assertEquals("Toluene", SourceInformationTest.scenario("Site One").getChild("scdm").getChildText("substance"));
		ListModel<?> shown = SourceInformationTest.<JList<?>>field(screen, "step4Lst").getModel();
		assertEquals(2, shown.getSize());
		assertEquals("Mercury", shown.getElementAt(0));
		assertEquals(" * Toluene", shown.getElementAt(1));
	}

	/** Presses the screen's "Associate Substances" and returns the picker window it opens. */
	static Window openPicker(Container screen) throws Exception {
		List<Window> before = onEdt(() -> {
			List<Window> open = Arrays.asList(Window.getWindows());
			button(screen, "Associate Substances").doClick();
			return open;
		});
		Window picker = onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (!before.contains(w) && find(w, JButton.class, b -> "AddSubstances".equals(b.getName())) != null) {
					return w;
				}
			}
			return null;
		});
		assertNotNull("the substance window", picker);
		return picker;
	}

	/** Chooses an entry of a lookup combo and closes its popup, as a click on the entry does. */
	static void lookUp(JComboBox<?> box, String item) {
		box.setSelectedItem(item);
		box.firePopupMenuWillBecomeInvisible();
	}

	/** The arrow button that moves the selected substances to the "Source" or "Site" list. */
	static JButton arrow(Window picker, String list) {
		return find(picker, JButton.class, b -> list.equals(b.getName()));
	}
}
