/*
 * Tests s3eMoreGames' visited flag from a subclass under Robolectric, each test first setting
 * LoaderAPI's activity. visitedAfterCheck sets the flag, runs the check and waits for it before
 * reading the flag back.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest extends s3eMoreGames
{
	boolean visitedAfterCheck() throws Exception {
		SetMoreGamesVisited(true);
		CheckMoreGames();
		LoaderExample.waitForCheck();
		return IsMoreGamesVisited();
	}

	@Test
	public void visitedFlag() {
		LoaderExample.startActivity();
		assertFalse(IsMoreGamesVisited());
		SetMoreGamesVisited(true);
		assertTrue(IsMoreGamesVisited());
	}

	@Test
	public void onlyANewRevisionClearsTheFlag() throws Exception {
		LoaderExample.startActivity();
		// Stopped at once, the server leaves the proxy properties pointing at a port with no
		// listener.
		RevisionServer.start("7").stop(0); // nothing answers
		assertTrue(visitedAfterCheck());
		RevisionServer.start("7");
		assertFalse(visitedAfterCheck());
		assertTrue(visitedAfterCheck());
	}
}
