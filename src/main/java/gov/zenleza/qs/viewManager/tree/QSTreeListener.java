/*
 * Logs the selected tree path at debug level on each selection change; QSTreeHelper.getTree
 * attaches it to the tree, and it does nothing beyond logging.
 */
package gov.zenleza.qs.viewManager.tree;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class QSTreeListener implements TreeSelectionListener {

    private Class THISCLASS = QSTreeListener.class;
    private QSProperties _qp = QSProperties.getInstance();

    public QSTreeListener() {
        super();
    }

    public void valueChanged(TreeSelectionEvent e) {
        QSLogger.debug("Selected Tree path is " + e.getPath(), THISCLASS, _qp);
    }

}
