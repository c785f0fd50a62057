/**
 * Holds twelve team logo textures as static fields, each built once when the class is initialized.
 * Each one comes from a PNG under data/menu/logos and is given the same six float arguments: 256,
 * 256, 0, 0, 256, 256. Callers read the fields directly, and since they are not final, code can
 * replace a logo.
 */
public class ETeamLogos{

    /**
     * Adding a logo means copying one entry and changing only the path. Because these are built at
     * class initialization, an exception thrown by the UITexture constructor surfaces the first
     * time ETeamLogos is used.
     */
    static UITexture _LOGO_BULL =
        new UITexture("data/menu/logos/T_Logo_Bullrusia.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_DINO =
        new UITexture("data/menu/logos/T_Logo_Dynamo.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_GIRAFFE =
        new UITexture("data/menu/logos/T_Logo_Giraffinaikos.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_LION =
        new UITexture("data/menu/logos/T_Logo_Lions.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_BEAR =
        new UITexture("data/menu/logos/T_Logo_Bearchester.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_PANTHER =
        new UITexture("data/menu/logos/T_Logo_Panterdam.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_ROBO =
        new UITexture("data/menu/logos/T_Logo_Robots.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_FROG =
        new UITexture("data/menu/logos/T_Logo_Frogen.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_TURTLE =
        new UITexture("data/menu/logos/T_Logo_Turtelona.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_CHICKEN =
        new UITexture("data/menu/logos/T_Logo_Chickena.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_GORILLA =
        new UITexture("data/menu/logos/T_Logo_Gorilakov.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);
    static UITexture _LOGO_SHARK =
        new UITexture("data/menu/logos/T_Logo_Sharks.png",256.0F,256.0F,0.0F,0.0F,256.0F,256.0F);

}
