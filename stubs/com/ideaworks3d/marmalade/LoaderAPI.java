package com.ideaworks3d.marmalade;

import android.app.Activity;

/** Stand-in for the Marmalade loader: whoever does its part hands it the game's activity. */
public class LoaderAPI
{
	private static Activity activity;

	public static Activity getActivity() { return activity; }
	public static void setActivity(Activity started) { activity = started; }
}
