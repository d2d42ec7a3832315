/*
 * Drives the s3eMoreGames and s3eBass extensions in one Robolectric test and prints every call's
 * result. startActivity hands LoaderAPI a built Activity before any extension object is made, and
 * RevisionServer starts before the check so its proxy settings are already in place. The served
 * revision and the sound file's path come from the revision and sound system properties.
 */
import android.app.Activity;
import android.os.AsyncTask;
import com.ideaworks3d.marmalade.LoaderAPI;
import java.nio.file.*;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Does the Marmalade loader's part, calling the extensions by name. */
@RunWith(RobolectricTestRunner.class)
public class LoaderExample
{
	static void startActivity() {
		LoaderAPI.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
	}
	// Queued after CheckMoreGames' task.
	static void waitForCheck() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in submission order. So countDown, and with it
		// await, completes only after every task queued ahead of it has finished, the check's task
		// included.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await();
	}
	static Object call(Object extension, String name, Object... args) throws Exception {
		// Only methods declared on the extension's own class are searched, and findAny may take
		// any one of several overloads. An unknown name makes get throw NoSuchElementException,
		// and invoke unboxes args to the method's parameter types.
		Object result = Stream.of(extension.getClass().getDeclaredMethods()).filter(m -> m.getName().equals(name)).findAny().get().invoke(extension, args);
		System.out.println(name + " -> " + result);
		return result;
	}

	@Test
	public void run() throws Exception {
		startActivity();
		RevisionServer.start(System.getProperty("revision"));
		s3eMoreGames moreGames = new s3eMoreGames();
		call(moreGames, "IsMoreGamesVisited");
		call(moreGames, "SetMoreGamesVisited", true);
		call(moreGames, "CheckMoreGames");
		waitForCheck();
		call(moreGames, "IsMoreGamesVisited");

		byte[] sound = Files.readAllBytes(Paths.get(System.getProperty("sound")));
		s3eBass bass = new s3eBass();
		call(bass, "S3EBASS_Init", -1, 44100, 0);
		Object channel = call(bass, "S3EBASS_SampleGetChannel", call(bass, "S3EBASS_SampleLoad", sound, 0, 0, 1, 0), false);
		call(bass, "S3EBASS_ChannelPlay", channel, 1);
		call(bass, "S3EBASS_ChannelIsActive", channel);
		call(bass, "S3EBASS_ChannelGetInfoFreq", channel);
		call(bass, "S3EBASS_ChannelBytes2Seconds", channel, sound.length);
		call(bass, "S3EBASS_ChannelSetAttribute", channel, 2, 0.5f);
		call(bass, "S3EBASS_ChannelGetAttribute", channel, 2);
		call(bass, "S3EBASS_StreamFree", call(bass, "S3EBASS_StreamCreateFile", true, sound, 0, 0, 0));
		call(bass, "S3EBASS_ErrorGetCode");
		call(bass, "S3EBASS_Free");
	}
}
