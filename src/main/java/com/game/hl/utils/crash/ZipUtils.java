/*
 * Writes files and folder trees into one zip archive. zipFiles opens the output and calls addToZip
 * for each top-level item; addToZip streams plain files into entries and recurses into folders,
 * building entry paths from folder names. The zip stream stays open across these calls and is
 * closed only by zipFiles.
 */
package com.game.hl.utils.crash;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * 
     * @param fl
     *            源文件
     * @param zos
     *            输出流
     * @param srcDir
     *            源目录
     * @throws IOException
     */
    public static void addToZip(File fl,ZipOutputStream zos,String srcDir) throws IOException {
        // For example, with srcDir "" the file a.txt becomes entry "a.txt", and inside folder logs
        // it becomes "logs" plus the separator plus "a.txt". A srcDir of only spaces counts as
        // empty for the separator test but keeps its spaces in the name.
        String entryName = srcDir + (srcDir.trim().length() == 0 ? "" : File.separator) + fl.getName();
        
        // Folders get no entry of their own, so an empty folder adds nothing to the archive.
        if (!fl.isDirectory()) {
        	final int BUFFER = 1024 * 1024;
        	byte[] b=new byte[BUFFER];
            int c;
            BufferedInputStream fs = new BufferedInputStream(new FileInputStream(fl),BUFFER);
            // The input is closed in finally even if writing fails; the entry is closed only after
            // a complete copy.
            try {
                ZipEntry zipEntry = new ZipEntry(entryName);
                zos.putNextEntry(zipEntry);
                while ((c = fs.read(b)) != -1) {
                    zos.write(b,0,c);
                }
            } finally {
                fs.close();
            }
            zos.flush();
            zos.closeEntry();
        } else {
            File[] files = fl.listFiles();
            for (File f : files) {
            	addToZip(f,zos,entryName);
            }
        }
    }
    
    /**
     * 压缩文件
     * @param fllst 源文件集合
     * @param dstZipFl 目标zip文件
     * @throws IOException 
     */
	public static void zipFiles(Collection<File> fllst,File dstZipFl) throws IOException {
		if (!dstZipFl.exists())
			dstZipFl.createNewFile();
		final int BUFFER = 1024 * 1024;
		// The file stream truncates an existing archive, so its old content is lost. Two top-level
		// inputs with the same name produce a duplicate entry, which ZipOutputStream rejects with
		// a ZipException.
		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dstZipFl),BUFFER));
		try {
			for(File f : fllst){
		        addToZip(f,zos,"");
			}
		} finally {
			// Closing the zip stream finishes the archive and closes the file stream beneath it,
			// even when adding an item failed.
			zos.close();
		}
	}
}
