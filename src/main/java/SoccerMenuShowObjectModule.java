/**
 * Shows one animal footballer at a time in a menu preview, backed by the tAnimals array, which is
 * filled lazily with one MenuAnimal per animal type. The shown animal is tracked both by index
 * (m_nCurFB) and by reference (m_cObject). The SetFootballer variants create an animal on first
 * request, hide the previous one, reset the camera and start the new one walking to its
 * destination point. For a freshly created animal, that last step is deferred through
 * CallMethodIn. Activation re-shows the current animal, while Unload deletes every animal until
 * the next request recreates them.
 */
public class SoccerMenuShowObjectModule extends SoccerMenuModule {

    public SoccerMenuShowObjectModule() {
        super();
    }

    /**
     * The animal being shown, or the one InitAnimal or InitAnimals created most recently;
     * ResetScene sets it to null and SetFootballer reassigns it from tAnimals.
     */
    MenuAnimal                     m_cObject           = null;

    /**
     * Selectors compared with nMovedObject in MoveObject; the case written as literal 3 has the
     * same value as _CAM_OBS_POS and moves the light mesh.
     */
    final static int _DEST_POS      = 0;
    final static int _CAM_POS       = 1;
    final static int _OBJECT_POS    = 2;
    final static int _CAM_OBS_POS   = 3;

    /**
     * Indexed by animal type; a null entry means the animal was never created or was deleted by
     * Unload, and InitAnimal fills it on demand.
     */
    MenuAnimal[]            tAnimals       = new MenuAnimal[ EAnimals._ANIMALS_COUNT ];
    boolean           m_bUnloaded     = false; // set by Unload(), cleared by Reload()

    int                           m_nCurFB        = -1;   // number of currently shown footballer

    MeshObject  cLightMesh = null;
    /**
     * Set before the super call in Activate and Deactivate and again in the OnActivate and
     * OnDeactivate callbacks, so IsActive makes repeated Activate or Deactivate calls return
     * early.
     */
    boolean     m_bActive = false;

    float       fScale = 10.0f;

    int nMovedObject = 0;   // 0 - destination  1 - cam  2 - object  3 - light

    /**
     * Moves the target picked by nMovedObject according to a key code; for the destination case it
     * also snaps the animal to the moved point so the change shows at once.
     */
    void MoveObject( int nKeyCode ) {
        
        Vector vTemp= null;
        switch( nMovedObject ) {
            case _DEST_POS:
                Tools.MovePointByKeys( m_cObject.m_vDestinationPos, nKeyCode , 0 );
                m_cObject.SetPosition( m_cObject.m_vDestinationPos );
                break;
            case _CAM_POS:
                Tools.MovePointByKeys( m_Camera.GetPosition(), nKeyCode , 0 );
                m_Camera.SetObservationPos( vTemp );
                break;
            case _OBJECT_POS:
                Tools.MoveObjectByKeys( m_cObject, nKeyCode , 0 );                                
                Tools.ShowInfoTop( "fbpos " + m_cObject.GetPosition() + " d " + Tools.g_fDelta, this );
                break;
            case 3:
                Tools.MoveObjectByKeys( cLightMesh, nKeyCode , 0 );                                
                break;
        }

    }
    
    /**
     * Reapplies the menu appearance with the team's current IsAvailable flag; it does nothing for
     * an animal that has not been created yet.
     */
    void ReloadAnimalMesh( int nAnimal ) {
        if ( tAnimals[ nAnimal ] == null ) return;

        TeamData cData = ETeams.GetTeamData( nAnimal );
        EAnimals.SetAppearanceForMenu( tAnimals[ nAnimal ], nAnimal, cData.IsAvailable() );        
    }

    /**
     * Reacts only in debug mode and only on key release; the switch has no cases, so every code
     * falls to default.
     */
    void OnInputKey( int nKeyCode, boolean bKeyState, char nKeyAscii ) {
        if ( !SoccerGame.m_bDebug ) {
            return;
        }

        if ( !bKeyState ) {

            switch( nKeyCode ) {
                default:
                    break;
            }
        }
    }


    public void InitModule() {
        super.InitModule();
        ResetScene();
    } // end InitModule()

