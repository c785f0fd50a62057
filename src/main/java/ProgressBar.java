/**
 * Draws a progress bar either as a row of equal child cells, showing those below the current
 * position, or, when the low byte of the element flags is 32, as one child window whose width and
 * texture span are cut to the filled fraction. Init loads the textures and geometry, then SetRange
 * builds or resizes the children and calls UpdateProgress. SetProgressPos clamps the position into
 * 0..nRange and redraws. Init must run first, because it sets the texture the children copy.
 */
class ProgressBar extends Window
{
		int			 nBkgTex, nProgressTex; 

		Rect 		 rBkgTex, rProgressTex;
		/**
		 * Child windows, one per cell (or a single one in smooth mode); the list grows but never
		 * shrinks, and cells past nRange stay hidden.
		 */
		java.util.Vector vProgress 				= new java.util.Vector();

		int			 nProgressType;
		int			 nRange 					= 10;
		int			 nSeparator 				= 1;
		float		 fDiscreteWidth;
		int			 nCurPos 					= 0;

		void SetRange( int nNewRange )
		{
				if( vProgress.size() != nNewRange || nRange != nNewRange )
				{
						// 32 is the smooth type: one stretched window instead of separate cells
						if( nProgressType != 32 )
						{
								int	   nPrgCount = vProgress.size();
								Vector vSize 	 = GetSize();

								// Gaps sit only between cells: width 100, range 10 and separator 1
								// give (100 - 9) / 10 = 9.1 per cell.
								fDiscreteWidth	 = ( vSize.fX -
													( nNewRange - 1 ) * nSeparator ) /
													nNewRange;
								Vector vAbsPos	 = new Vector();
								Window wndProgress;
								int    i;

								for( i = 0; i < nPrgCount; i++ )
								{
										wndProgress   = (Window) vProgress.elementAt( i );
										// Hides every old cell first, because UpdateProgress only
										// visits the first nRange cells, so extra cells from a
										// larger earlier range would otherwise stay visible.
										wndProgress.Hide();
								}

								for( i = nPrgCount; i < nNewRange; i++ )
								{
										wndProgress = (Window) module.CreateObject( "Window" );

										AddChildWnd( wndProgress, wndRoot );
										AddChild( wndProgress );

										wndProgress.SetModule( module );
										wndProgress.SetTexture( nProgressTex, rProgressTex );

										wndProgress.Hide();
										wndProgress.ProcessMouse( false );
										vProgress.addElement( wndProgress );
								}

								for( i = 0; i < nNewRange; i++ )
								{
										wndProgress = (Window)( vProgress.elementAt( i ) );

										wndProgress.SetSize( new Vector( fDiscreteWidth, vSize.fY, 0 ) );
										wndProgress.SetRelativePos( vAbsPos );

										// Each cell starts one width plus one gap after the last:
										// 0, 10.1, 20.2 for the example above.
										vAbsPos.fX += fDiscreteWidth + nSeparator;
								}
						}
						else if( vProgress.size() == 0 )
						{
								Window wndProgress = (Window) module.CreateObject( "Window" );

								AddChildWnd( wndProgress, wndRoot );
								AddChild( wndProgress );

								wndProgress.module = module;
								wndProgress.SetTexture( nProgressTex, rProgressTex );
								wndProgress.SetRelativePos( new Vector() );

								wndProgress.Show();
								wndProgress.ProcessMouse( false );
								vProgress.addElement( wndProgress );
						}
				}

				nRange = nNewRange;

				UpdateProgress();
		}

		void UpdateProgress()
		{
				Window wndProgress 	= null;

				if( nProgressType != 32 )
				{
						for( int i = 0; i < nRange; i++ )
						{
								wndProgress 	= (Window) vProgress.elementAt( i );

								if( wndProgress != null )
								{
										if( i < nCurPos )
										{
												wndProgress.Show();
										}
										else
										{
												wndProgress.Hide();
										}
								}
						}
				}
				else
				{
						Vector vSize		 	= GetSize();

						// The texture is cropped, not squashed: with range 10 and position 3, the
						// window is 30% of the bar wide and shows the left 30% of the texture
						// span.
						float  fTexUnitWidth 	= ( rProgressTex.fRight - rProgressTex.fLeft ) / nRange;
						float  fUnitWidth		= vSize.fX / nRange;
						Rect   rTexCoord 		= null;

						wndProgress 			= (Window) vProgress.elementAt( 0 );

						if( wndProgress != null )
						{
								rTexCoord = new Rect( rProgressTex.fLeft,
													  rProgressTex.fTop,
													  rProgressTex.fLeft + nCurPos * fTexUnitWidth,
													  rProgressTex.fBottom);

								wndProgress.SetTexture( nProgressTex, rTexCoord );
								wndProgress.SetSize( new Vector( fUnitWidth * nCurPos, vSize.fY, 0 ) );
								wndProgress.Show();
						}
				}
		}

		void Init( 	 UIElement data, Module module )
		{
				SetModule( module );

				//Texture

				nProgressType		= data.nFlags & 0xFF;

				if( data.sUncheckedTex.length() > 0 )
				{
						nBkgTex 	= AddTexture( data.sUncheckedTex, true, true );

						rBkgTex	    = data.rUncheckedTex;

						SetTexture( nBkgTex, rBkgTex );
				}

				nProgressTex		= AddTexture( data.sCheckedTex, true, true );

				rProgressTex 	    = data.rCheckedTex;

				SetSize( data.vSize );
				SetRelativePos( data.vPos );

				// Builds the default 10 cells before any range is set by a caller.
				SetRange( nRange );

				ProcessMouse( false );
				Show();
		}

		void SetProgressPos( int nNewPos )
		{
				// This check compares the raw value before clamping, so an out-of-range request
				// still clamps and redraws.
				if( nNewPos == nCurPos )
				{
						return;
				}

				if( nNewPos > nRange )
				{
						nNewPos	= nRange;
				}

				if( nNewPos < 0 )
				{
						nNewPos	= 0;
				}

				nCurPos	= nNewPos;

				UpdateProgress();
		}
}
