/*
 * Tests a reader over a byte array. Single-byte reads come back unsigned, multi-byte integers are
 * little-endian, peek leaves the position alone, seek moves only when the requested bytes fit, and
 * a read past the end throws without moving the position. Each test builds its own reader through
 * the helper.
 */
package com.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JBinaryReaderTest {

    /**
     * Each int is cast to byte, so 0x80 to 0xFF are stored as negative bytes; the tests check they
     * come back as 128 to 255.
     */
    private static JBinaryReader reader(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return new JBinaryReader(bytes);
    }

    @Test
    void oneByteReads() {
        JBinaryReader reader = reader(0xE9, 0x00, 0x02, 0xE9, 0x41);
        // 0xE9 is stored as -23 but must read as 233.
        assertEquals(233, reader.readByte());
        // Byte 0 reads false and byte 2 reads true.
        assertFalse(reader.readBoolean());
        assertTrue(reader.readBoolean());
        assertEquals((char) 233, reader.readChar());
        assertEquals(0x41, reader.read());
        // Five one-byte reads leave the position at 5.
        assertEquals(5, reader.getPosition());
    }

    @Test
    void littleEndianIntegers() {
        JBinaryReader reader = reader(0x34, 0x12, 0xFF, 0xFF, 0xFF, 0xFF,
                0x08, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, 0x81);
        assertEquals(0x1234, reader.readInt16());
        // Four 0xFF bytes must give 4294967295, not -1.
        assertEquals(4294967295L, reader.readInt32());
        // Bytes 08 07 06 05 04 03 02 81 assemble in reverse order, so the high byte 0x81 makes a
        // negative long.
        assertEquals(0x8102030405060708L, reader.readUInt64());

        reader.setPosition(0);
        assertEquals(0x1234, reader.readUInt16());
        assertEquals(4294967295L, reader.readUInt32());
    }

    @Test
    void peekLeavesPosition() {
        JBinaryReader reader = reader(0x01, 0xE9);
        reader.setPosition(1);
        assertEquals(233, reader.peek());
        assertEquals(1, reader.getPosition());
        assertEquals(233, reader.read());
    }

    @Test
    void seekMovesOnlyWhenTheBytesFit() {
        JBinaryReader reader = reader(0, 0, 0, 0, 0, 0, 0x78, 0x56, 0x34, 0x12);
        assertEquals(10, reader.length());
        // Bytes 6 to 9 fit in length 10, so seek returns 6.
        assertEquals(6, reader.seek(6, 4));
        assertEquals(6, reader.getPosition());
        assertEquals(0x12345678L, reader.readInt32());

        // Bytes 7 to 10 would run past length 10, so seek returns -1; the position is still 10
        // from the previous read.
        assertEquals(-1, reader.seek(7, 4));
        assertEquals(10, reader.getPosition());
    }

    @Test
    void readPastTheEndThrowsAndKeepsPosition() {
        JBinaryReader reader = reader(1, 2, 3);
        reader.setPosition(1);
        // From position 1 only two bytes remain, too few for four.
        assertThrows(ArrayIndexOutOfBoundsException.class, reader::readInt32);
        assertEquals(1, reader.getPosition());
    }
}
