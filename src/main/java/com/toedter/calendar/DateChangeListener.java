/*
 * Callback contract for receiving a newly chosen date from a calendar component.
 */
package com.toedter.calendar;

import java.util.Date;

public interface DateChangeListener {
    public void dateChangeActionPerformed(Date date);
}
