/**
 * Builds FXSuperSpeed as one 400-long, camera-facing, mix-blended smoke layer that rises from 10
 * to 40 and grows from 90 to 200 while alpha goes 1, 0.5, 1, 0.
 */
public class FXSuperSpeed extends FX
{
	FXSuperSpeed()
	{
		Sequence("FXSuperSpeed");
			SeqDuration(400.0f);
			Expl();
				Texture("FXSmokeTex");
					Duration(400.0f);
				TowardsToCamera(1);
				BlendMode(_BLEND_MIX);
				Position();
					v(0.0f, 10.0f, 0.0f);
					v(0.0f, 40.0f, 0.0f);
				RandomRotation();
					v(0.0f, 0.0f, 0.0f);
					v(0.0f, 0.0f, 180.0f);
				Size();
					v(90.0f, 90.0f);
					v(200.0f, 200.0f);
				Alpha();
					v(1.0f);
					v(0.5f);
					v(1.0f);
					v(0.0f);
	}
}
