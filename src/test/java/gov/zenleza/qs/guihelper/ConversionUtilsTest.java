/*
 * Checks where two waste characteristics tables step up: 9.9 still scores 1, while exactly 10
 * scores 2 in both.
 */
package gov.zenleza.qs.guihelper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The waste characteristics tables the sheets score with. */
public class ConversionUtilsTest {

	@Test
	public void aProductOfTenStartsTheSecondBand() {
		assertEquals(1, ConversionUtils.calculate_WC_1000(9.9), 0);
		assertEquals(2, ConversionUtils.calculate_WC_1000(10), 0);
		assertEquals(2, ConversionUtils.calculate_WC_100(10), 0);
	}
}
