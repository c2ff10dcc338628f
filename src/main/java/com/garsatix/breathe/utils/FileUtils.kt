/*
 * Static helpers for file handling: creating, deleting and overwriting files and folders,
 * converting file contents to and from byte arrays and Base64 text, zipping a folder tree, and
 * reading a test recording from assets. Each method opens and closes its own streams and keeps no
 * state between calls. zipFolder drives the recursive zipFiles, which walks the tree depth-first.
 * It writes one entry per file or empty folder into a single ZipOutputStream.
 */
package com.garsatix.breathe.utils

import android.util.Base64
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.audio.data.RecordConstants
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FileUtils {

    companion object {

        /**
         * 创建文件夹
         */
        fun createDir(path: String): File {
            // Any existing file or folder at the path is deleted first, with all its contents, so
            // old contents are wiped. mkdirs then also creates any missing parent folders.
            val fileName = File(path)
            deleteFile(fileName)
            fileName.mkdirs()
            return fileName
        }

        /**
         * 创建文件
         */
        @Throws(IOException::class)
        fun createFile(path: String): File {
            val fileName = File(path)
            // An existing file is replaced by a new empty one. createNewFile throws IOException
            // when the parent folder does not exist.
            if (fileName.exists()) {
                fileName.delete()
            }
            fileName.createNewFile()
            return fileName
        }

        /**
         * 删除文件或文件夹（含其中所有文件）
         */
        fun deleteFile(file: File) {
            // Depth-first: children are removed before their folder, because File.delete only
            // removes a folder once it is empty.
            if (file.isDirectory) {
                val files = file.listFiles()
                for (child in files) {
                    val fileIsDir = child.isDirectory
                    if (fileIsDir) {
                        //文件夹需要调用递归删除方法
                        deleteFile(child)
                    } else {
                        child.delete()
                    }
                }
                file.delete()
            } else {
                file.delete()
            }
        }

        /**
         * byte转file
         */
        @Throws(IOException::class)
        fun byte2file(bytes: ByteArray, path: String) {

            val file = File(path)

            // FileOutputStream without append truncates an existing file, so the bytes replace any
            // previous content.
            val outputStream = FileOutputStream(file)
            val bos = BufferedOutputStream(outputStream)
            bos.write(bytes)
            bos.close()
            outputStream.close()
        }

        /**
         * file 转 byte64
         */
        fun file2byte64(file: File): String {
            //2.得到文件的输入流
            val inputStream: InputStream = FileInputStream(file)
            //3.利用输入流将文件的数据读入到字节数组中
            //①创建一个和源文件一样大小的字节数组
            val buffer = ByteArray(inputStream.available())
            //②将源文件的数据读到字节数组中
            val byteArray = inputStream.read(buffer)
            // The buffer is sized from available() and filled by one read call. The count that
            // read returns limits how many bytes are encoded.
            LSLogE("byteArray size $byteArray")
            // Base64.DEFAULT inserts line breaks, so the text spans several lines for larger
            // files; byte642file decodes with the same flag.
            val encodeToString = Base64.encodeToString(buffer, 0, byteArray, Base64.DEFAULT)
            //4.关闭输入流
            inputStream.close()

            return encodeToString
        }

        /**
         * File转byte[]
         */
        fun file2byteArray(file: File): ByteArray {
            // The file is copied through a 1024-byte chunk buffer into a growing
            // ByteArrayOutputStream until read returns -1. Open and read errors are caught and
            // their stack traces printed.
            var byteArray: ByteArray? = null
            try {
                val fis = FileInputStream(file) //读取文件
                val bos = ByteArrayOutputStream(1024) //设置缓冲区大小
                val b = ByteArray(1024)
                var n: Int
                while (fis.read(b).also { n = it } != -1) {
                    bos.write(b, 0, n)
                }
                fis.close() // 关闭输入流
                bos.close() // 关闭输出流
                byteArray = bos.toByteArray()
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            return byteArray!!
        }

        /**
         * byte64转file
         */
        @Throws(IOException::class)
        fun byte642file(base64: String, path: String) {

            // The decoded bytes overwrite the file at path. Invalid Base64 makes decode throw
            // IllegalArgumentException before the file is opened.
            val decode = Base64.decode(base64, Base64.DEFAULT)
            val fos = FileOutputStream(path)
            fos.write(decode)
            fos.close()
        }

        /**
         * Entry names start with the source's own name, because its parent path is the base. For
         * example, zipping /data/logs stores /data/logs/a.log as logs/a.log. finish writes the
         * archive's closing data before the stream is closed.
         */
        @Throws(IOException::class)
        fun zipFolder(srcFileString: String, zipFileString: String) {
            //create ZipOutputStream to write to the zip file
            val outZip = ZipOutputStream(FileOutputStream(zipFileString))
            //create the file object for inputstream
            val zipFile = File(srcFileString)
            LSLogI("---->" + zipFile.parent + "===" + zipFile.absolutePath)
            //add the folder to the zip
            zipFiles(zipFile.parent + File.separator, zipFile.name, outZip)
            //close the zip file
            outZip.finish()
            outZip.close()
        }

        @Throws(IOException::class)
        private fun zipFiles(
            folderString: String,
            fileString: String,
            zipOutputSteam: ZipOutputStream?
        ) {
            LSLogI(
                "folderString:" + folderString + "\n" +
                        "fileString:" + fileString + "\n" + "=========================="
            )
            // A null stream makes the whole walk do nothing.
            if (zipOutputSteam == null) return
            val file = File(folderString + fileString)
            // fileString is both the path relative to the base folder and the entry name, so the
            // folder structure is kept inside the archive.
            if (file.isFile) {
                val zipEntry = ZipEntry(fileString)
                val inputStream = FileInputStream(file)
                zipOutputSteam.putNextEntry(zipEntry)
                var len: Int
                val buffer = ByteArray(4096)
                while (inputStream.read(buffer).also { len = it } != -1) {
                    zipOutputSteam.write(buffer, 0, len)
                }
                inputStream.close()
                zipOutputSteam.closeEntry()
            } else {
                // 文件夹
                val fileList: Array<String> = file.list()
                // 如果没有子文件, 则添加进去即可
                if (fileList.size == 0) {
                    // An empty folder still gets a directory entry, marked by the trailing
                    // separator, so it survives unzipping.
                    zipOutputSteam.putNextEntry(ZipEntry(fileString + File.separator))
                    zipOutputSteam.closeEntry()
                }

                // 如果有子文件, 遍历子文件
                for (i in fileList.indices) {
                    // Each child is recursed with the same base folder and a longer relative name.
                    zipFiles(
                        folderString,
                        fileString + "/" + fileList[i],
                        zipOutputSteam
                    )
                }

            }
        }

        /**
         * 读取 assets 中的测试录音文件
         */
        fun readAssetFile(name: String): ByteArray {
            // Reads the asset test.pcm into a buffer whose size comes from
            // RecordConstants.getRecordFileIndex(60000L). Only one read call is made, so any bytes
            // it does not fill stay zero.
            val open = LSApp.self.assets.open("test.pcm")
            val totalSize =
                RecordConstants.getRecordFileIndex(60000L).toInt()
            val buffer = ByteArray(totalSize)
            open.read(buffer, 0, totalSize)
            open.close()
            return buffer
        }

    }
}
