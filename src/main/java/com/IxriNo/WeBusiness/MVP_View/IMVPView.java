package com.IxriNo.WeBusiness.MVP_View;

/**
 * Marker for the views that a presenter attaches to.
 */
public interface IMVPView {
}
