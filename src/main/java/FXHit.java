/**
 * Builds the 150-long sequence FXHit from two additive layers placed 60 above the origin: an
 * FXHitTex burst with random size and rotation, then a brief FXGlowTex flash.
 */
public class FXHit extends FX
{
	FXHit()
	{
		Sequence("FXHit");
			SeqDuration(150.0f);

			Expl();
				Texture("FXHitTex");
				Duration(150.0f);
				BlendMode(_BLEND_ADD);
                                RandomAnimSize();
                                        v(100, 150);
                                        v(200, 300);
				Position();
					v(0.0f, 60.0f, 0.0f);
				Alpha();
					v(1.0f);
					v(1.0f);
					v(0.0f);
                                RandomRotation();
                                        v(0.0f, 0.0f, 0.0f);
                                        v(0.0f, 0.0f, 90.0f);
			// The glow layer lasts 50 of the sequence's 150 and has a fixed 600x600 size, with
			// alpha falling from 1 to 0.
			Expl();
				Texture("FXGlowTex");
					Duration(50.0f);
				BlendMode(_BLEND_ADD);
				Size();
					v(600.0f, 600.0f);
				Position();
					v(0.0f, 60.0f, 0.0f);
				Alpha();
					v(1.0f);
					v(0.0f);
	}
}
