package com.IxriNo.WeBusiness.Widget.Broccoli;

/**
 * The loading placeholders of one adapter row. No row adds a placeholder, so removing them leaves
 * the row as it is.
 */
public class Broccoli {
    /**
     * Does nothing, so calling it on any row is harmless.
     */
    public void removeAllPlaceholders() {
    }
}
