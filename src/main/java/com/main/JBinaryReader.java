/*
 * Decodes little-endian unsigned integers, booleans and single bytes from an in-memory byte array
 * through one cursor, position, which each read advances by the value's width. Every read method
 * goes through updateCurrentBuffer, which copies the bytes into a scratch array of matching size
 * before the caller assembles them. seek checks for room ahead before moving; setPosition moves
 * without any check.
 */
package com.main;

import com.google.common.primitives.UnsignedLong;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JBinaryReader {

    private byte[] fileBytes;

    /**
     * Scratch arrays created on the first read and reused by every later read.
     */
    private byte[] bufferLength1;
    private byte[] bufferLength2;
    private byte[] bufferLength4;
    private byte[] bufferLength8;

    private int position;

    public JBinaryReader(byte[] fileBytes) {
        this.fileBytes = fileBytes;
    }

    public int read() {
        return readChar();
    }

    /**
     * Reads one byte, then steps the cursor back by one, so the next read returns the same byte.
     */
    public int peek() {
        int readInteger = read();
        this.position--;
        return readInteger;
    }

    public char readChar() {
        this.updateCurrentBuffer(1);
        return (char) (bufferLength1[0] & 0xFF);
    }

    /**
     * Moves only if bufferSize bytes after newOffsetPos stay inside the array; otherwise
     * returns -1 and keeps the position.
     */
    public int seek(int newOffsetPos, int bufferSize) {
        if (fileBytes.length < newOffsetPos + bufferSize) {
            return -1;
        }

        this.position = newOffsetPos;
        return this.position;
    }

    public boolean readBoolean() {
        this.updateCurrentBuffer(1);
        return (bufferLength1[0] & 0xFF) > 0;
    }

    public int readByte() {
        this.updateCurrentBuffer(1);
        return bufferLength1[0] & 0xFF;
    }

    public int readUInt16() {
        return readInt16();
    }

    /**
     * The first byte is the low half, so bytes 0x34 0x12 give 0x1234 (4660); results always fall
     * in 0 to 65535, which lets readUInt16 return this unchanged.
     */
    public int readInt16() {
        this.updateCurrentBuffer(2);
        return ((bufferLength2[0] & 0xFF) | ((bufferLength2[1] & 0xFF) << 8));
    }

    public long readUInt32() {
        return readInt32();
    }

    /**
     * Widening to long and masking keeps the value unsigned, so bytes FF FF FF FF give 4294967295
     * rather than -1.
     */
    public long readInt32() {
        this.updateCurrentBuffer(4);

        return (((long) bufferLength4[0] & 0xFF) | (((long) bufferLength4[1] & 0xFF) << 8)
                | (((long) bufferLength4[2] & 0xFF) << 16) | (((long) bufferLength4[3] & 0xFF) << 24))  & 0xffffffffL;
    }

    public long readUInt64() {
        this.updateCurrentBuffer(8);
        return UnsignedLong.fromLongBits(ByteBuffer.wrap(bufferLength8).order(ByteOrder.LITTLE_ENDIAN).getLong()).longValue();
    }

    /**
     * Copies length bytes from position into the scratch array of that size, then advances
     * position; a length other than 1, 2, 4 or 8 copies nothing but still moves the cursor.
     */
    private void updateCurrentBuffer(int length) {

        if (bufferLength1 == null) {
            bufferLength1 = new byte[1];
        }
        if (bufferLength2 == null) {
            bufferLength2 = new byte[2];
        }
        if (bufferLength4 == null) {
            bufferLength4 = new byte[4];
        }
        if (bufferLength8 == null) {
            bufferLength8 = new byte[8];
        }

        for (int i = 0; i < length; i++) {
            if (length == 1) {
                bufferLength1[i] = this.fileBytes[this.position + i];
            } else if (length == 2) {
                bufferLength2[i] = this.fileBytes[this.position + i];
            } else if (length == 4) {
                bufferLength4[i] = this.fileBytes[this.position + i];
            } else if (length == 8) {
                bufferLength8[i] = this.fileBytes[this.position + i];
            }
        }
        this.position += length;
    }

    public int length() {
        return this.fileBytes.length;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
