/*
 * Gives the app a per-installation id. The first call writes a random UUID to a file named
 * INSTALLATION in the app's private files directory, and later calls return that file's text,
 * cached in a static field after the first read. The id survives restarts but not a data wipe or a
 * reinstall.
 */
package com.pelbetra.huiaj.app;

import android.content.Context;

import dravalin.com.commonlibrary.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static String sID = null;
    private static final String installationFileName = "INSTALLATION";

    /**
     * synchronized so two first calls cannot both find the file missing and write different UUIDs.
     * Any I/O failure is rethrown as an unchecked exception.
     */
    public synchronized static String getInstallationId(Context context) {

        if (sID == null) {
            File installation = new File(context.getFilesDir(),
                    installationFileName);
            try {
                if (!installation.exists())
                    writeInstallationId(installation);
                sID = readInstallationId(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        LogUtil.logJson("sID",sID);
        return sID;
    }

    private static String readInstallationId(File f)
            throws IOException {
        RandomAccessFile installationId = new RandomAccessFile(f, "r");
        // Reads the whole file and decodes it with the platform charset; a UUID string is ASCII,
        // so it round-trips.
        byte[] bytes = new byte[(int) installationId.length()];
        installationId.readFully(bytes);
        installationId.close();
        return new String(bytes);
    }

    private static void writeInstallationId(File f)
            throws IOException {
        FileOutputStream out = new FileOutputStream(f);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
