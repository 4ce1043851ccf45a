package com.CommonConstraint;

import java.util.ArrayList;

/**
 * State shared by the screens. The launch screen fills localizedList, ZipPath and RecordingPath.
 */
public class CommonStrings {

	/** UI strings in the selected language, looked up by fixed index. */
	public static ArrayList<String> localizedList = new ArrayList<String>();
	/** Labels of the eight lesson parts. */
	public static ArrayList<String> lessonPartText = new ArrayList<String>();
	public static boolean menuOut = false;
	public static boolean hasCompleteCourse = false;
	public static final String StringCommonPkg = "com.Hello_Hello.Russian.Main";
	/** Level tab: 1 Low, 2 Mid, 3 High. */
	public static int Selected_tab = 1;
	public static String ZipPath = "";
	/** Root of the per-lesson recording folders; ends with "/". */
	public static String RecordingPath = "";
	public static int questionValue = 0;
	public static int answerValue = 0;
	public static int ExtraFont1 = 0;
}
