/*
 * Wraps the given bytes as the single entry "audio" of an in-memory zip archive and returns the
 * archive bytes; closing the stream finishes the archive first.
 */
package com.garsatix.breathe.utils

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipUtils {
    companion object {
        fun compress(data: ByteArray): ByteArray {
            val bos = ByteArrayOutputStream()
            val zos = ZipOutputStream(bos)
            val entry = ZipEntry("audio")
            zos.putNextEntry(entry)
            zos.write(data)
            zos.close()
            return bos.toByteArray()
        }
    }
}
