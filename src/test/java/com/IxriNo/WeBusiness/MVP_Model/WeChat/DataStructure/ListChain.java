package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import static org.junit.Assert.assertEquals;

import java.util.function.LongConsumer;
import java.util.function.LongFunction;
import java.util.function.LongSupplier;

/**
 * Checks a stored doubly linked list: head, tail, and each record's {pPrev, pNext} in order.
 */
final class ListChain {
    /**
     * Head, tail and a missing neighbour all read as 0, so an empty expected array means head and
     * tail must both be 0. links must return {pPrev, pNext} for the id it is given.
     */
    static void assertChain(long[] expected, LongSupplier head, LongSupplier tail, LongFunction<long[]> links) {
        int n = expected.length;
        assertEquals("head", n == 0 ? 0L : expected[0], head.getAsLong());
        assertEquals("tail", n == 0 ? 0L : expected[n - 1], tail.getAsLong());
        for (int i = 0; i < n; i++) {
            long[] prevNext = links.apply(expected[i]);
            assertEquals("pPrev of " + expected[i], i == 0 ? 0L : expected[i - 1], prevNext[0]);
            assertEquals("pNext of " + expected[i], i == n - 1 ? 0L : expected[i + 1], prevNext[1]);
        }
    }

    /**
     * Creates four records, then removes the middle, the head and the tail one after another,
     * checking the chain each time, and finally the last one.
     */
    static void removeMiddleHeadTail(LongSupplier create, LongConsumer remove, LongSupplier head, LongSupplier tail, LongFunction<long[]> links) {
        // Creation order must be chain order, so each create has to append at the tail.
        long[] ids = {create.getAsLong(), create.getAsLong(), create.getAsLong(), create.getAsLong()};
        assertChain(ids, head, tail, links);
        // Middle, then head, then tail, then the last one left: each removal takes a different
        // unlinking path.
        remove.accept(ids[1]);
        assertChain(new long[]{ids[0], ids[2], ids[3]}, head, tail, links);
        remove.accept(ids[0]);
        assertChain(new long[]{ids[2], ids[3]}, head, tail, links);
        remove.accept(ids[3]);
        assertChain(new long[]{ids[2]}, head, tail, links);
        // Removing the only record must clear head and tail together.
        remove.accept(ids[2]);
        assertChain(new long[0], head, tail, links);
    }
}
