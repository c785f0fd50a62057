/*
    GRACZ

    Wykonuje animacje
 */
public class FootBaller extends Individual 
{
    boolean m_bTestKey = false;
    /**
     * Created in AfterOnCreate only when the player has replays switched on; every recorder call
     * in the class checks it for null first, so with replays off recording, replay and the
     * FX/animation snapshots do nothing.
     */
    Recorder m_cRecorder = null;
    
    MeshObject cPointMesh = null; //do testowania pozycji
    MeshObject cLight = null;
    
    int m_nNumberInTeam = -1;
    
    UIWindow m_cMapPoint = null; //kropka na mapce
    
    /**
     * Set to true by GoLive just before Start() is called.
     */
    boolean m_bLiving = false; //czy jest juz uruchamiany
    
    //uderzanie
    float m_fKeySpeedStart = 0.0f;//stoper na bieg po 2x klawisz
    float m_fKeyFallSpeedStart = 0.0f;//stoper na poslizg po 2x klawisz
    float m_fKeyRestStart = 0.0f;//stoper na przerwe
    
    /**
     * These three flags form the double-tap sprint cycle: sprint, then slide, then rest.
     * CanKeySpeed allows a new sprint only while all three are false, and CheckKeySpeed moves from
     * one phase to the next when the strategy's time limit for the phase runs out.
     */
    boolean m_bKeySpeed = false; //biegniesz po 2x klawisz
    boolean m_bKeyFallSpeed = false; //slizgasz sie po 2x klawisz
    boolean m_bKeyRest = false; //przerwa przed kolejnym przyspieszeniem
    
    /**
     * One timestamp per compass direction, holding the last key press that did not start a sprint.
     * SetKeyChange compares the next press in the same direction against it, and ClearSensKeys
     * sets all eight back to zero.
     */
    float m_fLast_N = 0.0f; //tu trzymaje ostatni czas wcisnietego klawisza
    float m_fLast_NE = 0.0f; 
    float m_fLast_E = 0.0f; 
    float m_fLast_SE = 0.0f; 
    float m_fLast_S = 0.0f; 
    float m_fLast_SW = 0.0f; 
    float m_fLast_W = 0.0f; 
    float m_fLast_NW = 0.0f; 
    
    float m_fBallDribbleDistance = -5.0f;   //na ile blisko piliki operuje
    
    /*******************ANIMACJE**********************/   
        
    static final String _ATTACKER_ID = "ATTACKER";
    static final String _DEFENDER_ID = "DEFENDER";
    static final String _GOALKEEPER_ID = "GOALKEEPER";
    static final String _REFEREE_ID = "REFEREE";
    static final int KICK_FORWARD_SHOT = 150;
    
    public PatrolNode[] aPatrolPath = null;
    
    /**
     * Numeric player roles. Init copies one of them from the spawn point into m_nType, and
     * IsGoalKeeper and IsReferee compare against it.
     */
    static final int _TYPE_ATTACKER = 0;
    static final int _TYPE_DEFENDER = 1;
    static final int _TYPE_GOALKEEPER = 2;
    static final int _TYPE_REFEREE = 3;
    
    static final String _RUN = "Bieganie"; 
    static final String _STRAFE_LEFT = "chodzenie_bokiem_lewo"; 
    static final String _STRAFE_RIGHT = "chodzenie_bokiem_prawo";
    static final String _GO_BACK = "cofanie"; 
    static final String _IDLE = "Stanie"; 
    static final String _SHOT = "Strzal";
    static final String _LOOKING = "Rozgladanie";
    static final String _REACT = "Reakcja";
    static final String _REACT_FALL = "Reakcja_z_upadkiem";
    static final String _UP = "Powstanie";
    static final String _WAIT_ACTIVE = "Czekaj_aktywnie";
    static final String ADVERB_REACT = "Typ_reakcji";
    static final String ADVERB_FREE_TIME = "Wolny_czas";
    
    //nazwy kontekstowe
    static final String CTX_BLOCK = "zastawienie";
    static final String CTX_ATTACK = "wslizg";
    static final String CTX_FALL_FORWARD = "upadek_w_przod";
    static final String CTX_FALL_BACK = "upadek_w_tyl"; 
    static final String CTX_DEFENCE_LEFT_THROW = "rzut_lewo"; 
    static final String CTX_DEFENCE_RIGHT_THROW = "rzut_prawo"; 
    static final String CTX_DEFENCE_CATCH_UP = "chwyt_gora";
    static final String CTX_DEFENCE_CATCH_DOWN = "chwyt_dol";
    static final String CTX_DEFENCE_NONE = "bez_obrony";    
    
    static final String CTX_RECEIVE_DOWN = "przyjecie_dol";
    static final String CTX_RECEIVE_BRUST = "przyjecie_klatka";
    static final String CTX_RECEIVE_HEAD = "glowka";
    
    static final String CTX_RECEIVE_REFEREE_TAKE = "sedzia_podnosi_pilke";
    static final String CTX_RECEIVE_REFEREE_PUT = "sedzia_zabiera_pilke";
    static final String CTX_RECEIVE_REFEREE_TOSS = "sedzia_losuje";
    
    static final String CTX_KICK = "strzal";   
    static final String CTX_SIGN_REFEREE = "sedzia_daje_znak";
    static final String CTX_DECISION_REFEREE = "sedzia_przydziela";
    
    static final String CTX_WAIT_SUCCES = "sukces";
    static final String CTX_WAIT_UNLUCK = "pech";
    static final String CTX_WAIT_LOOKING = "rozgladanie";
    static final String CTX_WAIT_CLOWN = "rozgrzewka_pajacyk";
    static final String CTX_WAIT_CROTCH = "rozgrzewka_przysiady";
    static final String CTX_WAIT_BEND_SIDE = "rozgrzewka_sklony_boki";
    static final String CTX_WAIT_BEND_FORWARD = "rozgrzewka_sklony_przod";
    static final String CTX_WAIT_IDLE = "stoi_i_sapie";
    
    static final String CTX_BEND_LEFT = "obrot_lewo";
    static final String CTX_BEND_RIGHT = "obrot_prawo";
    static final String CTX_BEND_LEFT_RUN = "obrot_lewo_bieg";
    static final String CTX_BEND_RIGHT_RUN = "obrot_prawo_bieg";
    
    //definicje dzialan w sytuacji blokowania defendera
    static final int DEFENCE_NONE = 0;
    static final int DEFENCE_THROW_LEFT = 1;
    static final int DEFENCE_THROW_RIGHT = 2;
    static final int DEFENCE_CATCH_UP = 3;
    static final int DEFENCE_CATCH_DOWN = 4;
    
    /**************************************************/
    
