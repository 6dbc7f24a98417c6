/*
 * Checks that I18nExceptionEnum.main writes one key=defaultMsg line per constant, in the order
 * values() returns them, by pointing System.out at a UTF-8 buffer for the duration of the call.
 */
package com.teldatro.flow.em;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class I18nExceptionEnumTest {

    @Test
    void mainPrintsOneKeyMessageLinePerConstantInDeclarationOrder() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            I18nExceptionEnum.main(new String[0]);
        } finally {
            // Restored in finally so that a failing main does not leave later tests printing into
            // the buffer.
            System.setOut(out);
        }
        // \R matches any line break, so the split holds whatever separator println writes.
        String[] lines = buffer.toString(StandardCharsets.UTF_8).split("\\R");
        I18nExceptionEnum[] values = I18nExceptionEnum.values();
        assertEquals(values.length, lines.length);
        assertEquals("no.permission.handle=无权限操作", lines[0]);
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i].getKey() + "=" + values[i].getDefaultMsg(), lines[i]);
        }
    }
}
