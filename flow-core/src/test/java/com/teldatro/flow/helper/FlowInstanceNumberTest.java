/*
 * Checks the numbers FlowInstanceHelper builds from one fixed time: flow numbers, instance numbers
 * that carry a flow id, and short numbers whose prefix depends on a type argument.
 */
package com.teldatro.flow.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class FlowInstanceNumberTest {

    /**
     * The time 2026-03-05 09:08:07.654 gives the 15 time digits 260305090807654, which is
     * yyMMddHHmmssSSS.
     */
    private static final LocalDateTime TIME = LocalDateTime.of(2026, 3, 5, 9, 8, 7, 654_000_000);

    @Test
    void flowAndInstanceNumbersCarryPrefixTimeAndPaddedParts() {
        String flowNo = FlowInstanceHelper.getFlowNo(TIME);
        assertEquals(19, flowNo.length());
        assertTrue(flowNo.startsWith("A260305090807654"), flowNo);
        assertTrue(flowNo.substring(16).matches("\\d{3}"), flowNo);

        // 30 characters in all: AF, flow id 42 padded to 00000042, the 15 time digits, then five
        // trailing characters that are checked only as digits.
        String instanceNo = FlowInstanceHelper.getInstanceNo(TIME, 42);
        assertEquals(30, instanceNo.length());
        assertTrue(instanceNo.startsWith("AF00000042260305090807654"), instanceNo);
        assertTrue(instanceNo.substring(25).matches("\\d{5}"), instanceNo);
    }

    @Test
    void totoNumbersPickPrefixByFormAndPadTheSerial() {
        // The year and month 202603 follow the prefix. Serial 27 is padded to 0027, but 12345
        // stays whole. For type 7 the last argument, 9, becomes 00009.
        assertEquals("FZ12026030027", FlowInstanceHelper.getInstanceNoWithToto(TIME, 1, 27, 9));
        assertEquals("FZ02026030027", FlowInstanceHelper.getInstanceNoWithToto(TIME, 2, 27, 9));
        assertEquals("HG2026030027", FlowInstanceHelper.getInstanceNoWithToto(TIME, 3, 27, 9));
        assertEquals("ZX2026030027", FlowInstanceHelper.getInstanceNoWithToto(TIME, 4, 27, 9));
        assertEquals("OF000092026030027", FlowInstanceHelper.getInstanceNoWithToto(TIME, 7, 27, 9));
        assertEquals("HG20260312345", FlowInstanceHelper.getInstanceNoWithToto(TIME, 3, 12345, 9));
    }
}
