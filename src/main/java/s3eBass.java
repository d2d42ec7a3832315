/*
 * Forwards S3EBASS_ calls to the static BASS methods, adapting types on the way. Byte arrays are
 * wrapped in ByteBuffers, double offsets and positions are truncated to long, and boolean results
 * become 1 or 0 where an int is returned. BASS out-parameter objects are read back into plain
 * return values. Some methods return a fixed 0 or null without calling BASS.
 */
import com.un4seen.bass.BASS;

import java.nio.ByteBuffer;

class s3eBass
{
	/**
	 * Success maps to 1 and failure to 0.
	 */
	public int S3EBASS_SetConfig(int option, int value) {
		return BASS.BASS_SetConfig(option,value) ? 1 : 0;
	}
	public int				S3EBASS_GetConfig(int option) {
		return BASS.BASS_GetConfig(option);
	}
	public int				S3EBASS_ErrorGetCode() {
		return BASS.BASS_ErrorGetCode();
	}
	
	public int				S3EBASS_GetDeviceInfo(int iDevice){
		return 0;
	}
	public boolean			S3EBASS_Init(int device, int freq, int flags){
		return BASS.BASS_Init(device,freq,flags);
	}
	public boolean			S3EBASS_Free(){
		return BASS.BASS_Free();
	}
	public boolean			S3EBASS_Start(){
		return BASS.BASS_Start();
		}
	public boolean			S3EBASS_Stop(){
		return BASS.BASS_Stop();
	}
	public boolean			S3EBASS_Pause(){
		return BASS.BASS_Pause();
	}
	
	//Music functions
	public int				S3EBASS_MusicLoad(byte[] mem, double offset, int length, int flags, int freq){
		// ByteBuffer.wrap shares mem rather than copying it; offset is cast to long, so 12.9
		// becomes 12.
		ByteBuffer buf = ByteBuffer.wrap(mem);
		return BASS.BASS_MusicLoad(buf,(long)offset,length,flags,freq);	
	}
	
	public boolean			S3EBASS_MusicFree(int handle){
		return BASS.BASS_MusicFree(handle);
	}
	
	//Sample functions
	public int				S3EBASS_SampleLoad(byte[] mem, double offset, int length, int max, int flags){
		ByteBuffer buf = ByteBuffer.wrap(mem);
		return BASS.BASS_SampleLoad(buf,(long)offset,length,max,flags);
	}
	
	public boolean			S3EBASS_SampleFree(int handle){
		return BASS.BASS_SampleFree(handle);
	}
	public float[]			S3EBASS_SampleGetInfo(int handle){
		return null;
	}
	public int				S3EBASS_SampleSetInfo(int info){
		return 0;
	}
	public int				S3EBASS_SampleGetChannel(int handle, boolean onlynew) {
		return BASS.BASS_SampleGetChannel(handle,onlynew);
	}
	public int 				S3EBASS_SampleGetChannels(int handle){
		return 0;
	}
	//Stream functions
	public int				S3EBASS_StreamCreateFile(boolean mem, byte[] file, double offset, int length, int flags){
		// Only the in-memory path calls BASS, with file wrapped as the data buffer.
		if(mem == true)
		{
			ByteBuffer buf = ByteBuffer.wrap(file);
			return BASS.BASS_StreamCreateFile(buf,(long)offset,length,flags);
		}
		else 
			return 0;
	}
	public int				S3EBASS_StreamCreateFileUser(int system, int flags, Object proc, Object user, Object File, Object File2, Object File3){
		return 0;
	}
	public boolean			S3EBASS_StreamFree(int handle){
		return BASS.BASS_StreamFree(handle);
	}
	
	//Channel functions
	public double	S3EBASS_ChannelBytes2Seconds(int handle, double pos){
		// pos is truncated before conversion, so 4410.7 bytes is treated as 4410.
		return BASS.BASS_ChannelBytes2Seconds(handle,(long)pos);
	}
	public int		S3EBASS_ChannelSeconds2Bytes(int handle){
		return 0;
	}
	public int		S3EBASS_ChannelIsActive(int handle){
		return BASS.BASS_ChannelIsActive(handle);
	}
	public int		S3EBASS_ChannelGetInfo(int handle){
		return 0;
	}
	public int		S3EBASS_ChannelGetInfoFreq(int handle){
		// BASS fills the info object in place, and only its freq field is passed back.
		BASS.BASS_CHANNELINFO info = new BASS.BASS_CHANNELINFO();
		BASS.BASS_ChannelGetInfo(handle,info);
		return info.freq;
	}
	public int		S3EBASS_ChannelFlags(int handle, int flags, int mask){
		return BASS.BASS_ChannelFlags(handle,flags,mask);
	}
	public boolean	S3EBASS_ChannelPlay(int handle, int restart){
		// Any positive restart value means restart from the beginning; zero or a negative value
		// resumes from the current position.
		if(restart > 0)
			return BASS.BASS_ChannelPlay(handle, true);
		else
			return BASS.BASS_ChannelPlay(handle, false);
	}
	public boolean	S3EBASS_ChannelStop(int handle){
		return BASS.BASS_ChannelStop(handle);
	}
	public boolean	S3EBASS_ChannelPause(int handle){
		return BASS.BASS_ChannelPause(handle);
	}
	public boolean	S3EBASS_ChannelSetAttribute(int handle, int attrib, float value){
		// A handle of 0 is rejected here without reaching BASS.
		if(handle == 0) //if the sound has not been loaded yet
			return false;
		return BASS.BASS_ChannelSetAttribute(handle, attrib, value);
	}
	public float	S3EBASS_ChannelGetAttribute(int handle, int attrib){
		BASS.FloatValue value = new BASS.FloatValue();
		// The boolean result is ignored, so on failure the caller still gets whatever value holds.
		BASS.BASS_ChannelGetAttribute(handle,attrib,value);
		return value.value;
	}
	public boolean	S3EBASS_ChannelSlideAttribute(int handle, int attrib, double value, int time){
		// value is narrowed from double to float for BASS.
		return BASS.BASS_ChannelSlideAttribute(handle,attrib,(float)value,time);
	}
	public boolean	S3EBASS_ChannelIsSliding(int handle, int attrib){
		return BASS.BASS_ChannelIsSliding(handle, attrib);
	}
	public boolean	S3EBASS_ChannelSetPosition(int handle, double pos, int mode){
		return BASS.BASS_ChannelSetPosition(handle,(long)pos,mode);
	}
	public double	S3EBASS_ChannelGetPosition(int handle, int mode){
		// The long position from BASS is widened to double for the caller.
		return BASS.BASS_ChannelGetPosition(handle,mode);
	}
}