    /**
     * Acts only while an animal is shown: it resets that animal, forgets it (m_cObject null,
     * m_nCurFB -1) and moves the camera back to fixed observer and observed points. The animal
     * itself stays in tAnimals.
     */
    void ResetScene() {
        if ( m_cObject != null ) {
            m_cObject.Reset();
            m_cObject = null;
            m_nCurFB = -1;
            m_Camera.m_vCameraObserverPoint = new Vector();
            m_Camera.SetObservationPos( new Vector( 590.0f, 500.0f, 690.0f ) );
            m_Camera.SetObserved( new Vector( 340.0f, 470.0f, 500.0f ) );
        }
    }

    /**
     * Creates every animal up front, each hidden right after being added; m_cObject is left
     * pointing at the last one created.
     */
    void InitAnimals() {

        for ( int i = 0; i < EAnimals._ANIMALS_COUNT; i++ ) {
            m_cObject = ( MenuAnimal ) CreateObject( "MenuAnimal" );

            TeamData cData = ETeams.GetTeamData( i );
            if ( cData != null ) {
                EAnimals.SetAppearanceForMenu( m_cObject, i, cData.IsAvailable() );                
            }
            tAnimals[ i ] = m_cObject;
            AddControlObject( m_cObject );
            m_cObject.DeactivateOnModule();
        } // end for ( all animals )
    } // end InitAnimals()

    public void Deactivate() {
        if ( !IsActive() ) {
            return;
        }
        m_bActive = false;
        super.Deactivate();
    }

    public void OnDeactivate() {
        super.OnDeactivate();
        // Unload nulls tAnimals entries, so the index alone does not prove the animal still
        // exists.
        if( m_nCurFB != -1 && !m_bUnloaded && tAnimals[m_nCurFB] != null ) {
                tAnimals[m_nCurFB].DeactivateOnModule();
        }
        m_bActive = false;
    } // end OnDeactivate()

    public void Activate() {
        if ( IsActive() ) {
            return;
        }
        m_bActive = true;
        super.Activate();
    }

    public void OnActivate() {
        super.OnActivate();
        // Re-shows the animal that was current before deactivation; with -1 this only calls
        // ResetScene.
        SetFootballer( m_nCurFB );
        m_bActive = true;
    } // end OnActivate()

    /**
     * Example: animal 2 is shown and 5 is requested but not created. InitAnimal(5) runs and
     * bLoaded becomes true. Animal 2 is hidden and ResetScene clears m_cObject. Then m_nCurFB
     * becomes 5, m_cObject becomes tAnimals[5], and ContinueSetFootballer is deferred. A request
     * for the current index only reactivates it.
     */
    void SetFootballer( int nAnimalType ) {
        if ( nAnimalType == -1 ) {
            ResetScene();
            return;
        }
        boolean bLoaded = false;
        if ( tAnimals[ nAnimalType ] == null ) {
            InitAnimal( nAnimalType );
            // InitAnimal has just set m_cObject, so ResetScene acts here on the new animal and the
            // camera; m_cObject is restored at the assignment below.
            if ( m_nCurFB == -1 ) {
                ResetScene();
            }
            bLoaded = true;
        }
        if ( nAnimalType == m_nCurFB ) {
            tAnimals[ m_nCurFB ].ActivateOnModule();
            return;
        }
        if ( m_nCurFB != -1 ) {
            tAnimals[ m_nCurFB ].DeactivateOnModule();
            ResetScene();
        }
        m_nCurFB = nAnimalType;
        m_cObject = tAnimals[ m_nCurFB ];
        // a freshly created animal is finished a moment later
        if ( bLoaded ) {            
            CallMethodIn( "ContinueSetFootballer", 0.1f );
        } else {
            ContinueSetFootballer();
        }
    }
    
    /**
     * Expects m_cObject to be set: it shows the animal, resets it, clears happiness and sends it
     * walking to m_vDestinationPos.
     */
    void ContinueSetFootballer() {
        m_cObject.ActivateOnModule();
        m_cObject.Reset();
        m_cObject.SetHappiness( false );
        m_cObject.GotoPoint( m_cObject.m_vDestinationPos );        
    }

