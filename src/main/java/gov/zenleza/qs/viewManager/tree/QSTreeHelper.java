/*
 * Builds the site tree over JDOMAdapterNode nodes and rebuilds it while keeping expanded branches
 * open. getTree creates the tree from the Sites element, hides the root and forwards double-clicks
 * to the ActionManager. reloadTree records the expanded paths of the current model, installs a
 * fresh model, then reopens each recorded path by matching display names level by level, since the
 * new nodes are new objects. Paths that no longer match stay collapsed.
 */
package gov.zenleza.qs.viewManager.tree;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.ActionManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class QSTreeHelper {

    private ActionManager _aManager;
    
    private  static final Class THISCLASS = QSTreeHelper.class;
    static QSProperties qsProp = QSProperties.getInstance();

    public QSTreeHelper(ActionManager aManager) {
        this._aManager = aManager;
    }
    
    /**
     * Gathers the root's expanded descendants as TreePaths from the tree's current state; a null
     * enumeration, as when the root is not expanded, gives an empty list.
     */
    private ArrayList addExpandedPaths(JTree tree)
    {
      ArrayList expandedPaths = new ArrayList();
      TreeNode[] path = ((JDOMAdapterNode)((QSTreeModel)tree.getModel()).getRoot()).getPath();
      
      TreePath rootPath = new TreePath(path);
      Object[] showTreePaths = rootPath.getPath();
      
      Enumeration expanded = tree.getExpandedDescendants(new TreePath(path));

      while(expanded != null && expanded.hasMoreElements())
      {
        TreePath tp = (TreePath)expanded.nextElement();
        if(expandedPaths.contains(tp) == false) expandedPaths.add(tp);  
      }
      return expandedPaths;
    }


    public void expandPaths(JTree tree, ArrayList expandedPaths)
      throws Exception
    {
      TreePath pathToExpand;
      Object[] oldObjs;
      // Holds one rebuilt path at the same index as each recorded path; an entry stays null when
      // no match is found.
      TreePath[] newPaths = new TreePath[expandedPaths.size()];

      for(int i = 0; i < expandedPaths.size(); i++)
      {
        pathToExpand = (TreePath)expandedPaths.get(i);

        oldObjs = pathToExpand.getPath();
        Object[] newObjs = getNewPaths(oldObjs, tree);
  
        //Assume the path is valid, unless one of the expanded nodes is missing.
        if (newObjs != null)
        {
            boolean hasNull = false;
            for(int x=0;x<newObjs.length;x++)
            {                  
              if(newObjs[x] == null)
              {
                hasNull = true;
                break;
              }
            }
            // One null element means some level has no match in the new model, so this path is
            // skipped.
            if(hasNull == false) newPaths[i] = new TreePath(newObjs);
        }        
      }

      for(int i = 0; i < newPaths.length; i++)
      {
        TreePath path = newPaths[i];
        if(path == null) continue;
        tree.expandPath(newPaths[i]);
      }
      return;
    }

    /**
     * Rebuilds an old path by display name: element 0 must equal the root's toString, and each
     * later element is looked up among the children of the previous match. For example, old
     * [Sites, SiteA, Scen1] maps to the new root, its child shown as SiteA, then that node's child
     * shown as Scen1. A failed lookup makes the next step return null for the whole path.
     */
    private Object[] getNewPaths(Object[] oldObjs, JTree tree) throws Exception
    {
      //find new Object corresponding to oldObjs
      JDOMAdapterNode root = (JDOMAdapterNode)((QSTreeModel)tree.getModel()).getRoot();

      Object[] newObjs = new Object[oldObjs.length];
      String name =  ((JDOMAdapterNode)oldObjs[0]).toString();

      if(root.toString().equals(name)) newObjs[0] = root;

      JDOMAdapterNode node = root;
      JDOMAdapterNode foundMatch = null;
      for(int i = 1; i < oldObjs.length; i++)
      {
            if (node==null) return null;
            
            // A leaf has no children to search, so this slot stays null and expandPaths drops the
            // path.
            if(node.isLeaf())         continue;
            
            name = ((JDOMAdapterNode)oldObjs[i]).toString();

            foundMatch = searchIn(node, name);
            if(foundMatch != null) newObjs[i] = foundMatch;
            node = foundMatch;
      }
      return newObjs;
    }

    /**
     * Returns the first child whose display name equals name, so children with the same name
     * resolve to the earlier one.
     */
    private JDOMAdapterNode searchIn(JDOMAdapterNode node, String name)
      throws Exception
    {
      int count = node.childCount();

      for(int i = 0; i < count; i++)
      {
        JDOMAdapterNode child = (JDOMAdapterNode)node.child(i);
        if(child.toString().equals(name)) return child;
      }
      return null;
    }  
    
    public void reloadTree(JTree tree)
      throws Exception
    {
      QSLogger.debug("reloading Tree.................................... " + tree.getModel(), THISCLASS, qsProp);
      // The expanded paths must be read before setModel replaces the old model.
      ArrayList list = addExpandedPaths(tree);
      QSProperties qp = QSProperties.getInstance();
      QSTreeModel model = new QSTreeModel(new JDOMAdapterNode(DataModelUtil.getSitesElement()));
      tree.setModel(model);
      expandPaths(tree,list);
    }

    JTree myTree = null;
    
    public JTree getTree() throws Exception {
        QSTreeModel model = new QSTreeModel(new JDOMAdapterNode(DataModelUtil.getSitesElement()));
        
        myTree = new JTree(model);
        myTree.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
               
        
        myTree.addTreeSelectionListener(new QSTreeListener());
        
        DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)myTree.getCellRenderer();
        Icon greenIcon = new ImageIcon(qsProp.getGreenFolderIcon());
        ImageIcon greenFileIcon = new ImageIcon(qsProp.getGreenFileIcon());
        renderer.setOpenIcon(greenIcon);
        renderer.setClosedIcon(greenIcon);
               
        
     
        
        MouseListener ml = new MouseAdapter() {
             QSProperties qsProp = QSProperties.getInstance();
             
             public void mousePressed(MouseEvent e) {
                 int selRow = myTree.getRowForLocation(e.getX(), e.getY());
                 TreePath selPath = myTree.getPathForLocation(e.getX(), e.getY());
                 
                 // Only a double-click on a row reaches the ActionManager; clicks on empty space
                 // give row -1 and are ignored, and a failure in the handler is logged and printed
                 // instead of being thrown.
                 if(selRow != -1) {
                     if(e.getClickCount() == 2) {
                       try{
                         QSLogger.debug("Going to fire tree selection event Going to fire tree selection event", THISCLASS, qsProp);         
                         _aManager.fireTreeSelectionEvent(selRow, selPath);
                       }
                       catch (Exception e1){
                         QSLogger.error(e1, THISCLASS, qsProp);
                         e1.printStackTrace();
                       }
                     }
                 }}};
        myTree.addMouseListener(ml);
        myTree.setRootVisible(false);
        return myTree;
    }

}