    //**********definicje polozen myslacego*************
    static final int _LEFT = 0;
    static final int _RIGHT = 1;
    static final int _FORWARD = 2;
    static final int _SLANT = 3;
    static final int _SHARP = 4;
    static final int _BACK_SLANT = 5;
    static final int _BACK = 6;
    
    //***************************************************
    
    int m_nType = _TYPE_DEFENDER;
    
    int m_nAnimalType = -1;
    
    /**
     * Default lengths of the standing and running turn animations. SetSpecies replaces them with
     * the measured animation lengths, and Bend uses them as the turn duration for sharp and
     * backward turns.
     */
    float m_fBendTime = 1.0f;  //dlugosc animacji obrotu
    float m_fRunBendTime = 1.0f;  //dlugosc animacji obrotu z biegu
    
    int m_nClothes = 0; //jaka dana ma miec na sobie koszulke
    
    Strategy m_cStrategy = null;
    
    float m_fLastTimeKey_A = 0.0f;
    
    float m_fMaxLookAngle = 45.0f;
    float m_fMaxLookAngleV = 60.0f; //co do calej glowy
    float m_fMaxLookAngleVDown = 10.0f; //co do calej glowy- mala mozliwosc patrzenia w dol

    Team m_cTeam = null; //obiekt bedacy druzyna gracza
    int m_nTeam = 0;  //numer druzyny
      
    SpawnPoint cSpawnPoint = null;
    SpawnPoint cSpawnPointStart = null;
    SpawnPoint cSpawnPointPresentation = null;  
    
    //podswietlenie statyczne zaznaczajace gracza
    SelectionObject cSelectionObj = null;
    
    //czy gracz jest sterowany klawiszami
    boolean bInputFocus = false;    
    
    //czy gracz ma pokazany znacznik focusu
    boolean m_bFocusMark = false;
    
    //nazwa gatunku zapisana
    String m_sSpeciesFile = null;
        
    //leksykon gatunkow
    static java.util.Vector m_vSpecies = null;
    
    /**
     * fHeight is set from the mesh height in UpdateExtents and is used by LookTowards as the eye
     * height above the player's position.
     */
    float fFlatBallDistance = -1.0f;
    float fHeight = -1.0f;  
    float fEllRadius = -1.0f;
    
    //odleglosc od srodka elisoidy na ktorej gracz moze przejac pilke
    float fCanAttachBallDistance = -1.0f;
    
    /**
     * SetBallKicked sets the flag and records m_fKickTime. ResetBallKicked clears it and restores
     * ball interaction when the player no longer owns the ball.
     */
    boolean bBallKicked = false; //czy gracz kopnal pilke, true do czasu ResetBallKicked
    
    float m_fKickTime = 0.0f;// czas kopniecia
        
    /**
     * Mesh size (max minus min extents), measured once and cached. UpdateExtents reuses it, and
     * EllipsoidAdjustment measures it again after every adjustment key.
     */
    Vector vMeshExtents = null;
    
    float fLodCoeff = 0.99f;
    
    //adjustment for ellipsoid
    boolean m_bEllipsoidAdjustment = false;
    
    /**
     * Upward Y component of the fall speed that debug key code 50 applies.
     */
    float fFS = 1500.0f;
    
    //czy uruchomic poprzeczke
    boolean bPoprzeczka = true;
    
    /**
     * Bone rotation axes for the head: RotateHead turns about the X axis and RotateHeadV about the
     * Y axis.
     */
    final static Vector vAlongXAxis = new Vector(1.0f,0,0);
    final static Vector vAlongYAxis = new Vector(0,1.0f,0);     
    
    /**
     * Remembers the last object looked at, so that LookTowards(null) straightens the head only if
     * it was turned before.
     */
    ControlObject cPrevLookTowards = null;
    
    //to play replays
    boolean bShowFrame = false;
    /**
     * Counts replayed frames, but only while bShowFrame is set.
     */
    int nFrameCount = 0;
    
    //to observe recorder
    static int nNum = 0;
    /**
     * nNum is a static counter shared by all instances. SetObserved hands out 0, 1, 2 and so on,
     * in the order players first ask for a number; -1 means no number has been given yet.
     */
    int nMyNum = -1;
    
    /**
     * Runs once per frame. While recording it takes one snapshot per frame. While replaying it
     * plays one snapshot per frame and stops the replay as soon as the recorder reports it has no
     * more.
     */
    public void OnFrame()
    {
        if(m_cRecorder!=null)
        {
            if(!IsReplaying())
			{
				m_cRecorder.SnapShot();				
			}
            else
            {     
                if(bShowFrame)
                {
                    nFrameCount++;
                }
                if(m_cRecorder.PlaySnapShot()==false)
                {
                    ReplayStop();
                }               
            }            
        }
    }
    
    public void OnDestroy()
    {
        cPrevLookTowards = null;
        m_cTeam = null;

        // m_vSpecies is static, so destroying any single player deletes and empties the species
        // lexicon shared by every player.
        if(m_vSpecies != null)
        {
            for(int i=0; i< m_vSpecies.size(); i++)
            {
                ((Species)m_vSpecies.elementAt(i)).delete();
            }
            m_vSpecies.removeAllElements();
        }
        m_vSpecies = null;
        
        cSpawnPoint = null;
        cSpawnPointStart = null;
        cSpawnPointPresentation = null;        
        cSelectionObj = null;
        
        m_cStrategy = null;
        
        cPointMesh = null;
        cLight = null;
        
        // The minimap dot is removed from its parent window before it is deleted.
        if(m_cMapPoint!=null)
        {
            m_cMapPoint.Remove();
            m_cMapPoint.delete();
        }
        m_cMapPoint = null;
        if(m_cRecorder!=null)m_cRecorder.delete();
        m_cRecorder = null;
    }
    
    /**
     * Removes only the first species whose name matches. The loop breaks right after
     * removeElement, so the shifted indices are never read.
     */
    void RemoveSpecies(String sName)
    {
        if (m_vSpecies == null) return;
        Species cSpecies = null;
        int nSize = m_vSpecies.size();
        for (int i = 0; i < nSize; i++)
        {
            cSpecies = (Species) m_vSpecies.elementAt(i);
            if (cSpecies.m_sName.equals(sName))
            {
                m_vSpecies.removeElement(cSpecies);
                break;
            }
        }
    }
    
