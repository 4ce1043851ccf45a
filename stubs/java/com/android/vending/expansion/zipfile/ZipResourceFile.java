/*
 * Stand-in for Google's APK expansion zip library (com.android.vending.expansion.zipfile), which no
 * package registry serves. It keeps the three members the app calls and reads the zip through
 * Apache Commons Compress.
 */
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ZipResourceFile {

	private final File mFile;
	private final ZipFile mZip;

	public ZipResourceFile(String zipFileName) throws IOException {
		mFile = new File(zipFileName);
		mZip = ZipFile.builder().setFile(mFile).get();
	}

	/** The entry's uncompressed data, or null when the zip has no such entry. */
	public InputStream getInputStream(String assetPath) throws IOException {
		ZipArchiveEntry entry = mZip.getEntry(assetPath);
		return entry == null ? null : mZip.getInputStream(entry);
	}

	/**
	 * A descriptor on the whole zip file, limited to the entry's data. Only stored (uncompressed)
	 * entries can be read that way, so compressed or missing entries give null.
	 */
	public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
		ZipArchiveEntry entry = mZip.getEntry(assetPath);
		if (entry == null || entry.getMethod() != ZipArchiveEntry.STORED)
			return null;
		try {
			return new AssetFileDescriptor(ParcelFileDescriptor.open(mFile,
					ParcelFileDescriptor.MODE_READ_ONLY), entry.getDataOffset(),
					entry.getSize());
		} catch (IOException e) {
			return null;
		}
	}
}
