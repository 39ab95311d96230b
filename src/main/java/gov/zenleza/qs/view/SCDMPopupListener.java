/*
 * Callback that receives an array of names together with the table page panel.
 */
package gov.zenleza.qs.view;

import javax.swing.JPanel;

public interface SCDMPopupListener 
{
	public void scdmActionPerformed(String[] names, JPanel tablePage);
}
