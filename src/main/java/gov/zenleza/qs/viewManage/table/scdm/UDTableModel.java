/*
 * Table model for user-defined substances, passing that type to the shared SCDM model.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import gov.zenleza.qs.dataModel.SCDMData;

public class UDTableModel extends SCDMTableModel {
	private String[] sortedChemNames = null;

	public UDTableModel() throws Exception {
		super(SCDMData.SubstanceType.USER_DEFINED);
	}
}
