/*
 * Reads and writes the "isAlreadyVisited" flag in the same preferences file as BackgroundTask.
 * CheckMoreGames starts that task, which may later reset the flag to false.
 */
import android.content.Context;
import android.content.SharedPreferences;

import com.ideaworks3d.marmalade.LoaderAPI;

class s3eMoreGames
{
	public boolean IsMoreGamesVisited()	{
		SharedPreferences settings = LoaderAPI.getActivity().getSharedPreferences("AwemMoreGamesUpdate", Context.MODE_PRIVATE);
		// Returns false when the flag has never been stored.
		return settings.getBoolean("isAlreadyVisited", false);
	}
	public void SetMoreGamesVisited(boolean isVisited)	{
		SharedPreferences settings = LoaderAPI.getActivity().getSharedPreferences("AwemMoreGamesUpdate", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isAlreadyVisited", isVisited);
		editor.commit();
	}
	public void CheckMoreGames() {
		BackgroundTask task = new BackgroundTask();
		// execute returns at once, so an immediate IsMoreGamesVisited call may still see the old
		// flag.
		task.execute();
	}
}