    //rejestrowanie wcisnietych klawiszy
    void SetKeyChange()
    {
        GameObject.LogLine(" Set key change ");
        Vector vNewDir = m_cTeam.GetTeamController().GetFieldDirFromKeys();
        // No direction can be derived from the keys currently held, so there is nothing to time.
        if(vNewDir==null) return;
        
        if(vNewDir.IsEqual(GameField._DIR_N) )
        {
            GameObject.LogLine(" Set key change N");              
            if(CanKeySpeed())
            {
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_N<m_cStrategy.m_fKeySpeedSens 
                        )SetKeySpeed();
                else
                {
                    GameObject.LogLine(" Set key change N - fix last");
                    m_fLast_N = GetTime();                
                }
                    
            }
            
        }    
        if(vNewDir.IsEqual(GameField._DIR_NE))
        {   
            if(CanKeySpeed())
            {
                GameObject.LogLine(" Set key change NE");
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_NE<m_cStrategy.m_fKeySpeedSens 
                        )SetKeySpeed();
                else
                    m_fLast_NE = GetTime();                
            }
        }    
        if(vNewDir.IsEqual(GameField._DIR_E))               
        {
            if(CanKeySpeed())
            {
                GameObject.LogLine(" Set key change E");  
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_E<m_cStrategy.m_fKeySpeedSens 
                    )SetKeySpeed();
                else                
                    m_fLast_E = GetTime();                
            }
        }    
        if(vNewDir.IsEqual(GameField._DIR_SE))
        {
            if(CanKeySpeed())
            {
                GameObject.LogLine(" Set key change SE");  
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_SE<m_cStrategy.m_fKeySpeedSens 
                    )SetKeySpeed();
                else                
                    m_fLast_SE = GetTime();                                
            }
        }    
        if(vNewDir.IsEqual(GameField._DIR_S))               
        {
            if(CanKeySpeed())
            {
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_S<m_cStrategy.m_fKeySpeedSens 
                  )SetKeySpeed();
                else                
                    m_fLast_S = GetTime();                                
            }
        }    
        
        if(vNewDir.IsEqual(GameField._DIR_SW))
        {
            if(CanKeySpeed())
            {
                GameObject.LogLine(" Set key change SW");  
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_SW<m_cStrategy.m_fKeySpeedSens 
                  )SetKeySpeed();
                else                
                    m_fLast_SW = GetTime();                                
            }
        }
        
        if(vNewDir.IsEqual(GameField._DIR_W))               
        {
            if(CanKeySpeed())
            {
                GameObject.LogLine(" Set key change W");
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_W<m_cStrategy.m_fKeySpeedSens 
                )SetKeySpeed();
                else                
                    m_fLast_W = GetTime();                                
            }
        }
        
        if(vNewDir.IsEqual(GameField._DIR_NW))
        {            
            GameObject.LogLine(" Set key change NW");    
            if(CanKeySpeed())
            {
                if(SoccerGame.GetSoccerModule().GetTime()-m_fLast_NW<m_cStrategy.m_fKeySpeedSens 
                )
                {
                    SetKeySpeed();
                }
                else
                {
                    m_fLast_NW = GetTime();
                }   
            }
        }        
    }
    
    //zerowanie czasow wcisnietych klawiszy
    void ClearSensKeys()
    {
        m_fLast_N = 0.0f;
        m_fLast_NE = 0.0f;
        m_fLast_E = 0.0f;
        m_fLast_SE = 0.0f;
        m_fLast_S = 0.0f;
        m_fLast_SW = 0.0f;
        m_fLast_W = 0.0f;
        m_fLast_NW = 0.0f;
    }
    
    /**
     * The team holds one focused player. The previous holder loses focus before this player takes
     * it. If the previous holder is this player, it is unfocused and then focused again, which
     * also refreshes its movement from the keys.
     */
    public void DelayFocus()
    {        
        GameObject.LogLine(this+"DELAY FOCUS");
        if(m_cTeam.m_cFocusFBaller!= null)
           m_cTeam.m_cFocusFBaller.SetInputFocus(false, true);
        m_cTeam.m_cFocusFBaller = this;
        SetInputFocus(true, true);
    }
    
    public void ChangeActiveInTeam()
    {
        ((AITeam)m_cTeam).ChangeActive();
    }
    
    //osobnik ma przerwe przed ponownym przyspieszeniem
    void SetKeyRest()
    {
        // The rest start time is taken from the module clock, which is the same clock
        // CheckKeySpeed compares it against.
        m_fKeyRestStart = SoccerGame.GetSoccerModule().GetTime();
        m_bKeyRest = true;
    }
    
    //uswanie przerwy
    void ClearKeyRest()
    {
        m_bKeyRest = false;     
        // The local speed is set again only after the rest flag has been cleared.
        SetLocalSpeed(GetLocalSpeed());
    }
    
    /*********************************CHODZIENIE************************************/  
    
    void AfterOnCreate()
    {
        // The recorder exists only when the player's replay option was on at creation time.
        if(CoreLogic.GetPlayer().m_bReplaysOn)
        {
            m_cRecorder = new Recorder();  
            m_cRecorder.SetRecorded(this);
        }        
        SetFlag(256);
		if (SoccerGame.m_bDebug)
		{
			SetLighting(SoccerModule.m_bFBLighting);
		}
		else
		{
			SetLighting(PerformanceSettings._LIGHTING[PerformanceSettings.m_iCurrQuality]);
		}
        SetFlag(32);
        ClearFlag(4);
        ClearFlag(2);

        // Called at the end of SetSpecies, so the mesh and appearance exist before the extents,
        // ellipsoid and selection marker are built from them.
        SetAnimType((byte)4,(byte)3,false);
        SetAnimMorphTime(0.2f);
        SetCollAction(16);
        SetCollType(0);
        SetTraceCollType(6);
        SetCollHandler(1024);
        
        SetPhysicsType(5);
        SetPhysicsActive(true);
	
		RegisterKeyRequest();
        // UpdateExtents reads GameField.m_cBall.fBallRadius, so the ball must already exist when a
        // player is created.
        UpdateExtents(); //po zmianie ellipsoidu zeby extent byl dobry
        // The selection object must exist before SetInputFocus, SetFocusMark or ResetFocusMark are
        // called. SetInputFocus only logs and returns without it.
        InitSelectionObject();      
        
        SetMaxPhysicsUpdateInterval(0);
		SetUnImportanceThreshold(50.0f);
		SetLODCoeff(PerformanceSettings._ANIMAL_LOD[PerformanceSettings.m_iCurrQuality]);
        SetMeshMaterialAmbient(0.4f,0.4f,0.4f);
        
        RegisterInInteractionMap();//rejestruje w mapie interakcji
    }
    
    public void OnCreate()
    {
        super.OnCreate();
    }
    
    /**
     * Sets the species and appearance first, then reads the turn animation lengths. Each length is
     * read after the animation's own frequency has been applied, so m_fBendTime and m_fRunBendTime
     * match the speed at which the animations will actually play. A frequency of zero or less
     * keeps the animation's default speed.
     */
    public void SetSpecies(Species species)
    {
        super.SetSpecies(species);
        EAnimals.SetAppearance(this, m_nAnimalType, m_nClothes, m_nType);
        
        //dlugosci animacji obrotu
        Verb cReactVerb = species.GetVerb(_REACT);
        Animation cBendAnim = cReactVerb.GetStartAnimation(CTX_BEND_LEFT);
        Animation cRunBendAnim = cReactVerb.GetStartAnimation("obrot_z_biegu_lewo");
        if(cBendAnim.m_fFrequency > 0.0f) SetAnimFreq(cBendAnim.GetName(), cBendAnim.m_fFrequency);
        m_fBendTime = GetAnimLength(cBendAnim.GetName());
        if(cRunBendAnim.m_fFrequency > 0.0f) SetAnimFreq(cRunBendAnim.GetName(), cRunBendAnim.m_fFrequency);
        m_fRunBendTime = GetAnimLength(cRunBendAnim.GetName());
        
        AfterOnCreate();
    }
           
    /**
     * The kick time comes from the object's GetTime, not from the module clock.
     */
    void SetBallKicked()
    {
        bBallKicked = true;
        m_fKickTime = GetTime();        
    }
    
    void ResetBallKicked()
    {
        bBallKicked = false;
        // AIFootBaller methods are reached through casts of this throughout the class, so every
        // instance that uses them has to be an AIFootBaller.
        if(!HasBall()) ((AIFootBaller)this).SetBallInteraction();
    }
    
    boolean HasBall()
    {
        // Ownership is read from the single shared ball on GameField.
        if(GameField.m_cBall.m_cCurOwner != this) return false;
        return true;    
    }
    
    //czy niedawno wcisniety klawisz A
    boolean HasToHeadLob()
    {
        // True for m_cStrategy.m_fLastTimeKey_A time units after the last A press. For example,
        // with a press at 5.0 and a window of 0.5, the result is true until the clock passes 5.5.
        if(m_fLastTimeKey_A + m_cStrategy.m_fLastTimeKey_A > GetTime()) return true;
        return false;
    }
        
	//ustawienie focusu sterowania klawiszami
    void SetInputFocus(boolean bSet, boolean bUserControl)
    {               
        // Without the selection object, focus is neither given nor taken away.
        if(cSelectionObj==null)
        {
            GameObject.CrashLog("[FootBaller.SetInputFocus] nie ma obiektu podswietlenia\n");
            return;
        }
        
        if(bSet) //masz focus
        {
            bInputFocus = true;                    
            // Gaining focus immediately applies the keys already held, so the player does not wait
            // for the next key change.
            UpdateMovement(); //uaktualnia wcisniete klawisze
        }
        else
        {
            // Losing focus during a sprint goes straight into the slide phase, as ClearKeySpeed
            // does.
            if(IsKeySpeed())ClearKeySpeed();//juz nie biegniesz
           bInputFocus = false;
        }
    }
    
    //klawisze testowe
    void OnInputKeyDebug(int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        // Only key presses are handled; key releases are ignored.
        if(!bKeyState) return;
        switch(nKeyCode)
        {
            case 50:
                SetFallSpeed(new Vector(0, fFS, 0));
                break;
            case 57:
                // The debug kick needs focus, ball ownership, and an AI that is not busy.
                if(bInputFocus && bKeyState && HasBall() && !((AIFootBaller)this).Busy())
                    ((AIFootBaller)this).KickForward();
                break;
            default:
                break;
        }
    }
    
    /**
     * Keyboard input reaches this player only in debug mode. Key code 18 toggles ellipsoid editing
     * for the focused player. While editing is on, every other key press goes to
     * EllipsoidAdjustment and is not handled as a debug key.
     */
    void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        if(SoccerGame.m_bDebug)
        {
            //wlaczenie/wylaczenie poprawiania ellipsoidu
            if(nKeyCode == 18 && bKeyState && bInputFocus)
            {
                m_bEllipsoidAdjustment = !m_bEllipsoidAdjustment;
                ShowCoarseBox(m_bEllipsoidAdjustment);
                // The on-screen info text is cleared when editing is toggled.
                Tools.ShowInfo("", GetModule(), Tools._INFO_POS_TOP);
                return;
            }
            if(m_bEllipsoidAdjustment && bInputFocus)
            {
                if(bKeyState) EllipsoidAdjustment(nKeyCode);
                return;
            }
            OnInputKeyDebug(nKeyCode, bKeyState, nKeyAscii);
        }
    }
    
    /**************************FIZYKA************************/
    
    public void ChangeDirection(float fAngle,float fTime)
    {
        // Cancels the timer of a turn still in progress, so its end call cannot stop the new turn
        // early.
        DisableCallMethod("EndChangeDirection");
        
        // Angular speed is angle divided by duration. For example, 90 over 0.5 gives 180, and
        // EndChangeDirection sets it back to zero once fTime has passed.
        float fAttrib = (float)(fAngle/fTime);
        SetAngSpeed(fAttrib);
        
        CallMethodIn("EndChangeDirection",fTime);
    }
    
    void EndChangeDirection()
    {
        SetAngSpeed(0);
        UpdateSpeed();
    }
    
    boolean IsGoalKeeper()
    {
        if(m_nType!=_TYPE_GOALKEEPER)
            return false;
        return true;
    }
    
    boolean IsReferee()
    {
        if(m_nType!=_TYPE_REFEREE)
            return false;
        return true;
    }

    /*******************************DEBUG***********************/    
    
    void SetObserved(int i)
	{
        // The number is assigned lazily on first use. The camera follows this player only if i
        // matches that number; with -1 it follows the ball instead.
        if(nMyNum == -1) SetObserved();
		SoccerCamera cam = ((SoccerModule)GetModule()).GetSoccerCamera();
        if(nMyNum == i)	cam.SetObserved(this);
		else if(i == -1) cam.SetObserved(GameField.m_cBall);
	}
	
    void SetObserved()
    {
        nMyNum = nNum;
        nNum++;
    }
    
    void LogRecorder(int i)
    {
        // Dumps the recorder data only for the player whose observation number is i.
        if(nMyNum!=i) return;
        if(m_cRecorder!=null)
		{
			GameObject.CrashLog(m_cRecorder.toStringData());
		}
    }
    
    public void SetDir(Vector vDir)
    {
        // The player direction is kept horizontal or upward. A negative Y is clamped to 0, and a
        // vector that ends up with zero length, such as (0,-1,0), is ignored. The clamp changes
        // the caller's vector.
        if(SoccerGame.m_bDebug && vDir.fY==-1)
        {
            Tools.CrashLogWarning(this + " SetDir " +vDir +"\n");
        }
        if(vDir.fY<0) vDir.fY = 0;
        if(vDir.Len() == 0) return;
        super.SetDir(vDir);
    }
    
    /**
     * Player positions can be read and written in field coordinates; GameField converts them to
     * and from world coordinates.
     */
    public Vector GetPositionLog()
    {
        Vector vFieldPos = super.GetPosition();
        return GameField.WorldToField(vFieldPos);
    }
                   
    public Vector GetPositionLogVolatile()
    {
        Vector vFieldPos = super.GetPositionVectorVolatile();
        return GameField.WorldToFieldSet(vFieldPos);
    }
    
    public void SetPositionLog(Vector vFieldPos)
    {
        Vector vWorldPos = GameField.FieldToWorld(vFieldPos);

        super.SetPosition(vWorldPos);
    }              
          
    void SetSpawnPoint(SpawnPoint cPoint, SpawnPoint cPointStart, SpawnPoint cPointPresentation)
    {
        // Without a main spawn point, none of the three spawn points or the patrol path is
        // changed.
        if(cPoint==null)
        {
            GameObject.CrashLog(this+" brak spawnpointa");
            return;
        }
        cSpawnPoint = cPoint;
        
        aPatrolPath = cSpawnPoint.aPatrolPath;
        
        cSpawnPointStart = cPointStart;
        cSpawnPointPresentation = cPointPresentation;        
    }
        
    void Init(SpawnPoint cPoint, SpawnPoint cPointStart,SpawnPoint cPointPresentation, int nTeam)
    {
        // Passing -1 keeps the current team number.
        if(nTeam != -1)
        {         
            SetTeam(nTeam);
            
        }
        
        SetSpawnPoint(cPoint,cPointStart,cPointPresentation);
        
        // The player's role comes from the spawn point, so spawn points must be assigned before
        // this line.
        m_nType = cPoint.GetFootballerType();
        
        GameObject.LogLine(this+" fb: type "+m_nType);        
        
        
        switch(m_nType)
        {
            case _TYPE_ATTACKER:
                
                break;
            case _TYPE_DEFENDER:                  
                
                break;
            case _TYPE_GOALKEEPER:
                
                break;
        }
    }
    
    public void GoLive()
    {
        GameObject.LogLine("JA LATAM : Start() ");
        m_bLiving = true;           
        Start();
    }       
   
    
    void UpdateMovement()
    {
        TeamController cController = m_cTeam.GetTeamController();
       
        // A key state of zero means no direction key is held, so the player goes idle and, if it
        // has focus, its sprint moves into the slide phase. If keys are held but no direction can
        // be derived from them, nothing changes.
        if(cController.m_nKeyStates == 0)
        {
            ChangeActivity(_IDLE);  
            if(((AIFootBaller)this).HasFocus())
            {
                if(IsKeySpeed()) ClearKeySpeed();
            }
        }
        else
        {
            Vector vNewDir = m_cTeam.GetTeamController().GetFieldDirFromKeys();            
            if(vNewDir!=null)
            {
                ChangeActivity(_RUN);
                // The key direction passes through the strategy, which decides how the turn is
                // made; ChangeDirectionLogic then applies only its target direction.
                ChangeDirectionLogic(m_cStrategy.GetActionDir(this,vNewDir,true));
            }            
        }    
    }    
    
    void SetTeam(Team cTeam)
    {
        m_cTeam = cTeam;
    }
  
    void SetTeam(int nT)
    {
        m_nTeam = nT;
    }
    
    /**
     * Turns the player toward the object in the horizontal plane only. If the object is exactly
     * above, the flattened vector has zero length and SetDir ignores it.
     */
    void SetDirTo(FieldObject obj)
    {
        Vector p = obj.GetPosition();
        
        p.Sub(GetPosition());
        if(p.Len() > 0)
        {
            p.fY = 0;
            p.Normalize();
            SetDir(p);
        }
    }
        
    void SetLocalDest(Vector vPos)
    {
        // Moves the debug marker only if CreateHelperMeshes has created it.
        if(SoccerGame.m_bDebug && cPointMesh!=null)   cPointMesh.SetPosition(vPos);
    }
    
    void PlayKickFX()
    {
    }       
    
    public int ExecuteFX(String sFXName, Vector pos, Vector normal)
    {
        // Effects and animations are recorded only while recording, so a replay does not record
        // its own playback.
        if(m_cRecorder!=null && !IsReplaying()) m_cRecorder.SnapShotFX(sFXName);
        return super.ExecuteFX(sFXName, pos, normal);
    }
    
    public int ExecuteFX(String sFXName, Vector pos)
    {
        if(m_cRecorder!=null && !IsReplaying()) m_cRecorder.SnapShotFX(sFXName);
        return super.ExecuteFX(sFXName, pos);
    }
    
    public int PlayAnim(String sAnim, int nRep)
    {
        if(m_cRecorder!=null && !IsReplaying()) m_cRecorder.SnapShotWithAnim(sAnim, nRep);
        return super.PlayAnim(sAnim, nRep);
    }
    
    boolean HasFocusMark()
    {
        return m_bFocusMark;
    }

    //strefa w pionie dla pozycji gracza
    int GetZoneVertical()
    {
        // GetZone is measured relative to the player's own team, because m_nTeam is passed to the
        // lookup; the vertical zone does not depend on the team.
        return GameField.GetZoneForPointVertical(GetPositionVectorVolatile());
    }
    
    int GetZone()
    {
        return GameField.GetZoneForPoint(GetPositionVectorVolatile(), m_nTeam);
    }
    
    void SetFocusMark()
    {
        m_bFocusMark = true;
        // The selection object has to exist, meaning AfterOnCreate has run.
        cSelectionObj.Show();
    }
    
    void ResetFocusMark()
    {
        m_bFocusMark = false;
        cSelectionObj.Hide();
    }         

    //ustawienie mi na pozycje
    void ResetSpawnPosition()
    {
        if(cSpawnPoint==null)
        {
           GameObject.CrashLog("[FootBaller.SetSpawnPosition] brak spawnpointa");
        }
        else
        {
            SetPositionLog(cSpawnPoint.GetPositionLog());
        }
        
        //ustawienie na pole
        if(m_nTeam==0)
            SetDir(GameField._DIR_E);
        else
            SetDir(GameField._DIR_W);
    }

        //ustawienie mi na pozycje do prezentacji
    void ResetPresentationPosition()
    {
        if(cSpawnPointPresentation==null)
        {
           GameObject.CrashLog("[FootBaller.SetSpawnPosition] brak spawnpointa");
        }
        else
        {
            SetPositionLog(cSpawnPointPresentation.GetPositionLog());
        }
        
        // The presentation pose always faces south.
        SetDir(GameField._DIR_S);
            
    }
   
   //ustawienie mi na startowa pozycje
    void ResetSpawnStartPosition()
    {
        if(cSpawnPointStart==null)
        {   
           GameObject.CrashLog("[FootBaller.SetSpawnPosition] brak spawnpointa-startowego");
        }
        else
        {
            SetPositionLog(cSpawnPointStart.GetPositionLog());
        }
            
        //ustawienie na pole w gore
        SetDir(GameField._DIR_N);
    }
    
    
    //wywoluje ze sie zatrzymal
    void StopMovement()
    {
        // Linear and angular speed are both cut to zero before the state switches to IdleState.
        SetSpeed(Vector.Zero);
        SetAngSpeed(0);
        SetState("IdleState");
    }
    
    //czy pozwolic na przyspieszenie po 2x klawisz
    boolean CanKeySpeed()
    {
        // Only one phase of the cycle can be active at a time, and a new sprint can start only
        // after the rest phase has ended.
        if(m_bKeySpeed == false && m_bKeyFallSpeed==false 
                && m_bKeyRest==false)return true;
        return false;
    }
    
    //przejscie w startowy bieg
    void SetKeySpeed()
    {              
        m_fKeySpeedStart = SoccerGame.GetSoccerModule().GetTime();        
        m_bKeySpeed = true;  
        GameObject.LogLine(this +" SetKey spedd ");
    }
    
    //przejscie ze startowego biegu w poslizg
    void SetKeyFallSpeed()
    {
        m_fKeyFallSpeedStart = SoccerGame.GetSoccerModule().GetTime();        
        m_bKeyFallSpeed = true;
    }
    
    boolean IsKeyFallSpeed()
    {
        return m_bKeyFallSpeed;
    }
                
    boolean IsKeyrest()
    {
        return m_bKeyRest;
    }        
    
    //czy przetrzymuje klawisz biegu
    boolean IsKeySpeed()
    {
        return m_bKeySpeed;
    }   
    
    //konczy bieg i zaczyna poslizg
    void ClearKeySpeed()
    {                
        m_bKeySpeed =false;
        
        // Ending a sprint always starts the slide. The slide start time is stamped before the
        // speed is set again.
        SetKeyFallSpeed();
        SetLocalSpeed(GetLocalSpeed());
        GameObject.LogLine(this + " SetKey spedd false");
    } 
    
    
    //konczy poslizg i zaczyna przerwe
    void ClearKeyFallSpeed()
    {
        m_bKeyFallSpeed = false;
        SetKeyRest();
        SetLocalSpeed(GetLocalSpeed());
    }    
    
    //cofnie dzialanie blokady
    void CheckKeySpeed()
    {
        // All three phases are checked in one call. A sprint that times out starts a slide stamped
        // with the current time, so that slide cannot also time out in the same call unless its
        // limit is negative. For example, with a 1.0 sprint limit, a sprint started at 4.0 ends at
        // the first check after 5.0.
        if(m_bKeySpeed)
        {            
            if(SoccerGame.GetSoccerModule().GetTime() > 
            m_fKeySpeedStart+m_cStrategy.m_fMaxKeySpeedTime )ClearKeySpeed();
        }
        
        if(m_bKeyFallSpeed)
        {
            if(SoccerGame.GetSoccerModule().GetTime() > 
            m_fKeyFallSpeedStart+m_cStrategy.m_fMaxKeyFallSpeedTime  )ClearKeyFallSpeed();
        }
        
        if(m_bKeyRest)
        {
            if(SoccerGame.GetSoccerModule().GetTime() > 
            m_fKeyRestStart+m_cStrategy.m_fMaxKeyRestTime  )ClearKeyRest();
        }
    }    
         
    void Record()
    {
        if(m_cRecorder!=null)   m_cRecorder.Record();
    }
    
    void Replay()
    {
        if(m_cRecorder!=null) 
        { 
            m_cRecorder.Replay();
        }
    }
    
    boolean IsReplaying()
    {
        // Without a recorder the player is never replaying.
        if(m_cRecorder!=null)   return m_cRecorder.m_bPlaying;
        return false;
    }
    
    void ReplayStop()
    {
        if(m_cRecorder!=null)   m_cRecorder.ReplayStop();
    }
    
    
