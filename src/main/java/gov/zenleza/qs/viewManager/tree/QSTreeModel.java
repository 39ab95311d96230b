package gov.zenleza.qs.viewManager.tree;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jdom.Element;

/**
 * Tree model over the sites XML: every node is a JDOMAdapterNode, whose child, childCount,
 * isLeaf and index decide the tree's shape.
 */
public class QSTreeModel implements TreeModel {

  private static final Class THISCLASS = QSTreeModel.class;
  private JDOMAdapterNode root;

  public QSTreeModel(JDOMAdapterNode root) {
    this.root = root;
  }

  public Object getRoot() {
    return root;
  }

  /** The element under the root node, the Sites element. */
  public Element getRootNode() {
    return root.node;
  }

  public Object getChild(Object parent, int index) {
    try {
      return ((JDOMAdapterNode) parent).child(index);
    } catch (Exception e) {
      QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      throw new IllegalStateException(e);
    }
  }

  public int getChildCount(Object parent) {
    return ((JDOMAdapterNode) parent).childCount();
  }

  public boolean isLeaf(Object node) {
    return ((JDOMAdapterNode) node).isLeaf();
  }

  public int getIndexOfChild(Object parent, Object child) {
    try {
      return ((JDOMAdapterNode) parent).index((JDOMAdapterNode) child);
    } catch (Exception e) {
      QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      return -1;
    }
  }

  /** The tree is rebuilt with a new model after each change, so edits in place are not taken. */
  public void valueForPathChanged(TreePath path, Object newValue) {
  }

  public void addTreeModelListener(TreeModelListener l) {
  }

  public void removeTreeModelListener(TreeModelListener l) {
  }
}
