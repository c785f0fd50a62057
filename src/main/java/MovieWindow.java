/**
 * Passes the end of a movie to the MovieModule set as its module by queuing MovieFinished there.
 */
public class MovieWindow extends Window
{
	void OnMovieFinished(){
		if( module != null ){
			((MovieModule)module).CallMethodIn("MovieFinished", 0.0f);
		}
	}
}
