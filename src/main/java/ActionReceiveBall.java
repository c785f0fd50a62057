/** Klasa  odpowiadajaca za przyjecie pilki
*/
public class ActionReceiveBall extends ActionReact
{
	/** Zaimplementuj akcje */
	public void Inner()
	{
		m_cAIFootBaller.StartIdle();

		// Zeruj interie
		m_cAIFootBaller.m_bHasToInteria = false;

		m_cAIFootBaller.m_bEmptyReact = false;
		
		Ball cBall = GameField.m_cBall;
		
		// Obsluz super kopniecie
		m_cAIFootBaller.m_bSuperShotMovement = false;
		if( cBall.IsSuperShot() )
		{
			// Ustaw aby przeszedl w upadek
			m_cAIFootBaller.m_bIsFalling = true;
			// Zaznacz animacje do pominiecia
			m_cAIFootBaller.m_bJumping = false;
			m_cAIFootBaller.m_bHeadShot = false;
			
			// Jesli zawodnik jest zwrocony w strone pilki
			if( m_cAIFootBaller.m_cStrategy.IsForwardToPos( m_cAIFootBaller, cBall.GetPosition() ) )
				// Jesli tak - przewroc sie w tyl
				m_cAIFootBaller.SetReactType( "upadek_w_tyl" );
			else
				// Jesli nie - przewroc sie w przod
				m_cAIFootBaller.SetReactType( "upadek_w_przod" );
			
			m_cAIFootBaller.PlaySound( "hitbysuper.wav" );
			m_cAIFootBaller.PlayHitBySuperBallFX();
			
			super.Inner();
			
			if( m_cAIFootBaller.IsGoalKeeper() )
			{
				Vector vBallSpeed = GameField.m_cBall.GetSpeed();
				
				float fSpeed = vBallSpeed.Len() * 0.75F;
				vBallSpeed.Normalize();
				
				m_cAIFootBaller.SetSpeedDir( vBallSpeed );
				m_cAIFootBaller.SetSpeedValue( fSpeed );
				
				m_cAIFootBaller.m_bSuperShotMovement = true;
			}
			
			m_bDone = true;
			return;
		}

		// wez poprawne przyjecie
		float fAttachPos = cBall.GetPosition().Distance( m_cAIFootBaller.GetPosition() );
		//maximum
		if( fAttachPos > m_cAIFootBaller.fCanAttachBallDistance )
			//ustaw maximum
			fAttachPos = m_cAIFootBaller.fCanAttachBallDistance;

		// Wysokosc pilki wzgledem zawodnika
		float fHeighPosDiff = cBall.GetPosition().fY - m_cAIFootBaller.GetPosition().fY;

		if( !GameField.m_cBall.IsMoving() )
		{
			// Ustaw aby przeszedl podnosi pilke z ziemi
			m_cAIFootBaller.m_bIsFalling = false;
			// Zaznacz animacje do pominiecia
			m_cAIFootBaller.m_bJumping = false;
			m_cAIFootBaller.m_bHeadShot = false;
			
			AttachBall( fHeighPosDiff, fAttachPos, false );
			
			// Ustaw pusta reakcje
			m_cAIFootBaller.m_bEmptyReact = true;
			// Wywolaj metode predzka
			super.Inner();
			// Akcja wykonana
			m_bDone = true;

			return;
		}
		
		// Zaznacz animacje do pominiecia
		m_cAIFootBaller.m_bJumping = false;
		if( !m_cAIFootBaller.IsUserControled() )
			m_cAIFootBaller.m_bHeadShot = false;

		// SPRAWDZ JESLI JEST BLISKO DO ZIEMI
		if( fHeighPosDiff < m_cAIFootBaller.fHeight + m_cAIFootBaller.m_cStrategy.m_fReceiveDown )
		{
			// Jesli tak - dol
			m_cAIFootBaller.SetReactType( "przyjecie_dol" );
			m_cAIFootBaller.m_bHeadShot = false;
		}
		// SPRAWDZ CZY POTRZEBOWALAO BY TO PRZYJECIA KLATKA PIERSIOWA
		else if( fHeighPosDiff < m_cAIFootBaller.fHeight + m_cAIFootBaller.m_cStrategy.m_fReceiveBrust )
		{
			// Chek if player want to pick ball by head
			if( m_cAIFootBaller.IsUserControled() && m_cAIFootBaller.m_bHeadShot )
				// It is possible to pick the ball up by head
				m_cAIFootBaller.SetReactType( "glowka" );
			else
			{
				// Inaczej przyjmij na klatke
				m_cAIFootBaller.SetReactType( "przyjecie_klatka" );
				m_cAIFootBaller.m_bHeadShot = false;
			}
		}
		// WYCZERPALO SIE,ZOSTALA GLOWA
		else
		{
			if( m_cAIFootBaller.IsUserControled() && !m_cAIFootBaller.m_bHeadShot )
			{
				// Jesli gracz ma nie chciec strzelic glowa - to poprostu przyjmij na klatke
				m_cAIFootBaller.SetReactType( "przyjecie_klatka" );
			}
			else
			{
				// Glowka
				m_cAIFootBaller.SetReactType( "glowka" );
				m_cAIFootBaller.m_bHeadShot = true;
			}
		}
		// Sprawdz kierunek padania
		if( !m_cAIFootBaller.m_cStrategy.IsForwardToPos( m_cAIFootBaller, cBall.GetPosition() )
			|| fHeighPosDiff > m_cAIFootBaller.fHeight + m_cAIFootBaller.m_cStrategy.m_fReceiveDown )
			// Jesli trzeba zmienic - zrob to
			m_cAIFootBaller.m_cStrategy.SetDirToBall( m_cAIFootBaller );

		// Nie pozwol na dwie glowki pod rzad
		if( m_cAIFootBaller.m_bHeadShot && GameField.m_cBall.m_bLastWasHead )
		{
			m_cAIFootBaller.m_bHeadShot = false;
			m_cAIFootBaller.SetReactType( "przyjecie_klatka" );
		}

		AttachBall( fHeighPosDiff, fAttachPos, m_cAIFootBaller.m_bHeadShot );

		if( m_cAIFootBaller.m_bHeadShot )
		{
			m_cAIFootBaller.m_fLastTimeKey_A = 0.0f;
			float fGateDist = m_cAIFootBaller.m_cStrategy.GetOppGateDistance( m_cAIFootBaller );

			// Oddaj strzal
			if( fGateDist < m_cAIFootBaller.m_cStrategy.m_fMaxShotByHeadDist )
				m_cAIFootBaller.Shot();
			// Oddaj podanie
			else
			{
				AIFootBaller cDestFBaller = (AIFootBaller)m_cAIFootBaller.m_cStrategy.FindBestFootBaller( m_cAIFootBaller, m_cAIFootBaller.m_cStrategy.m_fMaxShotByHeadDist );
				if( cDestFBaller != null )
				{
					// Skomentuj glowke
					SoccerGame.game.GetCommentator().CommentHead( false, true );
					// Wskaz najlepszy cel
					Vector vPassDest = m_cAIFootBaller.m_cStrategy.ChosePassPosition( m_cAIFootBaller, cDestFBaller );
					// Wywolaj akcje
					GameField.m_fDistToDest = vPassDest.Distance( m_cAIFootBaller.GetPositionVectorVolatile() );
					m_cAIFootBaller.Pass( cDestFBaller, vPassDest, true );
				}
				else
				{
					// Jesli to klawiatura, oddaj jeszcze raz glowke, w innym wypadku przyjmij na klatke
					if( !m_cAIFootBaller.IsUserControled() )
						m_cAIFootBaller.SetReactType( "przyjecie_klatka" );
					else
						m_cAIFootBaller.ForwardKickByHead();
				}
			}
		}

		// Ustaw aby przeszedl podnosi pilke z ziemi
		m_cAIFootBaller.m_bIsFalling = false;
		// Zaznacz animacje do pominiecia
		m_cAIFootBaller.m_bJumping = false;
		m_cAIFootBaller.m_bHeadShot = false;

		// Wywolaj metode predzka
		super.Inner();
		// Akcja wykonana
		m_bDone = true;
	}

