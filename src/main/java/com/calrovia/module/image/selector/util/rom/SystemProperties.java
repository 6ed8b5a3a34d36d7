/*
 * Reads an Android system property by running the getprop command and returning the first line it
 * prints. An IOException returns null, and a process with no output also gives null from readLine.
 */
package com.calrovia.module.image.selector.util.rom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemProperties {

    /**
     * To get system properties
     */
    public static String getSystemProperty(String key) {
        String line;
        BufferedReader input = null;
        try {
            // The key must not contain whitespace, because exec splits the command string on
            // spaces.
            Process p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // The finally block still runs before this return and closes the reader if it was
            // opened.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

}
