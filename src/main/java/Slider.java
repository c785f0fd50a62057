public class Slider extends Window
{
	// zasoby
	// tekstury
	int nUpArrowTex=0;
	int nDnArrowTex=0;
	
	// Komponenty:
	Button btnUp=null;
	Button btnDn=null;
}
