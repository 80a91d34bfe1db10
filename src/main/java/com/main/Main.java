/*
 * Loads a whole data file into memory, moves the reader to a fixed offset without a bounds check
 * and prints the byte found there as a number.
 */
package com.main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Main {

    public static void main(String[] args) throws IOException {

        final String path = "src/assets/tibia-8.6.dat";
        final byte[] bytes = Files.readAllBytes(Paths.get(path));

        JBinaryReader reader = new JBinaryReader(bytes);

        reader.setPosition(20000);
        System.out.println("Position: " + reader.getPosition());
        System.out.println((int)reader.readChar());
    }
}
