package fr.talviren.download.podcast.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class Files {
    companion object {

        /**
         * Check if file exists
         *
         * @param filePath the file path
         * @return true if file exists
         */
        fun exists(filePath: String?): Boolean {
            // A null path is treated as a file that does not exist rather than an error.
            if (filePath != null) {
                val file = File(filePath)
                return file.exists()
            }
            return false
        }

        /**
         * Delete a file
         *
         * @param file the file
         * @return true if file is deleted or doesn't exist
         */
        fun delete(file: File): Boolean {
            // Checking first lets a missing file count as success, since File.delete() returns
            // false for it.
            if (!file.exists()) {
                return true
            }
            return file.delete()
        }

        /**
         * Copy a file
         *
         * @param fromFile the file
         * @param toFile   the target file
         * @return true if file is copied
         */
        fun copy(fromFile: File, toFile: File): Boolean {
            // Any IOException, from opening either file or from a read or write, yields false; the
            // streams are then left unclosed and toFile may hold a partial copy.
            try {
                val buf = ByteArray(1024)
                val inputStream = FileInputStream(fromFile)
                // FileOutputStream truncates an existing toFile before copying.
                val outputStream = FileOutputStream(toFile)
                var len = inputStream.read(buf)
                // A zero-length read still returns a byte count of zero, so stopping on len > 0
                // also stops at end of stream, which read() reports as -1.
                while (len > 0) {
                    outputStream.write(buf, 0, len)
                    len = inputStream.read(buf)
                }
                inputStream.close()
                outputStream.close()
                return true
            } catch (e: IOException) {
            }
            return false
        }

        /**
         * Create directory
         *
         * @param directoryPath the directory path
         * @return true if directory exists or is created
         */
        fun makeDir(directoryPath: String): Boolean {
            val directory = File(directoryPath)
            // An existing plain file at this path also counts as success, even though it is not a
            // directory.
            if (directory.exists()) {
                return true
            }
            // mkdir() creates only the last path element, so this returns false when a parent
            // directory is missing.
            return directory.mkdir()
        }
    }
}
