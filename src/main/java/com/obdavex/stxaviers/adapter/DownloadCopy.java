package com.obdavex.stxaviers.adapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

/**
 * The copy of a file that each download adapter keeps in a folder of its own, beside the one that
 * DownloadManager saves.
 */
class DownloadCopy {

    /** Reads the file at url and writes it to file, on a thread of its own. */
    static void saveInBackground(final URL url, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection ucon = url.openConnection();

                    InputStream is = ucon.getInputStream();
                    BufferedInputStream inStream = new BufferedInputStream(is);
                    // The buffer starts at 50 bytes and grows as each byte is appended. The whole
                    // file is held in memory before it is written.
                    ByteArrayBuffer baf = new ByteArrayBuffer(50);

                    int current = 0;
                    try {
                        while ((current = inStream.read()) != -1) {
                            baf.append((byte) current);
                        }
                    } finally {
                        inStream.close();
                    }

                    file.getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(baf.toByteArray());
                    } finally {
                        fos.close();
                    }
                } catch (IOException e) {
                    // Any failure is only printed. The download already enqueued keeps running.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
