public class Rain extends FX
{
	 
	   Rain ()
	   {	
	       // name the particles
	       Rain ( "Rain_Effect" );
	         
		   // add textures to it
		   Texture("RainTexture");
		       
		   // particle alpha
		   Alpha();
		   v ( 0.5 );
		        
		   // particle size
		   Size();
		   v ( 30.0, 60.0 );
		   
		   
		   // particle density
		   Density( 1 );
		        
		   // direction the particles move in
		   Direction( new Vector( 0, -1, 0 ) );
		        
		   // particle speed
		   Speed( 300 );
		              
		   // how much random noise to add to the direction
		   DirVariation( new Vector( 0, 0, 0 ) );
		        
		   BoxScaleFactor( new Vector( 1000, 1500, 1000 ) );
		   
           // name the particles
	       Rain ( "Snow_Effect" );
	         
		   // add textures to it
		   Texture("SnowTexture");
		       
		   // particle alpha
		   Alpha();
		   v ( 0.7 );
		        
		   // particle size
		   Size();
		   v ( 110.0, 60.0 );
		   
		   
		   // particle density
		   Density( 1 );
		        
		   // direction the particles move in
		   Direction( new Vector( 2, -1, 2 ) );
		        
		   // particle speed
		   Speed( 50 );
		              
		   // how much random noise to add to the direction
		   DirVariation( new Vector( 0.3F, 0.3F, 0.3F ) );
		        
		   BoxScaleFactor( new Vector( 1500, 2500, 1500 ) );
		   
           // name the particles
	       Rain ( "Sand_Effect" );
	         
		   // add textures to it
		   Texture("SandTexture");
		       
		   // particle alpha
		   Alpha();
		   v ( 0.5 );
		        
		   // particle size
		   Size();
		   v ( 10.0, 40.0 );
		   
		   
		   // particle density
		   Density( 1 );
		        
		   // direction the particles move in
		   Direction( new Vector( 0, 1, 0 ) );
		        
		   // particle speed
		   Speed( 150 );
		              
		   // how much random noise to add to the direction
		   DirVariation( new Vector( 0.1F, 0.1F, 0.1F) );
		        
		   BoxScaleFactor( new Vector( 600, 600, 600 ) );
		   
           // name the particles
	       Rain ( "Rocks_Effect" );
	         
		   // add textures to it
		   Texture("RainTexture");
		       
		   // particle alpha
		   Alpha();
		   v ( 0.85 );
		        
		   // particle size
		   Size();
		   v ( 40.0, 200.0 );
		   
		   
		   // particle density
		   Density( 1 );
		        
		   // direction the particles move in
		   Direction( new Vector( 0, -1, 0 ) );
		        
		   // particle speed
		   Speed( 350 );
		              
		   // how much random noise to add to the direction
		   DirVariation( new Vector( 0, 0, 0 ) );
		        
		   BoxScaleFactor( new Vector( 750, 1500, 750 ) );
	   };
};
