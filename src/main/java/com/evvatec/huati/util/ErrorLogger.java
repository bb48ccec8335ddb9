/*
 * Appends error messages as lines to a text file on external storage, creating the file and any
 * missing parent folders on first use; any failure while writing is dropped.
 */
package com.evvatec.huati.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class ErrorLogger {

    public static String ERROR_LOG_PATH = Environment.getExternalStorageDirectory() + "/huati/log/errorlog.txt";

    public static void writeLog(String errMsg) {
        FileWriter fileWriter = null;
        PrintWriter printWriter = null;
        try {
            File file = new File(ERROR_LOG_PATH);
            if (!file.exists()) {
                createLogFile(file);
            }
            // The true flag opens in append mode, so earlier entries are kept.
            fileWriter = new FileWriter(file, true);
            printWriter = new PrintWriter(fileWriter);
            printWriter.println(errMsg);
            printWriter.close();
            fileWriter.close();
        } catch (Exception e) {
        }
    }

    public static boolean createLogFile(File node) throws IOException {
        if (!node.exists()) {
            mkdirsFor(node.getParentFile());
        }
        return node.createNewFile();
    }

    /**
     * recursive make dir
     */
    public static void mkdirsFor(File dir) {
        // Climbs until an existing ancestor is found, then creates each level on the way back
        // down; some ancestor must exist, since the root has no parent.
        if (!dir.getParentFile().exists()) {
            mkdirsFor(dir.getParentFile());
        }
        dir.mkdir();
    }
}
