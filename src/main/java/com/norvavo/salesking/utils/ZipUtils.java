/*
 * Packs a list of files and folders into one zip archive at a given path and can delete the inputs
 * afterwards. compressFiles opens a single ZipOutputStream and hands each input to a helper.
 * Folders go to addFolderToZip, which recurses and names entries by their path under the folder.
 * Plain files go to addFileToZip, which stores them at the archive root by name. Both helpers copy
 * bytes in BUFFER_SIZE chunks, and the stream is closed before any deletion, so the archive is
 * complete before the sources are removed.
 */
package com.norvavo.salesking.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final String TAG = "ZipUtils";
    private static final int BUFFER_SIZE = 4096;

    /**
     * FileOutputStream creates or overwrites the target file. An exception while adding entries
     * propagates before the delete step, so the inputs stay on disk.
     */
    public static void compressFiles(List<File> inputFileList, String zipFilePath, boolean isDelOriginFiles) throws FileNotFoundException, IOException {
        ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFilePath));
        for(File f: inputFileList) {
            if(f.isDirectory())
                addFolderToZip(f, f.getName(), zipOutputStream);
            else
                addFileToZip(f, zipOutputStream);
        }
        zipOutputStream.flush();
        zipOutputStream.close();
        if(isDelOriginFiles) {
            for(File f: inputFileList) {
                boolean result = f.delete();
                DebugUtil.d(TAG, "compressFiles: File \"" + f.getAbsolutePath() + "\"" + (result?"":"NOT")+ "deleted. " );
            }
        }
    }

    /**
     * directoryPath accumulates folder names. For example, folder logs holding a.txt and sub/b.txt
     * yields entries logs/a.txt and logs/sub/b.txt. Only files get entries, so an empty folder
     * leaves nothing in the archive.
     */
    private static void addFolderToZip(File srcFolder, String directoryPath, ZipOutputStream zipOutputStream) throws FileNotFoundException, IOException {
        for(File f: srcFolder.listFiles()) {
            if(!f.isDirectory()) {
                ZipEntry ze = new ZipEntry(directoryPath + "/" + f.getName());
                zipOutputStream.putNextEntry(ze);
                // The input stream is closed once each file has been copied.
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(f));
                byte[] data = new byte[BUFFER_SIZE];
                int count;
                // read returns -1 at end of file. Only count bytes of each chunk are written, so a
                // short final read is not padded.
                while((count = inputStream.read(data)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }
                inputStream.close();
                zipOutputStream.closeEntry();
                DebugUtil.d(TAG, "addFolderToZip: " + f.getPath() + " added.");
            }
            else {
                addFolderToZip(f, directoryPath + "/" + f.getName(), zipOutputStream);
            }
        }
        DebugUtil.d(TAG, "addFolderToZip: " + srcFolder.getPath() + " added.");
    }

    private static void addFileToZip(File fromFile, ZipOutputStream zipOutputStream) throws FileNotFoundException, IOException {
        // Entries here use only the file name. Two inputs with the same name make ZipOutputStream
        // throw a ZipException for the duplicate entry.
        ZipEntry ze = new ZipEntry(fromFile.getName());
        zipOutputStream.putNextEntry(ze);
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(fromFile));
        byte[] data = new byte[BUFFER_SIZE];
        int count;
        while((count = inputStream.read(data)) != -1) {
            zipOutputStream.write(data, 0, count);
        }
        inputStream.close();
        zipOutputStream.closeEntry();
        DebugUtil.d(TAG, "addFolderToZip: " + fromFile.getPath() + " added.");
    }

}
