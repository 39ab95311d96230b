/*
 * Callback through which focus listeners report a changed field's name and previous text.
 */
package gov.zenleza.qs.view;

public interface UpdateDMIF {

	public void updateDM(String propname, String oldValue) throws Exception ;
}
