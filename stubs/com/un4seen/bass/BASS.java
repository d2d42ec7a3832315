package com.un4seen.bass;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Function;
import javax.sound.sampled.*;

/** Stand-in for the BASS audio library: keeps handles' state and error codes; plays nothing. */
public class BASS
{
	public static class BASS_CHANNELINFO { public int freq; }
	public static class FloatValue { public float value; }

	static class Chan {
		int freq, perSecond, flags, state, max;
		long length, pos;
		Map<Integer, Float> attribs = new HashMap<>();
		Map<Integer, Long> slideEnds = new HashMap<>();
		List<Integer> channels = new ArrayList<>(); // a sample's
		Chan(int freq, int perSecond, long length, int flags) {
			this.freq = freq; this.perSecond = perSecond; this.length = length; this.flags = flags;
		}
	}

	static int error, rate, next = 1;
	static boolean initialised;
	static Map<Integer, Integer> config = new HashMap<>();
	static Map<Integer, Chan> handles = new HashMap<>();

	static boolean fail(int code) { error = code; return false; }
	static boolean ok() { error = 0; return true; }
	static boolean ready() { return initialised ? ok() : fail(8); }
	static int add(Chan c) { handles.put(next, c); return next++; }
	// read's result on the handle's Chan, else none.
	static <T> T get(int handle, Function<Chan, T> read, T none) {
		Chan c = handles.get(handle);
		if (c == null) { fail(5); return none; }
		ok();
		return read.apply(c);
	}
	static int load(ByteBuffer file, long offset, int length, int flags) {
		if (!ready()) return 0;
		try {
			// Only formats that Java Sound reads, such as WAV, load in this stub; BASS itself also
			// decodes MP3 and OGG files.
			AudioFileFormat f = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(file.array(), (int)offset, length == 0 ? file.capacity() : length));
			int freq = (int)f.getFormat().getSampleRate(), frame = f.getFormat().getFrameSize();
			return add(new Chan(freq, freq * frame, (long)f.getFrameLength() * frame, flags));
		} catch (Exception e) {
			fail(41);
			return 0;
		}
	}

	public static boolean BASS_SetConfig(int option, int value) {
		if (value < 0) return fail(20);
		config.put(option, value);
		return ok();
	}
	public static int BASS_GetConfig(int option) {
		// An option never set fails here, while BASS returns the option's default value.
		if (!config.containsKey(option)) { fail(20); return -1; }
		ok();
		return config.get(option);
	}
	public static int BASS_ErrorGetCode() { return error; }

	public static boolean BASS_Init(int device, int freq, int flags) {
		// A second call succeeds here without BASS_Free, whereas BASS fails to initialise a device
		// that is already initialised.
		rate = freq;
		return initialised = ok();
	}
	public static boolean BASS_Free() {
		if (!ready()) return false;
		handles.clear();
		initialised = false;
		return true;
	}
	public static boolean BASS_Start() { return ready(); }
	public static boolean BASS_Stop() { return ready(); }
	public static boolean BASS_Pause() { return ready(); }

	public static int BASS_MusicLoad(ByteBuffer file, long offset, int length, int flags, int freq) {
		if (!ready()) return 0;
		if (freq == 0) freq = rate;
		// The bytes are never parsed, so any data loads, while BASS rejects data that is not a MOD
		// music file.
		return add(new Chan(freq, freq * 4 /* stereo 16-bit */, length == 0 ? file.capacity() - offset : length, flags));
	}
	public static boolean BASS_MusicFree(int handle) { return handles.remove(handle) != null ? ok() : fail(5); }
	public static int BASS_SampleLoad(ByteBuffer file, long offset, int length, int max, int flags) {
		int handle = load(file, offset, length, flags);
		if (handle != 0) handles.get(handle).max = max;
		return handle;
	}
	public static boolean BASS_SampleFree(int handle) {
		Chan s = handles.remove(handle);
		if (s == null) return fail(5);
		handles.keySet().removeAll(s.channels);
		return ok();
	}
	public static int BASS_SampleGetChannel(int handle, boolean onlynew) {
		return get(handle, s -> {
			if (s.channels.size() < s.max) {
				int channel = add(new Chan(s.freq, s.perSecond, s.length, s.flags));
				s.channels.add(channel);
				return channel;
			}
			if (onlynew || s.max < 1) { fail(18); return 0; }
			return s.channels.get(0);
		}, 0);
	}
	public static int BASS_StreamCreateFile(ByteBuffer file, long offset, int length, int flags) {
		return load(file, offset, length, flags);
	}
	public static boolean BASS_StreamFree(int handle) { return BASS_MusicFree(handle); }

	public static int BASS_ChannelIsActive(int handle) { return get(handle, c -> c.state, 0); }
	public static boolean BASS_ChannelPlay(int handle, boolean restart) {
		return get(handle, c -> { if (restart) c.pos = 0; c.state = 1; return true; }, false);
	}
	public static boolean BASS_ChannelStop(int handle) { return get(handle, c -> { c.state = 0; return true; }, false); }
	public static boolean BASS_ChannelPause(int handle) {
		return get(handle, c -> { if (c.state != 1) return fail(24); c.state = 3; return true; }, false);
	}
	public static int BASS_ChannelFlags(int handle, int flags, int mask) {
		return get(handle, c -> c.flags = c.flags & ~mask | flags & mask, -1);
	}
	public static boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
		return BASS_ChannelSlideAttribute(handle, attrib, value, 0);
	}
	public static boolean BASS_ChannelGetAttribute(int handle, int attrib, FloatValue value) {
		// An attribute never set reads as 0 here, while BASS reports its actual value, such as a
		// default volume of 1.
		return get(handle, c -> { value.value = c.attribs.getOrDefault(attrib, 0f); return true; }, false);
	}
	// Takes value at once, sliding for time ms.
	public static boolean BASS_ChannelSlideAttribute(int handle, int attrib, float value, int time) {
		return get(handle, c -> { c.attribs.put(attrib, value); c.slideEnds.put(attrib, System.currentTimeMillis() + time); return true; }, false);
	}
	public static boolean BASS_ChannelIsSliding(int handle, int attrib) {
		return get(handle, c -> c.slideEnds.getOrDefault(attrib, 0L) > System.currentTimeMillis(), false);
	}
	// In bytes, whatever the mode.
	public static boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
		return get(handle, c -> { if (pos < 0 || pos > c.length) return fail(7); c.pos = pos; return true; }, false);
	}
	public static long BASS_ChannelGetPosition(int handle, int mode) { return get(handle, c -> c.pos, -1L); }
	public static double BASS_ChannelBytes2Seconds(int handle, long pos) {
		return get(handle, c -> (double)pos / c.perSecond, -1.0);
	}
	public static boolean BASS_ChannelGetInfo(int handle, BASS_CHANNELINFO info) {
		return get(handle, c -> { info.freq = c.freq; return true; }, false);
	}
}
