/**
 * Picks an idle behaviour for a footballer during a break and then starts it. After a goal, or at
 * a match ending with unequal scores, the choice is "sukces" or "pech" depending on the
 * footballer's side. Otherwise it is a random look-around or warm-up, filtered through
 * GetFreeTimeInStabilization. Referees override this with their own pair of choices. A random idle
 * length is stored, and the footballer enters or refreshes the "Czekaj_aktywnie" activity.
 */
public class ActionFreeTime extends Action
{
    public void Inner()
    {
        float fRnd = GameObject.RandomFloat( 100.0F );

        if( GameField.m_cBall.m_bWasGoal || ( SoccerModule.m_cMatch.m_bMatchEnding && SoccerModule.m_cMatch.m_nScoreLeft != SoccerModule.m_cMatch.m_nScoreRight ) )
        {
            // After a goal, "rozgladanie" is chosen only when fRnd is at most 10. At a match
            // ending without a goal, a reaction is always chosen.
            if( fRnd > 10.0F || !GameField.m_cBall.m_bWasGoal )
            {
                if( GameField.m_cBall.m_bWasGoal )
                {
                    if( GameField.m_cBall.m_nTeamGoal == m_cAIFootBaller.m_nTeam )
                        m_cAIFootBaller.SetFreeTimeType( "sukces" );
                    else
                        m_cAIFootBaller.SetFreeTimeType( "pech" );
                }
                else
                {
                    // bSocoreLeft is true for team 0 in half 0 or in golden goal, and for team 1
                    // in half 1 outside golden goal. For example, team 1 in half 1 at 2-1 gives
                    // true and a left lead, so the result is "sukces".
                    boolean bSocoreLeft = false;

                    if( ( m_cAIFootBaller.m_nTeam == 0 && SoccerModule.m_cMatch.m_nHalfNo == 0 ) ||
                        ( m_cAIFootBaller.m_nTeam == 1 && SoccerModule.m_cMatch.m_nHalfNo == 1 && !SoccerModule.m_cMatch.m_bGoldGoal ) ||
                        ( m_cAIFootBaller.m_nTeam == 0 && SoccerModule.m_cMatch.m_bGoldGoal ) )
                        bSocoreLeft = true;
                    else
                        bSocoreLeft = false;

                    if( ( bSocoreLeft && SoccerModule.m_cMatch.m_nScoreLeft > SoccerModule.m_cMatch.m_nScoreRight ) ||
                        ( !bSocoreLeft && SoccerModule.m_cMatch.m_nScoreLeft < SoccerModule.m_cMatch.m_nScoreRight ) )
                        m_cAIFootBaller.SetFreeTimeType( "sukces" );
                    else
                        m_cAIFootBaller.SetFreeTimeType( "pech" );
                }
            }
            else
                m_cAIFootBaller.SetFreeTimeType( "rozgladanie" );
        }
        else
        {
            // Above 65 gives "rozgladanie". The bands 50–65, 35–50, 15–35 and the rest pick
            // pajacyk, przysiady, sklony_boki and sklony_przod.
            if( fRnd > 65.0F )
                m_cAIFootBaller.SetFreeTimeType( "rozgladanie" );
            else
            {
                if( fRnd > 50.0F )
                    m_cAIFootBaller.SetFreeTimeType( GetFreeTimeInStabilization( "rozgrzewka_pajacyk" ) );
                else if( fRnd > 35.0F )
                    m_cAIFootBaller.SetFreeTimeType( GetFreeTimeInStabilization( "rozgrzewka_przysiady" ) );
                else if( fRnd > 15.0F )
                    m_cAIFootBaller.SetFreeTimeType( GetFreeTimeInStabilization( "rozgrzewka_sklony_boki" ) );
                else
                    m_cAIFootBaller.SetFreeTimeType( GetFreeTimeInStabilization( "rozgrzewka_sklony_przod" ) );
            }
        }

        // A referee discards the choice made above and gets "rozgladanie" or "stoi_i_sapie".
        if( m_cAIFootBaller.IsReferee() )
        {
            if( GameObject.RandomFloat( 100.0F ) > 50.0F )
                m_cAIFootBaller.SetFreeTimeType( "rozgladanie" );
            else
                m_cAIFootBaller.SetFreeTimeType( "stoi_i_sapie" );
        }
        // The bound is m_fFreeTime plus 2, so m_fFreeTime 3 draws from a bound of 5.
        fRnd = GameObject.RandomFloat( m_cAIFootBaller.m_cStrategy.m_fFreeTime + 2.0F );
        m_cAIFootBaller.m_fFreeTimeLong = fRnd;

        // When the footballer is already in "Czekaj_aktywnie", ChangeContext is called instead of
        // changing to the same activity again.
        if( m_cAIFootBaller.IsActivity( "Czekaj_aktywnie" ) )
            m_cAIFootBaller.ChangeContext();
        else
            m_cAIFootBaller.ChangeActivity( "Czekaj_aktywnie" );
    }

    /**
     * The requested warm-up is returned unchanged only when IsStabilizationNew holds. Otherwise it
     * is ignored and a fresh draw gives "rozgladanie" above 40, pajacyk above 20, and przysiady
     * for the rest.
     */
    String GetFreeTimeInStabilization( String sType )
    {
        if( SoccerModule.m_cMatch.IsStabilizationNew() )
            return( sType );

        float fRnd = GameObject.RandomFloat( 100.0F );

        if( fRnd > 40.0F )
            return( "rozgladanie" );
        else if( fRnd > 20.0F )
            return( "rozgrzewka_pajacyk" );
        else
            return( "rozgrzewka_przysiady" );
    }
}