    /**
     * Leaves m_cObject pointing at the new, hidden animal; the appearance is set only when team
     * data exists.
     */
    void InitAnimal( int nAnimal ) {
        m_cObject = ( MenuAnimal ) CreateObject( "MenuAnimal" );
        TeamData cData = ETeams.GetTeamData( nAnimal );
        if ( cData != null ) {
                    EAnimals.SetAppearanceForMenu(m_cObject, nAnimal, cData.IsAvailable());
        }
        tAnimals[ nAnimal ] = m_cObject;

        AddControlObject( m_cObject );
        m_cObject.DeactivateOnModule();
    }

    void InitFonts() {
    }

    public void OnCreate() {
        super.OnCreate();
        RegisterKeyRequest();
    } // end OnCreate()

    /**
     * Applies the clothes texture m_sTextureNormal[type][clothes] to the skin material right after
     * SetFootballer, but only for an available team.
     */
    void SetFootballer( int nAnimalType, int nAnimalClothes ) {
        if ( tAnimals[ nAnimalType ] == null ) {
            InitAnimal( nAnimalType );
            if ( m_nCurFB == -1 ) {
                ResetScene();
            }
        }
        SetFootballer( nAnimalType );
                                    int nMaterial = EAnimals.GetSkinMaterial(m_cObject);
                                    String sTexName = EAnimals.m_sTextureNormal[nAnimalType][nAnimalClothes];
                                    if (ETeams.GetTeamData(nAnimalType).IsAvailable()) {
                                        m_cObject.SetSkinElement(sTexName, nMaterial);
                                    }

    }

    /**
     * Places the animal straight at its destination instead of letting it walk there.
     */
    void SetFootballerInstant( int nAnimalType, int nAnimalClothes ) {
        SetFootballer( nAnimalType, nAnimalClothes );
        m_cObject.GotoPointInstant( m_cObject.m_vDestinationPos );
    }

    /**
     * After SetFootballer, it resets the animal again, makes it happy and sends it to the cup
     * position; the texture is applied whatever the team's availability.
     */
    void SetFootballerCup( int nAnimalType, int nAnimalClothes ) {
        if ( tAnimals[ nAnimalType ] == null ) {
            InitAnimal( nAnimalType );
            if ( m_nCurFB == -1 ) {
                ResetScene();
            }
        }
        SetFootballer( nAnimalType );
        m_cObject.Reset();
        m_cObject.SetHappiness( true );
        m_cObject.GotoPoint( m_cObject.m_vDestinationPosCup );
        
        int nMaterial = EAnimals.GetSkinMaterial(m_cObject);
        String sTexName = EAnimals.m_sTextureNormal[nAnimalType][nAnimalClothes];
        
        m_cObject.SetSkinElement(sTexName, nMaterial);
    }    

    /**
     * Runs once until Reload: it hides and deletes every created animal, clears the current
     * selection and then calls DeleteUnusedMeshes.
     */
    public void Unload() {
        if ( m_bUnloaded ) {
            return;
        }
        for( int i = 0 ; i < tAnimals.length ; i++ ) {
            if ( tAnimals[ i ] != null ) {
                tAnimals[ i ].DeactivateOnModule();
                tAnimals[ i ].delete();
                tAnimals[ i ] = null;
            }
        }
        m_cObject = null;
        m_nCurFB = -1;
        DeleteUnusedMeshes();
        m_bUnloaded = true;
    }

    /**
     * Only clears the flag; animals are recreated lazily by the next SetFootballer call.
     */
    public void Reload() {
        if ( m_bUnloaded ) {
            m_bUnloaded = false;
        }
    }

    /**
     * Calls DeactivateMenuCamera before adding a view for m_Camera and making that view active.
     */
    void ActivateMenuCamera() {
        GameObject.LogLine( "Activate menu camera" );
        DeactivateMenuCamera();
        m_View = AddView( m_Camera, 0.3f, 0.0f, 0.7f, 1.0f );
        ActivateView( m_View );
    }
    
    boolean IsActive() {
        return m_bActive;
    }
}
