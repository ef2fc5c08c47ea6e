package com.IxriNo.WeBusiness.Core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount in hundredths of a yuan, read from and shown as yuan text such as "12.34".
 */
public class Money {
    private final long hundredths;

    public Money(long hundredths) {
        this.hundredths = hundredths;
    }

    /**
     * Yuan text; text that is not a number is no money.
     */
    public Money(String yuan) {
        long value;
        try {
            // For example, " 12.345 " rounds to 12.35, which is 1235 hundredths. Null, non-numeric
            // text, or a value beyond a long all give 0.
            value = new BigDecimal(yuan.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
        } catch (Exception e) {
            value = 0;
        }
        hundredths = value;
    }

    public long toHundredLong() {
        return hundredths;
    }

    public boolean canSub(Money other) {
        // An equal amount also counts as subtractable.
        return hundredths >= other.hundredths;
    }

    @Override
    public String toString() {
        // 1250 shows as "12.50" and -5 as "-0.05".
        return BigDecimal.valueOf(hundredths, 2).toPlainString();
    }
}
