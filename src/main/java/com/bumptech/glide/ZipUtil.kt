package com.bumptech.glide

import android.os.Environment
import com.github.junrar.Junrar
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream
import java.io.File
import java.io.InputStream
import java.util.Locale

object ZipUtil {
    private fun appFolder(name: String): File {
        // Each call runs mkdirs and ignores its result. An existing folder is returned as is.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path + "/Zip-Unzip-FileExtractor/$name/")
        folder.mkdirs()
        return folder
    }

    /**
     * The folder that compressed archives are written to.
     */
    fun zipDir(): File = appFolder("Zip")

    /**
     * The folder that archives are extracted into.
     */
    fun unzipDir(): File = appFolder("Unzip")

    /**
     * Zips [file], or a folder with its contents, into the Zip folder as [name]; [mode] is the
     * dialog's action.
     */
    fun compressNormalZip(file: File, name: String, mode: String) = compress(file, name, null, ZipParameters())

    /**
     * As [compressNormalZip], with the entries AES-encrypted under [password].
     */
    fun compressEncryptedZip(file: File, name: String, mode: String, password: String) {
        val parameters = ZipParameters()
        parameters.isEncryptFiles = true
        parameters.encryptionMethod = EncryptionMethod.AES
        compress(file, name, password, parameters)
    }

    private fun compress(file: File, name: String, password: String?, parameters: ZipParameters) {
        val target = File(zipDir(), name)
        // An archive of that name is replaced, as the Overwrite prompt says.
        target.delete()
        // A null password opens the archive without one. use closes it even when adding fails.
        ZipFile(target, password?.toCharArray()).use {
            if (file.isDirectory) it.addFolder(file, parameters) else it.addFile(file, parameters)
        }
    }

    /**
     * Extracts [archive] into the Unzip folder under [name] ("name/"): .rar, .7z, .tar and .gz
     * (.tar.gz as a tar) by their suffix in any case, anything else as a zip opened with [password].
     */
    fun extractZipFile(password: String?, archive: File, name: String) {
        val target = File(unzipDir(), name)
        val fileName = archive.name.lowercase(Locale.ROOT)
        // The order matters. ".tar.gz" must be tested before ".gz", which it also ends with.
        // ".tgz" is not matched and goes to the zip branch.
        when {
            fileName.endsWith(".rar") -> {
                // Only this branch creates the target up front. The others create folders as
                // entries are written.
                target.mkdirs()
                Junrar.extract(archive, target)
            }
            fileName.endsWith(".7z") -> SevenZFile.builder().setFile(archive).get().use { sevenZ ->
                for (entry in sevenZ.entries) save(target, entry.name, entry.isDirectory) { sevenZ.getInputStream(entry) }
            }
            fileName.endsWith(".tar") -> untar(archive.inputStream(), target)
            fileName.endsWith(".tar.gz") -> untar(GzipCompressorInputStream(archive.inputStream().buffered()), target)
            // A .gz holds a single file, named after the archive minus its last three characters
            // in their original case: "Notes.txt.GZ" gives "Notes.txt". The password applies only
            // to the zip branch.
            fileName.endsWith(".gz") -> GzipCompressorInputStream(archive.inputStream().buffered()).use { gz ->
                save(target, archive.name.dropLast(3), false) { gz }
            }
            else -> ZipFile(archive, password?.toCharArray()).use { it.extractAll(target.path) }
        }
    }

    /**
     * Entries are read in sequence. Closing the tar stream also closes the stream it wraps.
     */
    private fun untar(input: InputStream, target: File) = TarArchiveInputStream(input).use { tar ->
        while (true) {
            val entry = tar.nextEntry ?: break
            // The tar stream itself is handed over, positioned at the current entry. copyTo leaves
            // it open, so the loop can go on to the next entry.
            save(target, entry.name, entry.isDirectory) { tar }
        }
    }

    /**
     * content is a lambda, so no stream is opened for directory entries.
     */
    private fun save(target: File, entryName: String, isDirectory: Boolean, content: () -> InputStream) {
        val out = File(target, entryName)
        if (isDirectory) {
            out.mkdirs()
        } else {
            // An entry's folder may come later or not appear at all, so parents are made here.
            out.parentFile?.mkdirs()
            // An existing file at this path is overwritten.
            out.outputStream().use { content().copyTo(it) }
        }
    }
}