public void OnCollisionFullInfoMove(ControlObject obj, Vector vPoint, Vector vNormal, Vector vMove)
{                
}
    
    /************************ANIMACJE********************************/      
  
    static class DirAction 
    {
        int m_nOrient = -1;        
        int m_nType = -1;
        float m_fAngle = 0.0f;
        Vector m_vDir = null;
        boolean m_bPartition = false;
        boolean m_bRunning = false;        
        int m_nEventAfterBend = -1;
        boolean m_bRunAfterBend = false;
        
        DirAction()
        {}
        
        DirAction(int nOrient, int nType,float fAngle,Vector vDir,boolean bPartition,int nEventAfterBend)
        {
            m_nOrient = nOrient;
            m_nType = nType;
            m_fAngle = fAngle;
            m_vDir = vDir;
            m_bPartition = bPartition;
            m_bRunning = false;  
            m_nEventAfterBend = nEventAfterBend;
            m_bRunAfterBend = false;
        }
        
        /**
         * Gives readable names for the turn-type constants in logs; any other value gives UNKNOWN.
         */
        static String GetFlagName(int nFlag)
        {
            switch(nFlag)
            {
                case _LEFT:
                    return "_LEFT";
                case _RIGHT:
                    return "_RIGHT";
                case _SLANT:
                    return "_SLANT";
                case _FORWARD:
                    return "_FORWARD";
                case _SHARP:
                    return "_SHARP";
                case _BACK_SLANT:
                    return "_BACK_SLANT";
                case _BACK:
                    return "_BACK";
            }
            return "UNKNOWN";
        }
        void delete()
        {            
            m_vDir = null;
        }
    }
        
    /**
     * Chooses how long a partitioned turn lasts. Forward turns are skipped entirely. Slant turns
     * use the strategy's slant time. Sharp and backward turns use the running or standing turn
     * animation length, depending on m_bRunning. The angle is then spread over that time by
     * ChangeDirection.
     */
    void Bend(DirAction cDirAction)
    {
        float fAngle = 0;
        float fTime = 0;
        
        if(cDirAction.m_bPartition)
        {
            switch(cDirAction.m_nType)
            {
                case _FORWARD: //tam gdzie mial
                    return;
                case _SLANT: 
                    fTime = m_cStrategy.m_fSlantDirTime;                    
                    break;
                case _SHARP:
                    if(cDirAction.m_bRunning)
                    {
                        fTime = m_fRunBendTime;                       
                    }
                    else
                    {
                        fTime = m_fBendTime;                    
                    }
                    break;
                case _BACK_SLANT:                    
                    if(cDirAction.m_bRunning)
                    {
                        fTime = m_fRunBendTime;                       
                    }
                    else
                    {
                        fTime = m_fBendTime;                    
                    }
                    break;
                case _BACK:
                    if(cDirAction.m_bRunning)
                    {
                        fTime = m_fRunBendTime;                       
                    }
                    else
                    {
                        fTime = m_fBendTime;                    
                    }
                    break;
            }
        }
        fAngle = cDirAction.m_fAngle;        
        
        ChangeDirection(fAngle,fTime);
    }
    
    void ChangeDirectionLogic(DirAction cDirAction)
    {
        if(cDirAction == null) return;
        
        float fAngle = 0;
        float fTime = 0;
         
        // Without a target direction the call has no effect. Otherwise the direction is applied at
        // once, not as a timed turn, and speed is updated to follow it.
        if(cDirAction.m_vDir != null) 
        {
            SetDir(cDirAction.m_vDir);
            UpdateSpeed();
        }        
    }
    
    /******************************** GLOWA *******************************/
    
    //obraca glowe w strone obiektu, null przywraca glowe na wprost
    void LookTowards(ControlObject obj)
    {
        if(obj == null)
        {
            if(cPrevLookTowards != null)
            {
                RotateHead(0);
                BoneRotate((byte)4, vAlongYAxis, 0, false);
            }
            return;
        }
        cPrevLookTowards = obj;
        
        //kat w poziomie
        Vector vLookTo = obj.GetPositionVectorVolatile();
        Vector vPos = GetPositionVectorVolatile();
        // vHLook below is the same object as vLookTo, so flattening it changes vLookTo. That is
        // why the target position is fetched again before the vertical angle is computed.
        vLookTo.Sub(vPos);
        vLookTo.Normalize();
        
        Vector vHForward = GetForwardVectorVolatile();
        vHForward.fY = 0;
        vHForward.Normalize();
        
        Vector vHLook = vLookTo;
        vHLook.fY = 0;
        vHLook.Normalize();
        
        float fHDot = vHLook.Dot(vHForward);
        // Clamping protects Math.acos from rounding that pushes the dot product just past plus or
        // minus 1.
        if(fHDot > 1.0f) fHDot = 1.0f;
        if(fHDot < -1.0f) fHDot = -1.0f;
        
        float fHAngle = (float)Math.acos(fHDot)*180.0f/3.1415927f;
        boolean bHAngleMax = false;
        // Past m_fMaxLookAngle degrees the head is not turned sideways at all. The flag is set
        // instead, so the whole body may turn toward the ball further down.
        if(Math.abs(fHAngle) > m_fMaxLookAngle)
        {
            bHAngleMax = true;
            fHAngle = 0;
        }
        // A target on the left side of the right vector gets a negative angle.
        if(vHLook.Dot(GetRightVectorVolatile()) < 0) fHAngle *= -1.0f;
        
        //kat w pionie
        vLookTo = obj.GetPositionVectorVolatile();
        vPos.fY += fHeight;
        float fDistance = vPos.Distance(vLookTo);
        float fObjHeight = vLookTo.fY - TerrainHeight(vLookTo.fX, vLookTo.fZ);
        
        float fSin = 0;
        // The sine is the height difference between the eye and the object, divided by their
        // distance. For example, with an eye height of 180, an object at height 80 and a distance
        // of 200, the sine is 0.5, giving 30 degrees. Because the object is lower, the angle stays
        // positive and is then clamped to the downward limit of 10. An object at height 280 gives
        // -30, which is within the upward limit of 60.
        if(fObjHeight > fHeight) fSin = (fObjHeight - fHeight)/fDistance;
        else fSin = (fHeight - fObjHeight)/fDistance;
        if(fSin > 1.0f) fSin = 1.0f;
        if(fSin < -1.0f) fSin = -1.0f;
        
        float fVAngle = (float)Math.asin(fSin)*180.0f/3.1415927f;
        if(fObjHeight > fHeight) fVAngle *= -1.0f;
        if(fVAngle > m_fMaxLookAngleVDown) fVAngle = m_fMaxLookAngleVDown;
        if(fVAngle < -m_fMaxLookAngleV) fVAngle = -m_fMaxLookAngleV;
        
        RotateHead(fHAngle);
        
        //za duzy kat- obrot calego gracza do pilki
        if(bHAngleMax && !((AIFootBaller)this).HasFocus() && !IsReplaying())
        {
            AIFootBaller cAIThis = (AIFootBaller)this;
            if(!cAIThis.GoalUnreached() && !IsActivity(_RUN) && AIMatch.IsMatchState(AIMatch.STATE_GAME))
            {
                m_cStrategy.SetDirToBall((AIFootBaller)this);
            }
        }
        
        // The vertical rotation is cleared first, the horizontal one is set again, and the
        // vertical angle is applied last.
        RotateHeadV(0);
        RotateHead(fHAngle);
        RotateHeadV(fVAngle);
    }
    
    void RotateHead(float fAngle)
    {
        BoneRotate((byte)4, vAlongXAxis, fAngle, false);
    }
    
    void RotateHeadV(float fAngle)
    {
        // Only a nonzero vertical angle passes true as the last BoneRotate argument.
        if(fAngle != 0) BoneRotate((byte)4, vAlongYAxis, fAngle, true);
        else BoneRotate((byte)4, vAlongYAxis, fAngle, false);
    }
    
    /********************************** RZECZY *******************************/
    
    //poprawienie przenikania
    void EllipsoidAdjustment(int nKeyCode)
    {
        Vector vMinExtent = new Vector();
        Vector vMaxExtent = new Vector();   
        
        GetMeshExtents(vMinExtent,vMaxExtent);
        
        vMaxExtent.Sub(vMinExtent);            
        
        vMeshExtents = new Vector(vMaxExtent);             
        
        // Ellipsoid radii are half the width, the full height, and half the height.
        Vector vEllipsoid = new Vector(vMeshExtents.fX/2,vMeshExtents.fY,
        vMeshExtents.fY/2);      
        
        Tools.MovePointByKeys(vEllipsoid, nKeyCode, 0);    
        
        SetEllipsoid(vEllipsoid.fX, vEllipsoid.fY, vEllipsoid.fZ);
        
        GetMeshExtents(vMinExtent,vMaxExtent);
        
        vMaxExtent.Sub(vMinExtent); 
        
        vMeshExtents = new Vector(vMaxExtent); 
        
        Tools.ShowInfo("Setting Ellipsoid. Extents = "+vMeshExtents, GetModule(), Tools._INFO_POS_TOP);
    }
    
    //uaktualnia ellipsoid i zasieg przejecia pilki
    void UpdateExtents()
    {  
        // Extents are measured only the first time and reused afterwards.
        if(vMeshExtents == null)
        {
            Vector vMinExtent = new Vector();
            Vector vMaxExtent = new Vector();

            GetMeshExtents(vMinExtent,vMaxExtent);

            vMaxExtent.Sub(vMinExtent);            

            vMeshExtents = new Vector(vMaxExtent); 
        }   
          // The ellipsoid, head height, radius and ball pickup range all come from the cached
          // extents.
          SetBlobMapSize(vMeshExtents.fX*0.6f);
          SetEllipsoid(vMeshExtents.fX/2, vMeshExtents.fY, vMeshExtents.fY/2);
          fHeight = vMeshExtents.fY;          
          fEllRadius = vMeshExtents.fX/2;
          
          float fAttachScope;
          if(IsGoalKeeper())
          {
              if(((AIFootBaller)this).IsDefence())fAttachScope = 15.0f;
              else fAttachScope = 15.0f;
          }
          else  fAttachScope = 10.0f;
          
          // Ball pickup range is half the width plus the ball radius plus a margin of 15 for
          // goalkeepers or 10 for other players. For example, with a width of 40 and a ball radius
          // of 5, a field player gets 20+5+10=35 and a goalkeeper gets 40.
          fCanAttachBallDistance = vMeshExtents.fX/2
          + GameField.m_cBall.fBallRadius  + fAttachScope;
    }
        
    void SetAppearance(int nType)
    {        
        switch(nType)
        {
            default:
                break;
        }
    }
    
    void SetAnimalType(int nAnimalType, int nClothes)
    {                
        m_nAnimalType = nAnimalType;
        m_nClothes = nClothes;
    }        
    
    /**
     * Loads a species from file and appends it to the shared static lexicon, named for goalkeepers
     * or for field players. The lexicon does not reject duplicate names; GetSpecies and
     * RemoveSpecies both act on the first match.
     */
    Species AddSpecies(String sFileName)
    {
        if(SoccerGame.m_bDebug) GameObject.CrashLog("Addspecies "+sFileName);
        if(m_vSpecies == null) m_vSpecies = new java.util.Vector();
        
        Species cSpecies = new Species();
        cSpecies.LoadData(sFileName);
        if(IsGoalKeeper()) cSpecies.m_sName = EAnimals.m_sSpecNameGK;
        else cSpecies.m_sName = EAnimals.m_sSpecName;
        m_vSpecies.addElement(cSpecies);
        return cSpecies;
    }
    
    static Species GetSpecies(String sName)
    {
        if(m_vSpecies == null) return null;
        Species cSpecies = null;
        for(int i=0; i< m_vSpecies.size(); i++)
        {
            cSpecies = (Species)m_vSpecies.elementAt(i);
            GameObject.LogLine(" Mam  "+cSpecies.m_sName+" a szukam "+sName);
            if(cSpecies.m_sName.equals(sName)) break;
            // Reset on every miss, so the method returns null when no species has the name.
            cSpecies = null;
        }
        return cSpecies;
    }
    
    static void RemoveAllSpecies()
    {
        // Unlike OnDestroy, this empties the list without calling delete on each species, and the
        // vector stays allocated.
        if(m_vSpecies == null) return;
        m_vSpecies.removeAllElements();
    }
    
    void CreateHelperMeshes()
    {
        // Debug helpers: the first mesh is the marker that SetLocalDest moves in debug mode. Both
        // meshes are added to the module and scaled down.
        cPointMesh = ((MeshObject)CreateObject("MeshObject"));
        GetModule().AddControlObject(cPointMesh);
        cPointMesh.MeshName = "data\\interface\\wykrzyknik.3da";
        cPointMesh.SetSkinElement("data/textures/red.png",0);        
        cPointMesh.LoadMesh();
        cPointMesh.SetScale(new Vector(0.25f, 0.25f, 0.25f));
        cPointMesh.ClearFlag(1);
        cPointMesh.SetPosition(GetPosition());
        
        cLight = ((MeshObject)CreateObject("MeshObject"));
        GetModule().AddControlObject(cLight);
        cLight.MeshName = "data\\interface\\zarowka.3da";
        cLight.LoadMesh();
        cLight.SetScale(new Vector(0.5f, 0.5f, 0.5f));
        cLight.ClearFlag(1);
    }
    
    void InitSelectionObject()
    {      
        // Attached to this player so it follows it; SetFocusMark and ResetFocusMark only show or
        // hide it.
        cSelectionObj = (SelectionObject)CreateObject("SelectionObject");
        GetModule().AddControlObject(cSelectionObj);               
        cSelectionObj.AttachTo(this);        
    }
    
    public void SetSuperWallForTeam()
    {        
        // Only the goalkeeper interacts with the team's super wall.
        if(IsGoalKeeper()) SetInteraction(((AITeam)m_cTeam).m_cSuperWall, false);       
    }
    
    public void ResetSuperWallForTeam()
    {
    }
            
	void UseSuper()
	{
		// Nothing happens unless the team's super is available. The feint and speed flags are
		// cleared before the chosen super runs.
		if (m_cTeam.m_bSuperAvailable)
		{
            m_cTeam.m_bSuperFeint = false;
            m_cTeam.m_bSuperSpeed = false;
			switch (m_cTeam.m_nSuperType)
			{
			case CoreLogic._SUPER_SHOT:
				// Shot and feint need ball ownership. Without the ball the super is neither reset
				// nor counted, so it stays available. Speed and defence run without the ball.
				if (HasBall()) //strzal
				{
					((AIFootBaller)this).DoSuperShot();

                    m_cTeam.ResetSuper();
                    m_cTeam.IncreaseSuperCounter();
                    // Only the super shot also marks the super as in progress.
                    m_cTeam.SetSuperDoing();
				}
				break;
			case CoreLogic._SUPER_FEINT:
				if (HasBall()) //finta
				{
					((AIFootBaller)this).DoSuperFeint();
					m_cTeam.ResetSuper();
                    m_cTeam.IncreaseSuperCounter();
				}
				break;
			case CoreLogic._SUPER_SPEED:
				((AIFootBaller)this).DoSuperSpeed();
                
                m_cTeam.ResetSuper();
                m_cTeam.IncreaseSuperCounter();
                break;
			case CoreLogic._SUPER_DEFENCE:				
                ((AITeam)m_cTeam).RequestSuperDefence();
                m_cTeam.ResetSuper();
                m_cTeam.IncreaseSuperCounter();
                break;
			default:
				break;
			}
            
            // Reached for every available super, even one that did nothing for lack of the ball.
            // The comment is tied to the ball carrier only for the super defence.
            SoccerModule.m_cMatch.m_bWasSuperCommeneted = false;
            //if supermur -> komentuj teraz
            if (m_cTeam.m_nSuperType != CoreLogic._SUPER_DEFENCE)
            {
                SoccerModule.m_cMatch.m_bSuperCommentWithBaller = false;
            }
            else
            {
                SoccerModule.m_cMatch.m_bSuperCommentWithBaller = true;
            }
		}
	}
    
}// END OF FOOTBALLER
