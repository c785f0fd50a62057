/**
 * Plain holder pairing a HotSpot and its ID with a last-distance value.
 */
class CheckHotSpot
{
	float	fLastDistance2;
	int			nHotSpotID;
	HotSpot cHotSpot;
}
