/*
 * Runs Main.main with standard output captured in a buffer. It checks that main prints "Position:
 * 20000" and then the unsigned value of byte 20000 of the bundled dat file, each followed by the
 * platform line separator.
 */
package com.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void printsPositionAndCharCodeAtOffset20000() throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get("src/assets/tibia-8.6.dat"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring in finally keeps later output normal even if main throws.
            System.setOut(original);
        }
        // The & 0xFF turns the signed byte into 0 to 255.
        String expected = "Position: 20000" + System.lineSeparator() + (bytes[20000] & 0xFF) + System.lineSeparator();
        assertEquals(expected, out.toString());
    }
}
