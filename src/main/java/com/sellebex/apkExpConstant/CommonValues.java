/*
 * Builds the expansion file names and their storage paths from the package name and version code.
 * getZipPath joins the external storage root, "/Android/obb/", the package name and the name from
 * getFileName.
 */
package com.sellebex.apkExpConstant;

import android.os.Environment;

public class CommonValues {
	
	public static final String pkgName="com.Hello_Hello.Russian.Main";
	public static final String Base64_Public_Key="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmd7FXyLzvWOW6xiibsd6SaounkqwKyaWrWl4dgM57/EFwO4Qk4O+lGbC6NgM3bGyhaDPCuScSEJk/ZdzM1hBNo/h0us1/wN+1HzdBhUlntz7rKSAkHtPvICzOBVUva9Vo1WkoiQxDgeM5nkIPBbYeQNpHs1V2z0C4csh/TER1CABfRVY/5mXQzxXvhw5NcXEQc45BKpfVKs0WV/WpBpavZGROkomLRLtfUotmZxWfmgEaEDVQvZwiJMjBUGpP9jijeaInpNs27OC5fp1jjlcRDP1VuuMmFA+jLSsZF81zw7QdDeD2RXUiERU5tyba+mCyyec+MvsoX4QVZFjfRjMCwIDAQAB";
	public static final int verValue=11;
	public static final Long mainFilesSize=146164515L;
	public static final Long PatchFilesSize=0L;
	
	/**
	 * Example: isMain true gives "main.11.com.Hello_Hello.Russian.Main.obb"; false gives the
	 * "patch." form.
	 */
	public static String getFileName(boolean isMain){
		String fileName ="";
		if (isMain) {
			fileName = "main."+verValue+"."+pkgName+".obb";
		} else {
			fileName = "patch."+verValue+"."+pkgName+".obb";
		}
		
		return fileName;
	}
	
	/**
	 * Both branches build the same directory, so the result differs only in the file name.
	 */
	public static String getZipPath(boolean isMain) {
		String path="";
		if (isMain) {
			path=Environment.getExternalStorageDirectory().getPath()+"/Android/obb/"+pkgName+"/"+getFileName(isMain);
		}
		else {
			path=Environment.getExternalStorageDirectory().getPath()+"/Android/obb/"+pkgName+"/"+getFileName(isMain);
		}

		return path;

	}

}
