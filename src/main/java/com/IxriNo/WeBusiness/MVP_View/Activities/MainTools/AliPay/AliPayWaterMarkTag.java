/*
 * An empty final class with no members.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay;

public final class AliPayWaterMarkTag {
}
