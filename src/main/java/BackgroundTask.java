/*
 * Runs off the UI thread to read the first line from a fixed HTTP address as a revision string and
 * compare it with the one saved in the "AwemMoreGamesUpdate" preferences. When the fetched value
 * is non-null and differs, it saves the new revision and clears "isAlreadyVisited", the flag that
 * s3eMoreGames reads and sets.
 */
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ideaworks3d.marmalade.LoaderAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

class BackgroundTask extends AsyncTask<Void, Void, Void> 
{
    @Override
    protected Void doInBackground(Void... params) 
    {
		SharedPreferences settings = LoaderAPI.getActivity().getSharedPreferences("AwemMoreGamesUpdate", Context.MODE_PRIVATE);
		// "Not available" stands in when no revision has been saved yet, so the first successful
		// fetch always counts as a change.
		String oldRevision = settings.getString("Revision", "Not available");
		// Starting from the stored value means a failed request leaves rev equal to oldRevision,
		// so nothing is written.
		String rev = oldRevision;
		try 
		{
			URL url = new URL("http://www.game-studio.example/android_games/need_to_update.php?rev=0");
			URLConnection con = url.openConnection();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream())))
			{
				// Only the first line is used; readLine returns null for an empty body, which the
				// check below skips.
				rev = in.readLine();
			}
		}
		catch (Exception e) 
		{ 
		}
		
		if(rev != null && !rev.equals(oldRevision)) // if the revision changed
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Revision", rev);
			// mark that user has not visited "More games" screen yet
			editor.putBoolean("isAlreadyVisited", false);
			// commit writes synchronously, which is acceptable here because this runs on the
			// background thread.
			editor.commit();
		}
        
        return null;
    }

    @Override
    protected void onPreExecute() 
    {
    }

    @Override
    protected void onPostExecute(Void result) 
    {
    }
}
