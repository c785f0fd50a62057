/**
 * Shows a time vector as zero-padded minutes and seconds, red while ending and white otherwise;
 * Init shows a zero vector.
 */
public class HudClock extends UIStatic
{
	void Update(Vector vTime, boolean bEnding)
	{
		int	nMin = (int)vTime.fX;
		int nSec = (int)vTime.fY;
		int nSSec = (int)vTime.fZ;

		String sMin = "";
		String sSec = "";

		// For example, 5 minutes and 7 seconds give "05:07".
		if (nMin < 10)
			sMin = "0";
		sMin += String.valueOf(nMin);

		if (nSec < 10)
			sSec = "0";
		sSec += String.valueOf(nSec);

		SetText(sMin+":"+sSec);
		if (bEnding)
			SetTextColor(1.0f, 0.0f, 0.0f, 1.0f);
		else
			SetTextColor(1.0f, 1.0f, 1.0f, 1.0f);

	}
	void Init()
	{
		Update(new Vector(), false);
	}
}
