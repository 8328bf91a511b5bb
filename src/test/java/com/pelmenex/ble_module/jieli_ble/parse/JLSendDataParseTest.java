/*
 * Checks that JLSendDataParse reads an answer by its third byte and takes the fourth as the
 * payload length: 0x00 yields the model text, 0x01 a key code and an unknown byte an empty string.
 */
package com.pelmenex.ble_module.jieli_ble.parse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JLSendDataParseTest {

    @Test
    public void bandAnswersAreReadByTheirCommandByte() {
        assertEquals("{\"model\":\"M200\"}",
                JLSendDataParse.parseCmdToStr(new byte[]{0x4D, 0x02, 0x00, 0x04, 'M', '2', '0', '0'}));
        assertEquals("{\"keyCode\":3}", JLSendDataParse.parseCmdToStr(new byte[]{0x4D, 0x02, 0x01, 0x01, 0x03}));
        // With a length of 0 no key byte follows, and the key code reads as 0.
        assertEquals("{\"keyCode\":0}", JLSendDataParse.parseCmdToStr(new byte[]{0x4D, 0x02, 0x01, 0x00}));
        assertEquals("", JLSendDataParse.parseCmdToStr(new byte[]{0x4D, 0x02, 0x09}));
    }
}