	// Przyloncz pilke i ustaw pozycje
	void AttachBall( float fHeighPosDiff, float fAttachPos, boolean bHeadShot )
	{
		m_cAIFootBaller.AttachBall( 0, 0, null );

		if( GameField.m_cBall.m_bAttached )
			GameField.m_cBall.SetPosition( new Vector( 0, fHeighPosDiff, fAttachPos ) );
		
		//Jeszcze raz sprawdz czy podanie
		if( m_cAIFootBaller.IsPassDest() && !bHeadShot && ( GameField.m_cBall.m_cPrevOwner != null && GameField.m_cBall.m_cPrevOwner != m_cAIFootBaller ) )
		{
			if( !SoccerModule.m_cMatch.m_bFirstPass )
				SoccerGame.game.GetCommentator().CommentPassAfter( GameField.m_cBall.m_cPrevOwner, m_cAIFootBaller );
			else
				SoccerGame.game.GetCommentator().CommentFirstPass( m_cAIFootBaller );
		}
		if( SoccerModule.m_cMatch.m_bFirstPass && m_cAIFootBaller.IsUserControled() )
			SoccerGame.game.GetCommentator().CommentFirstPass( m_cAIFootBaller );

		SoccerModule.m_cMatch.m_bFirstPass = false;
	}
}
