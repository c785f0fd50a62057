/**
 * Native camera with animation playback control: forward or reverse from a start point or over a
 * range, stop, frame rate and length queries.
 */
public class TrackCamera extends Camera{

final native float GetFPS();

final native void PlayReverse(float fStart);

final native void PlayReverse(float fStart, float fEnd);

final native void Stop();

final native float GetAnimationLength();

final native boolean IsPlaying();

final native void SetFPS(float fFPS);

final native void Play(float fStart);

final native void Play(float fStart, float fEnd);

}
