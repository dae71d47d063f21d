/*
 * Copies the body of the HTTP response at fileURL into the File passed as directory, reading up to
 * one megabyte at a time. The output stream, input stream and connection are closed in nested
 * finally blocks, in reverse order of opening, so each is released even when a read or write
 * throws. Errors are caught here and not rethrown, so the caller's only sign of failure is the
 * missing file.
 */
package com.example.itp.mmspot.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    private static final int MEGABYTE = 1024 * 1024;

    public static void downloadFile(String fileURL, File directory) {
        try {
            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            try {
            c.connect();

            InputStream in = c.getInputStream();
            try {
            FileOutputStream f = new FileOutputStream(directory);
            try {
            int totalSize = c.getContentLength();

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // read returns -1 at end of stream and, with a non-empty buffer, at least one byte
            // otherwise, so the loop ends only at end of data or on an exception.
            while ((bufferLength = in.read(buffer)) > 0) {
                f.write(buffer, 0, bufferLength);
            }
            } finally {
                f.close();
            }
            } finally {
                in.close();
            }
            } finally {
                c.disconnect();
            }
        } catch (FileNotFoundException e) {
            // Every error deletes the output file, so a failed or cut-off download leaves no file
            // for the caller to open as the complete one.
            e.printStackTrace();
            directory.delete();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            directory.delete();
        } catch (IOException e) {
            e.printStackTrace();
            directory.delete();

        }
    }
}
