/**
 * Builds the 150-long sequence FXKick from two additive layers 40 above the origin: a smaller
 * FXKickTex burst with random size and rotation, then a brief FXGlowTex flash.
 */
public class FXKick extends FX
{
	FXKick()
	{
		Sequence("FXKick");
			SeqDuration(150.0f);

			Expl();
				Texture("FXKickTex");
				Duration(150.0f);
				BlendMode(_BLEND_ADD);
                                RandomAnimSize();
                                        v(50, 100);
                                        v(150, 200);
				Position();
					v(0.0f, 40.0f, 0.0f);
				Alpha();
					v(1.0f);
					v(1.0f);
					v(0.0f);
                                RandomRotation();
                                        v(0.0f, 0.0f, 0.0f);
                                        v(0.0f, 0.0f, 90.0f);
			// Has the same timing and 600x600 size as the FXHit glow, but starts at alpha 0.5
			// instead of 1.
			Expl();
				Texture("FXGlowTex");
					Duration(50.0f);
				BlendMode(_BLEND_ADD);
				Size();
					v(600.0f, 600.0f);
				Position();
					v(0.0f, 40.0f, 0.0f);
				Alpha();
					v(0.5f);
					v(0.0f);
	}
}
