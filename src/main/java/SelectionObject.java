/**
 * Draws a ground cursor under a footballer and a second, upper cursor above its head, both
 * following the player as child objects. OnCreate must run first: it loads both meshes, builds the
 * upper cursor and sets up their looping frame sequences. AttachTo then parents both cursors to
 * the player, picks a green or red skin from the player's team, and leaves them hidden. Show and
 * Hide switch rendering and animation of the pair together, and OnDestroy drops the references.
 */
public class SelectionObject extends MeshObject 
{
	final static int _COLOR_RED = 0;
	final static int _COLOR_WHITE = 1;
	final static int _COLOR_BLACK = 2;
	final static int _COLOR_BLUE = 3;
	final static int _COLOR_YELLOW = 4;
	final static int _COLOR_GREEN = 5;
	
	FootBaller 		cAI 					= null;	
	final String sAnim = "anim";
	final String sAnimUp = "animUp";
	
	MeshObject m_cUpCursor = null;
	float m_fUpDelta = 20;
	
	void AttachTo(FootBaller cObj)
	{
		cAI = cObj;
		AttachAsChildTo(cAI);
		SetPosition(new Vector(0, 1.0f, 0));
		m_cUpCursor.AttachAsChildTo(cAI);
		// The upper cursor sits m_fUpDelta above the player's height, so a height of 180 gives y =
		// 200.
		m_cUpCursor.SetPosition(new Vector(0, cAI.fHeight+m_fUpDelta, 0));
		
		int nTeam=0;
		// In championships a guest's view swaps the teams, so team 0 becomes 1 and any other team
		// becomes 0; hosts and normal matches keep the player's own team.
		if (CoreLogic.m_bChampionships)
		{
			if (Match.m_cMatchData.IsPlayerHost())
			{
				nTeam = cAI.m_nTeam;
			}
			else			
			{
				nTeam = (cAI.m_nTeam==0)?1:0;
			}
		}
		else
		{
			nTeam=cAI.m_nTeam;
		}
		
		if (nTeam==0)
		{	
			SetColor(SelectionObject._COLOR_GREEN);
		}
		else
		{
			SetColor(SelectionObject._COLOR_RED);	
		}
		Hide();
	}
	
	void SetColor(int nColor)
	{
		String sTex="";
		String sTexUp="";
		// Only red and green give the upper cursor a texture; the other cases, and -1, leave
		// sTexUp at its initial value.
		switch(nColor)
		{
		case -1:{break;}
		case SelectionObject._COLOR_RED:
		{
			sTex="data/textures/KursorZiemny2.png";
			sTexUp="T_strzalkaD2.png";
		break;}
	
		case SelectionObject._COLOR_WHITE:{sTex="data/interface/ER_T_White.png";break;}
		case SelectionObject._COLOR_BLACK:{sTex="data/textures/black.png";break;}
		case SelectionObject._COLOR_BLUE:{sTex="data/interface/ER_T_Blue.png";break;}
		case SelectionObject._COLOR_YELLOW:{sTex="data/interface/ER_T_Yellow.png";break;}
		case SelectionObject._COLOR_GREEN:
			{
				sTex="data/textures/KursorZiemny.png";
				sTexUp="T_strzalkaD1.png";
			break;}
	
		}
		SetSkinElement(sTex, 0);
		m_cUpCursor.SetSkinElement(sTexUp, 0);
	}
	void Hide()
	{
		StopAnim("");
		m_cUpCursor.StopAnim("");
		EnableRendering(false);
		m_cUpCursor.EnableRendering(false);
	}

	void Show()
	{
		EnableRendering(true);
		
		PlayAnim(sAnim, -1);

		m_cUpCursor.EnableRendering(true);
		m_cUpCursor.PlayAnim(sAnimUp, -1);
	}
	
	void OnCreate()
	{
		MeshName = "data/meshes/animals/KursorZiemny.3DA";
		super.OnCreate();
		
		LoadMesh();

		
		ClearFlag(1);
		ClearFlag(4);
		ClearFlag(2);

		SetPhysicsType(0);
		SetPhysicsActive(false);
		
		ClearFlag(4096);

		m_cUpCursor = (MeshObject)CreateObject("MeshObject");
		m_cUpCursor.LoadMesh("data/meshes/animals/KursorGorny.3DA");
		
		GetModule().AddControlObject(m_cUpCursor);
		
		m_cUpCursor.ClearFlag(1);
		m_cUpCursor.ClearFlag(4);
		m_cUpCursor.ClearFlag(2);

		m_cUpCursor.SetPhysicsType(0);
		m_cUpCursor.SetPhysicsActive(false);
		
		m_cUpCursor.ClearFlag(4096);

		
		// Both cursors get frames 0 to 19 at frequency 20, the sequences that Show starts and Hide
		// stops.
		InitAnimSeq(sAnim, 0, 19);
		SetAnimFreq(sAnim, (float)20);
		
		m_cUpCursor.InitAnimSeq(sAnimUp, 0, 19);
		m_cUpCursor.SetAnimFreq(sAnimUp,(float)20);
	}

	public void OnDestroy()
	{
		cAI = null;
		m_cUpCursor = null;
	}
}
