/*
 * Plain JUnit tests that subclass s3eBass to call its S3EBASS_ methods directly, mostly on handles
 * made from an in-memory WAV file built with Java Sound. Each test opens with S3EBASS_Init, either
 * directly or through stream(), and the @After method calls S3EBASS_Free after every test.
 */
import static org.junit.Assert.*;

import java.io.*;
import javax.sound.sampled.*;
import org.junit.*;

public class S3eBassTest extends s3eBass
{
	// 0.1 s of silence: 8000 Hz mono 16-bit.
	static byte[] wav() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The length passed to AudioInputStream counts frames, so 800 frames of 2 bytes use
			// all 1600 zero bytes.
			AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1600]), new AudioFormat(8000, 16, 1, true, false), 800), AudioFileFormat.Type.WAVE, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
	int stream() {
		S3EBASS_Init(-1, 44100, 0);
		return S3EBASS_StreamCreateFile(true, wav(), 0, 0, 0);
	}

	/**
	 * The result is not checked, since setUp has already freed by the time this runs.
	 */
	@After
	public void free() {
		S3EBASS_Free();
	}

	@Test
	public void setUp() {
		assertEquals(0, S3EBASS_SetConfig(0, -1));
		assertEquals(20, S3EBASS_ErrorGetCode());
		assertEquals(1, S3EBASS_SetConfig(0, 7));
		assertEquals(7, S3EBASS_GetConfig(0));
		assertTrue(S3EBASS_Init(-1, 44100, 0) && S3EBASS_Start() && S3EBASS_Pause() && S3EBASS_Stop() && S3EBASS_Free());
	}

	@Test
	public void musicWithOffsetTruncated() {
		S3EBASS_Init(-1, 44100, 0);
		int music = S3EBASS_MusicLoad(new byte[100], 1.9, 0, 0, 0);
		assertFalse(S3EBASS_ChannelSetPosition(music, 100, 0)); // 99 bytes from offset 1
		assertTrue(S3EBASS_ChannelSetPosition(music, 99, 0) && S3EBASS_MusicFree(music));
	}

	@Test
	public void samples() {
		S3EBASS_Init(-1, 44100, 0);
		int sample = S3EBASS_SampleLoad(wav(), 0, 0, 1, 0);
		assertNotEquals(0, S3EBASS_SampleGetChannel(sample, false));
		// The sample was loaded with a maximum of 1 channel at 141, and the call before took that
		// slot, so asking for only a new channel gives 0.
		assertEquals(0, S3EBASS_SampleGetChannel(sample, true));
		assertTrue(S3EBASS_SampleFree(sample));
	}

	@Test
	public void streamsFromMemoryOnly() {
		assertTrue(S3EBASS_StreamFree(stream()));
		assertEquals(0, S3EBASS_StreamCreateFile(false, wav(), 0, 0, 0));
	}

	@Test
	public void playbackRestartsOnlyWhenPositive() {
		int stream = stream();
		S3EBASS_ChannelSetPosition(stream, 100, 0);
		S3EBASS_ChannelPlay(stream, 0);
		assertEquals(100, S3EBASS_ChannelGetPosition(stream, 0), 0);
		S3EBASS_ChannelPlay(stream, 1);
		assertEquals(0, S3EBASS_ChannelGetPosition(stream, 0), 0);
		S3EBASS_ChannelPause(stream);
		assertEquals(3, S3EBASS_ChannelIsActive(stream));
		assertTrue(S3EBASS_ChannelStop(stream));
		// The stream was created with flags 0, so 0 & ~7 | 6 & 7 leaves 6.
		assertEquals(6, S3EBASS_ChannelFlags(stream, 6, 7));
	}

	@Test
	public void attributes() {
		int stream = stream();
		S3EBASS_ChannelSetAttribute(stream, 2, 0.5f);
		assertEquals(0.5f, S3EBASS_ChannelGetAttribute(stream, 2), 0);
		// With a 60000 ms slide, the slide is still running when checked on the next line.
		S3EBASS_ChannelSlideAttribute(stream, 3, 0.25, 60000);
		assertTrue(S3EBASS_ChannelIsSliding(stream, 3));
		assertFalse(S3EBASS_ChannelSetAttribute(0, 2, 0.5f));
		assertEquals(0, S3EBASS_ErrorGetCode()); // BASS, reached, would set 5
	}

	@Test
	public void positionAndFormat() {
		int stream = stream();
		// 1600 bytes / (8000 Hz × 2 bytes per frame) = 0.1 s.
		assertEquals(0.1, S3EBASS_ChannelBytes2Seconds(stream, 1600), 0);
		// The test expects the fraction to be dropped, leaving byte 800.
		S3EBASS_ChannelSetPosition(stream, 800.7, 0);
		assertEquals(800, S3EBASS_ChannelGetPosition(stream, 0), 0);
		assertEquals(8000, S3EBASS_ChannelGetInfoFreq(stream));
	}
}
