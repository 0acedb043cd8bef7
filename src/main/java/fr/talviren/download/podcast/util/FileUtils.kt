/*
 * Thin wrappers over java.io.File that delete through Files, read the size of the volume holding a
 * path, create directories and move files by rename, falling back to copy.
 */
package fr.talviren.download.podcast.util

import java.io.File

/**
 * File operations used to place downloaded files and to measure storage.
 */
object FileUtils {

    /**
     * @return true if file is deleted or doesn't exist
     */
    fun delete(file: File): Boolean = Files.delete(file)

    /**
     * In bytes, for the whole partition holding the file rather than the file itself; 0 when the
     * path names no partition.
     */
    fun getTotalSpace(file: File): Long = file.totalSpace

    /**
     * Counts only the bytes this process may write, so it can be below the free space; 0 when the
     * path names no partition.
     */
    fun getAvailableSpace(file: File): Long = file.usableSpace

    /**
     * @return true if the directory exists or has been created with its parents
     */
    fun prepareDirectory(directoryPath: String?): Boolean =
        directoryPath != null && File(directoryPath).let { it.isDirectory || it.mkdirs() }

    /**
     * Renames the file, or copies it when it goes to another volume; the source may remain.
     */
    fun moveFile(fromFile: File, toFile: File): Boolean =
        fromFile.renameTo(toFile) || Files.copy(fromFile, toFile)
}
