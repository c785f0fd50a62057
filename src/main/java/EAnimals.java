/**
 * Holds the lookup tables and helpers for twelve animal kinds, indexed by the int constants below.
 * The mesh files, shirt textures for each role, menu icons, display names and commentary sound
 * paths all share that index, and most tables add a thirteenth empty or generic entry at _ANIMAL_.
 * SetAppearance and SetAppearanceForMenu load an animal's mesh into a MeshObject and pick a
 * texture by role. They pass it to SetSkinElement with the slot from GetSkinMaterial, then hide
 * the elements named Gwizdek_0 and Moneta_0 unless the role keeps one visible. SelectReferee maps
 * a random draw to an animal that neither side plays, and GetRefereeClassName gives that animal's
 * referee AI class name. The getters that read tables index them directly, and only GetFBNameWav
 * checks its arguments first, for -1.
 */
public class EAnimals
{
    /**
     * Animal ids run from 0 up to 11 with no gaps. Each animal's row or entry sits at this index
     * in every table, so changing a value or adding an animal means reordering every table below
     * in step.
     */
    static final int _ANIMAL_BEAR=0;
    static final int _ANIMAL_BULL=1;
    static final int _ANIMAL_CHICKEN=2;
    static final int _ANIMAL_DINO=3;
    static final int _ANIMAL_FROG=4;
    static final int _ANIMAL_GIRAFFE=5;
    static final int _ANIMAL_GORILLA=6;
    static final int _ANIMAL_LION=7;
    static final int _ANIMAL_PANTHER=8;
    static final int _ANIMAL_SHARK=9;
    static final int _ANIMAL_TURTLE=10;
    static final int _ANIMAL_ROBO=11;
    /**
     * Index 12, one past the last real animal. The mesh, texture and name tables hold an empty or
     * generic entry here. The four commentary sound tables stop at 11, so this index is out of
     * range for them.
     */
    static final int _ANIMAL_=12;
    /**
     * Equals the number of real animals, so a loop from 0 while below this value visits ids 0
     * through 11 and never the _ANIMAL_ slot.
     */
    static final int _ANIMALS_COUNT=12;
    
    
    /**
     * Role labels for goalkeeper and field player. Unlike the tables these two are not final, so
     * any code in the package can reassign them at runtime.
     */
    static String m_sSpecNameGK="Goalkeeper";
    static String m_sSpecName="Footballer";
    
    
    /**
     * File names relative to m_sMeshPath, one per animal id in constant order. GetMeshName joins
     * the two, so the final empty entry yields just the directory for _ANIMAL_.
     */
    static final String m_sMeshName[]={"mis.3da",
                                    "byk.3da",
                                    "kurczak.3da",
                                    "dino.3da",
                                    "zaba.3da",
                                    "zyrafa.3da",
                                    "goryl.3da",
                                    "lew.3da",
                                    "pantera.3da",
                                    "rekin.3da",
                                    "zolw.3da",
                                    "robocik.3da",
                                    ""};
    /**
     * The directory prefix ends with a slash, so joining it with a file name needs no separator.
     */
    static String m_sMeshPath="data/meshes/animals/";
    
    /**
     * A full path, not joined with m_sMeshPath. SetAppearanceForMenu loads it for any animal shown
     * as unavailable, whatever its id.
     */
    static final String m_sMeshNameMenuUnavail="data/menu/Unavail.3da";
    
    /**
     * Field-player shirt textures, with rows by animal id and columns by clothes id 0 to 4. Column
     * 0 is the one SetAppearanceForMenu applies. The _ANIMAL_ row holds a single empty string, so
     * GetClothesCount reports 1 for it and any column above 0 in that row is out of range.
     */
    static final String m_sTextureNormal[][]=
                {
                    {
                        "data/textures/tshirts/mis_01.png",       //misiek paski                 
                        "data/textures/tshirts/mis_02.png",       //c1 usa                        
                        "data/textures/tshirts/mis_03.png",       //c2 japonia                              
                        "data/textures/tshirts/mis_04.png",       //c3 afro                           
                        "data/textures/tshirts/mis_05.png",       //c4 tunezja
                    },
                    {
                        "data/textures/tshirts/byk_01.png",       //byk sliwka
                        "data/textures/tshirts/byk_02.png",       //c1 australia
                        "data/textures/tshirts/byk_03.png",       //c2 rpa
                        "data/textures/tshirts/byk_04.png",       //c3 algieria
                        "data/textures/tshirts/byk_05.png",       //c4 nowa
                    },
                    {
                        "data/textures/tshirts/kurczak_01.png",       //kurczak biale
                        "data/textures/tshirts/kurczak_02.png",       //c1 algieria
                        "data/textures/tshirts/kurczak_03.png",       //c2 egipet
                        "data/textures/tshirts/kurczak_04.png",       //c3 benin
                        "data/textures/tshirts/kurczak_05.png",       //c4 polska
                    },
                    {
                        "data/textures/tshirts/dino_01.png",       //dino zielone
                        "data/textures/tshirts/dino_02.png",       //c1 iran
                        "data/textures/tshirts/dino_03.png",       //c2 portugalia
                        "data/textures/tshirts/dino_04.png",       //c3 niemcy
                        "data/textures/tshirts/dino_05.png",       //c4 hiszpania
                    },
                    {
                        "data/textures/tshirts/zaba_01.png",       //zaba szare
                        "data/textures/tshirts/zaba_02.png",       //c1 keniacamerun
                        "data/textures/tshirts/zaba_03.png",       //c2 senegal
                        "data/textures/tshirts/zaba_04.png",       //c3 sudam
                        "data/textures/tshirts/zaba_05.png",       //c4 mexico
                    },
                    {
                        "data/textures/tshirts/zyrafa_01.png",       //zyrafa
                        "data/textures/tshirts/zyrafa_02.png",       //c1 pakistan
                        "data/textures/tshirts/zyrafa_03.png",       //c2 nigeria
                        "data/textures/tshirts/zyrafa_04.png",       //c3 etiopia
                        "data/textures/tshirts/zyrafa_05.png",       //c4 finlandia
                    },
                    {
                        "data/textures/tshirts/goryl_01.png",       //goryl
                        "data/textures/tshirts/goryl_02.png",       //c1 chiny
                        "data/textures/tshirts/goryl_03.png",       //c2 zwiazek radziecki
                        "data/textures/tshirts/goryl_04.png",       //c3 karlowe brazylia
                        "data/textures/tshirts/goryl_05.png",       //c4 argentyna
                    },
                    
                    {
                        "data/textures/tshirts/lew_01.png",       //lew
                        "data/textures/tshirts/lew_02.png",       //c1 belgia
                        "data/textures/tshirts/lew_03.png",       //c2 niderlandy
                        "data/textures/tshirts/lew_04.png",       //c3 ghana
                        "data/textures/tshirts/lew_05.png",       //c4 macedonia
                    },
                    
                    {
                        "data/textures/tshirts/pantera_01.png",       //pantera leopard
                        "data/textures/tshirts/pantera_02.png",       //c1 san marino
                        "data/textures/tshirts/pantera_03.png",       //c2 szwecja
                        "data/textures/tshirts/pantera_04.png",       //c3 kolumbia
                        "data/textures/tshirts/pantera_05.png",       //c4 irlandia
                    },
                    
                    {
                        "data/textures/tshirts/rekin_01.png",       //rekin
                        "data/textures/tshirts/rekin_02.png",       //c1 serbia
                        "data/textures/tshirts/rekin_03.png",       //c2 clifornia
                        "data/textures/tshirts/rekin_04.png",       //c3 irak
                        "data/textures/tshirts/rekin_05.png",       //c4 nigeria
                    },
                    
                    {
                        "data/textures/tshirts/zolw_01.png",       //zolw
                        "data/textures/tshirts/zolw_02.png",       //c1 japonia
                        "data/textures/tshirts/zolw_03.png",       //c2 liban
                        "data/textures/tshirts/zolw_04.png",       //c3 korea poludniowa
                        "data/textures/tshirts/zolw_05.png",       //c4 jamajka
                    },
                    
                    {
                        "data/textures/tshirts/robocik_01.png",       //robocik
                        "data/textures/tshirts/robocik_02.png",       //c1 papua nowa
                        "data/textures/tshirts/robocik_03.png",       //c2 korea polnocna
                        "data/textures/tshirts/robocik_04.png",       //c3 palestyna
                        "data/textures/tshirts/robocik_05.png",       //c4 canada
                    },
                    
                    {""}   //dodany dla "_ANIMAL_"
                };
                
     /**
      * Menu icons in exactly the same row and column layout as m_sTextureNormal, so one animal id
      * and clothes id pair selects the icon that matches the shirt texture. For example, [7][2]
      * gives lwy03.png, matching lew_03.png.
      */
     static final String m_sTextureNormalLogo[][]=
        {
             {
                "data/menu/TShirtsIcons/misie01.png",        //misiek paski                  
                "data/menu/TShirtsIcons/misie02.png",        //c1 usa                        
                "data/menu/TShirtsIcons/misie03.png",        //c2 japonia                              
                "data/menu/TShirtsIcons/misie04.png",        //c3 afro                           
                "data/menu/TShirtsIcons/misie05.png",        //c4 tunezja 
             },
             {
                "data/menu/TShirtsIcons/byki01.png",        //byk sliwka
                "data/menu/TShirtsIcons/byki02.png",        //c1 australia
                "data/menu/TShirtsIcons/byki03.png",        //c2 rpa
                "data/menu/TShirtsIcons/byki04.png",        //c3 algieria
                "data/menu/TShirtsIcons/byki05.png",        //c4 nowa
             },
             {
                "data/menu/TShirtsIcons/kurczaki01.png",        //kurczak biale
                "data/menu/TShirtsIcons/kurczaki02.png",        //c1 algieria
                "data/menu/TShirtsIcons/kurczaki03.png",        //c2 egipet
                "data/menu/TShirtsIcons/kurczaki04.png",        //c3 benin
                "data/menu/TShirtsIcons/kurczaki05.png",        //c4 polska
             },
             {
            
                "data/menu/TShirtsIcons/dino01.png",        //dino zielone
                "data/menu/TShirtsIcons/dino02.png",        //c1 iran
                "data/menu/TShirtsIcons/dino03.png",        //c2 portugalia
                "data/menu/TShirtsIcons/dino04.png",        //c3 niemcy
                "data/menu/TShirtsIcons/dino05.png",        //c4 hiszpania 
             },
             {
            
                "data/menu/TShirtsIcons/zaby01.png",        //zaba szare
                "data/menu/TShirtsIcons/zaby02.png",        //c1 keniacamerun
                "data/menu/TShirtsIcons/zaby03.png",        //c2 senegal
                "data/menu/TShirtsIcons/zaby04.png",        //c3 sudam
                "data/menu/TShirtsIcons/zaby05.png",        //c4 mexico 
             },
             {
            
                "data/menu/TShirtsIcons/zyrafy01.png",        //zyrafa
                "data/menu/TShirtsIcons/zyrafy02.png",        //c1 pakistan
                "data/menu/TShirtsIcons/zyrafy03.png",        //c2 nigeria
                "data/menu/TShirtsIcons/zyrafy04.png",        //c3 etiopia
                "data/menu/TShirtsIcons/zyrafy05.png",        //c4 finlandia
             },
             {
            
                "data/menu/TShirtsIcons/goryle01.png",        //goryl
                "data/menu/TShirtsIcons/goryle02.png",        //c1 chiny
                "data/menu/TShirtsIcons/goryle03.png",        //c2 zwiazek radziecki
                "data/menu/TShirtsIcons/goryle04.png",        //c3 karlowe brazylia
                "data/menu/TShirtsIcons/goryle05.png",        //c4 argentyna
             },
             {
                "data/menu/TShirtsIcons/lwy01.png",        //lew
                "data/menu/TShirtsIcons/lwy02.png",        //c1 belgia
                "data/menu/TShirtsIcons/lwy03.png",        //c2 niderlandy
                "data/menu/TShirtsIcons/lwy04.png",        //c3 ghana
                "data/menu/TShirtsIcons/lwy05.png",        //c4 macedonia
             },
             {
                "data/menu/TShirtsIcons/pantery01.png",        //pantera leopard
                "data/menu/TShirtsIcons/pantery02.png",        //c1 san marino
                "data/menu/TShirtsIcons/pantery03.png",        //c2 szwecja
                "data/menu/TShirtsIcons/pantery04.png",        //c3 kolumbia
                "data/menu/TShirtsIcons/pantery05.png",        //c4 irlandia
             },
             {
                "data/menu/TShirtsIcons/rekiny01.png",        //rekin
                "data/menu/TShirtsIcons/rekiny02.png",        //c1 serbia
                "data/menu/TShirtsIcons/rekiny03.png",        //c2 clifornia
                "data/menu/TShirtsIcons/rekiny04.png",        //c3 irak
                "data/menu/TShirtsIcons/rekiny05.png",        //c4 nigeria
        
             },
             {
                "data/menu/TShirtsIcons/zolwie01.png",        //zolw
                "data/menu/TShirtsIcons/zolwie02.png",        //c1 japonia
                "data/menu/TShirtsIcons/zolwie03.png",        //c2 liban
                "data/menu/TShirtsIcons/zolwie04.png",        //c3 korea poludniowa
                "data/menu/TShirtsIcons/zolwie05.png",        //c4 jamajka
             },
             {
                "data/menu/TShirtsIcons/roboty01.png",        //robocik
                "data/menu/TShirtsIcons/roboty02.png",
                "data/menu/TShirtsIcons/roboty03.png",        //c2 korea polnocna
                "data/menu/TShirtsIcons/roboty04.png",        //c3 palestyna
                "data/menu/TShirtsIcons/roboty05.png",        //c4 canada
             },

         
        
             {""}  //dodany dla "_ANIMAL_"
        };
     
     
     /**
      * One texture per animal, used when SetAppearance receives role -1. This table has no clothes
      * columns, so the clothes id is ignored for that role.
      */
     static final String m_sTexturePublic[]= 
        {
            "data/textures/tshirts/mis_P.png",
            "data/textures/tshirts/byk_P.png",
            "data/textures/tshirts/kurczak_P.png",
            "data/textures/tshirts/dino_P.png",
            "data/textures/tshirts/zaba_P.png",
            "data/textures/tshirts/zyrafa_P.png",
            "data/textures/tshirts/goryl_P.png",
            "data/textures/tshirts/lew_P.png",
            "data/textures/tshirts/pantera_P.png",
            "data/textures/tshirts/rekin_P.png",
            "data/textures/tshirts/zolw_P.png",
            "data/textures/tshirts/robocik_P.png",
            ""   //dodany dla "_ANIMAL_"
        };
        
        
    /**
     * Goalkeeper shirts, in the same animal-by-clothes layout with five columns per real animal as
     * m_sTextureNormal. The clothes id used for field players therefore selects the matching
     * goalkeeper variant for role 2, and again only column 0 exists for _ANIMAL_.
     */
    static final String m_sTextureGoalKeeper[][]= 
            {
                {
                    "data/textures/tshirts/mis_B01.png",       //misiek paski                  
                    "data/textures/tshirts/mis_B02.png",       //c1 usa                        
                    "data/textures/tshirts/mis_B03.png",       //c2 japonia                              
                    "data/textures/tshirts/mis_B04.png",       //c3 afro
                    "data/textures/tshirts/mis_B05.png",       //c4 tunezja
                },
                {
                    "data/textures/tshirts/byk_B01.png",       //byk sliwka
                    "data/textures/tshirts/byk_B02.png",       //c1 australia
                    "data/textures/tshirts/byk_B03.png",       //c2 rpa
                    "data/textures/tshirts/byk_B04.png",       //c3 algieria
                    "data/textures/tshirts/byk_B05.png",       //c4 nowa
                },
                {
                    "data/textures/tshirts/kurczak_B01.png",       //kurczak biale
                    "data/textures/tshirts/kurczak_B02.png",       //c1 algieria
                    "data/textures/tshirts/kurczak_B03.png",       //c2 egipet
                    "data/textures/tshirts/kurczak_B04.png",       //c3 benin
                    "data/textures/tshirts/kurczak_B05.png",       //c4 polska
                },
                {
                
                    "data/textures/tshirts/dino_B01.png",       //dino zielone
                    "data/textures/tshirts/dino_B02.png",       //c1 iran
                    "data/textures/tshirts/dino_B03.png",       //c2 portugalia
                    "data/textures/tshirts/dino_B04.png",       //c3 niemcy
                    "data/textures/tshirts/dino_B05.png",       //c4 hiszpania
                },
                {
                
                    "data/textures/tshirts/zaba_B01.png",       //zaba szare
                    "data/textures/tshirts/zaba_B02.png",       //c1 keniacamerun
                    "data/textures/tshirts/zaba_B03.png",       //c2 senegal
                    "data/textures/tshirts/zaba_B04.png",       //c3 sudam
                    "data/textures/tshirts/zaba_B05.png",       //c4 mexico
                },
                {
                
                    "data/textures/tshirts/zyrafa_B01.png",       //zyrafa
                    "data/textures/tshirts/zyrafa_B02.png",       //c1 pakistan
                    "data/textures/tshirts/zyrafa_B03.png",       //c2 nigeria
                    "data/textures/tshirts/zyrafa_B04.png",       //c3 etiopia
                    "data/textures/tshirts/zyrafa_B05.png",       //c4 finlandia
                },
                {
                
                    "data/textures/tshirts/goryl_B01.png",       //goryl
                    "data/textures/tshirts/goryl_B02.png",       //c1 chiny
                    "data/textures/tshirts/goryl_B03.png",       //c2 zwiazek radziecki
                    "data/textures/tshirts/goryl_B04.png",       //c3 karlowe brazylia
                    "data/textures/tshirts/goryl_B05.png",       //c4 argentyna
                },
                {
                    "data/textures/tshirts/lew_B01.png",       //lew
                    "data/textures/tshirts/lew_B02.png",       //c1 belgia
                    "data/textures/tshirts/lew_B03.png",       //c2 niderlandy
                    "data/textures/tshirts/lew_B04.png",       //c3 ghana
                    "data/textures/tshirts/lew_B05.png",       //c4 macedonia
                },
                {
                    "data/textures/tshirts/pantera_B01.png",       //pantera leopard
                    "data/textures/tshirts/pantera_B02.png",       //c1 san marino
                    "data/textures/tshirts/pantera_B03.png",       //c2 szwecja
                    "data/textures/tshirts/pantera_B04.png",       //c3 kolumbia
                    "data/textures/tshirts/pantera_B05.png",       //c4 irlandia
                },
                {
                    "data/textures/tshirts/rekin_B01.png",       //rekin
                    "data/textures/tshirts/rekin_B02.png",       //c1 serbia
                    "data/textures/tshirts/rekin_B03.png",       //c2 clifornia
                    "data/textures/tshirts/rekin_B04.png",       //c3 irak
                    "data/textures/tshirts/rekin_B05.png",       //c4 nigeria
                },
                {
                    "data/textures/tshirts/zolw_B01.png",       //zolw
                    "data/textures/tshirts/zolw_B02.png",       //c1 japonia
                    "data/textures/tshirts/zolw_B03.png",       //c2 liban
                    "data/textures/tshirts/zolw_B04.png",       //c3 korea poludniowa
                    "data/textures/tshirts/zolw_B05.png",       //c4 jamajka
                },
                {
                    "data/textures/tshirts/robocik_B01.png",       //robocik
                    "data/textures/tshirts/robocik_B02.png",       //c1 papua nowa
                    "data/textures/tshirts/robocik_B03.png",       //c2 korea polnocna
                    "data/textures/tshirts/robocik_B04.png",       //c3 palestyna
                    "data/textures/tshirts/robocik_B05.png",       //c4 canada

                },
                {""}  //dodany dla "_ANIMAL_"
            };
            
        /**
         * One referee texture per animal, used for role 3. Like m_sTexturePublic it has no clothes
         * columns, so the clothes id plays no part.
         */
        static final String m_sTextureReferee[]=
            {
                "data/textures/tshirts/mis_S.png",
                "data/textures/tshirts/byk_S.png",
                "data/textures/tshirts/kurczak_S.png",
                "data/textures/tshirts/dino_S.png",
                "data/textures/tshirts/zaba_S.png",
                "data/textures/tshirts/zyrafa_S.png",
                "data/textures/tshirts/goryl_S.png",
                "data/textures/tshirts/lew_S.png",
                "data/textures/tshirts/pantera_S.png",
                "data/textures/tshirts/rekin_S.png",
                "data/textures/tshirts/zolw_S.png",
                "data/textures/tshirts/robocik_S.png",
                ""   //dodany dla "_ANIMAL_"
            };
            
        /**
         * Names returned by GetAnimalName for non-goalkeepers, indexed by animal id. The last
         * entry belongs to _ANIMAL_.
         */
        static final String m_sNames[]={"Bear",
                                    "Bull",
                                    "Chicken",
                                    "Dino",
                                    "Frog",
                                    "Giraffe",
                                    "Gorilla",
                                    "Lion",
                                    "Panther",
                                    "Shark",
                                    "Turtle",
                                    "Robo",
                                    "Animal"};
        /**
         * Goalkeeper counterparts of m_sNames at the same indices. Each is the field name with _GK
         * appended, so the two arrays must stay the same length and order.
         */
        static final String m_sNamesGK[]={"Bear_GK",
                                    "Bull_GK",
                                    "Chicken_GK",
                                    "Dino_GK",
                                    "Frog_GK",
                                    "Giraffe_GK",
                                    "Gorilla_GK",
                                    "Lion_GK",
                                    "Panther_GK",
                                    "Shark_GK",
                                    "Turtle_GK",
                                    "Robo_GK",
                                    "Animal_GK"};
                                    
                                    
                                    
                                   
   /**
    * The shared prefix of every commentary sound path below. The tables concatenate it during
    * class initialisation, so changing this one string moves all of them.
    */
   final static String m_sWavPath="data/sounds/commentary/";
   final static int _FIRST_FORM=0;
   final static int _SEC_FORM=1;
    
    /**
     * Team-name clips, one per animal id from 0 to 11 in constant order, with .wav appended. The
     * file numbers do not rise with the id, so each entry is matched to its animal only by
     * position. There is no entry for _ANIMAL_.
     */
    final static String[] m_sTeamNamesWav=
    {
        (m_sWavPath + "001" + ".wav"),
        (m_sWavPath + "003" + ".wav"),
        (m_sWavPath + "002" + ".wav"),
        (m_sWavPath + "008" + ".wav"),
        (m_sWavPath + "006" + ".wav"),
        (m_sWavPath + "012" + ".wav"),
        (m_sWavPath + "009" + ".wav"),
        (m_sWavPath + "007" + ".wav"),
        (m_sWavPath + "005" + ".wav"),
        (m_sWavPath + "010" + ".wav"),
        (m_sWavPath + "004" + ".wav"),
        (m_sWavPath + "011" + ".wav")
   };
   
    /**
     * Team comment clips in the same twelve positions as m_sTeamNamesWav, read through
     * GetTeamCommentWav. Index 12 is out of range here as well.
     */
    final static String[] m_sTeamCommentsWav=
    {
        (m_sWavPath + "112" + ".wav"),
        (m_sWavPath + "114" + ".wav"),
        (m_sWavPath + "113" + ".wav"),
        (m_sWavPath + "119" + ".wav"),
        (m_sWavPath + "117" + ".wav"),
        (m_sWavPath + "123" + ".wav"),
        (m_sWavPath + "120" + ".wav"),
        (m_sWavPath + "118" + ".wav"),
        (m_sWavPath + "116" + ".wav"),
        (m_sWavPath + "121" + ".wav"),
        (m_sWavPath + "115" + ".wav"),
        (m_sWavPath + "122" + ".wav")
   };

    /**
     * Player-name clips, with twelve rows in animal id order and seven entries per row, read by
     * GetFBNameWav with a player number from 0 to 6. Unlike the other sound tables these paths
     * have no .wav extension, so callers receive the bare path built from m_sWavPath and the
     * number.
     */
    private final static String[][] m_sFBNamesWav=
    {
        {
            (m_sWavPath + "013"),
            (m_sWavPath + "014"),
            (m_sWavPath + "015"),
            (m_sWavPath + "016"),
            (m_sWavPath + "017"),
            (m_sWavPath + "018"),
            (m_sWavPath + "019"),
        },
        {
            (m_sWavPath + "027"),
            (m_sWavPath + "028"),
            (m_sWavPath + "029"),
            (m_sWavPath + "030"),
            (m_sWavPath + "031"),
            (m_sWavPath + "032"),
            (m_sWavPath + "033")
        },
        {
            (m_sWavPath + "020"),
            (m_sWavPath + "021"),
            (m_sWavPath + "022"),
            (m_sWavPath + "023"),
            (m_sWavPath + "024"),
            (m_sWavPath + "025"),
            (m_sWavPath + "026")
        },
        {
            (m_sWavPath + "062"),
            (m_sWavPath + "063"),
            (m_sWavPath + "064"),
            (m_sWavPath + "065"),
            (m_sWavPath + "066"),
            (m_sWavPath + "067"),
            (m_sWavPath + "068")
        },
        {
            (m_sWavPath + "048"),
            (m_sWavPath + "049"),
            (m_sWavPath + "050"),
            (m_sWavPath + "051"),
            (m_sWavPath + "052"),
            (m_sWavPath + "053"),
            (m_sWavPath + "054"),
        },
        {
            (m_sWavPath + "090"),
            (m_sWavPath + "091"),
            (m_sWavPath + "092"),
            (m_sWavPath + "093"),
            (m_sWavPath + "094"),
            (m_sWavPath + "095"),
            (m_sWavPath + "096"),
        },
       {
            (m_sWavPath + "069"),
            (m_sWavPath + "070"),
            (m_sWavPath + "071"),
            (m_sWavPath + "072"),
            (m_sWavPath + "073"),
            (m_sWavPath + "074"),
            (m_sWavPath + "075"),
        },
       {
            (m_sWavPath + "055"),
            (m_sWavPath + "056"),
            (m_sWavPath + "057"),
            (m_sWavPath + "058"),
            (m_sWavPath + "059"),
            (m_sWavPath + "060"),
            (m_sWavPath + "061")
        },
        {
            (m_sWavPath + "041"),
            (m_sWavPath + "042"),
            (m_sWavPath + "043"),
            (m_sWavPath + "044"),
            (m_sWavPath + "045"),
            (m_sWavPath + "046"),
            (m_sWavPath + "047")
        },
        {
            (m_sWavPath + "076"),
            (m_sWavPath + "077"),
            (m_sWavPath + "078"),
            (m_sWavPath + "079"),
            (m_sWavPath + "080"),
            (m_sWavPath + "081"),
            (m_sWavPath + "082")
        },
        {
            (m_sWavPath + "034"),
            (m_sWavPath + "035"),
            (m_sWavPath + "036"),
            (m_sWavPath + "037"),
            (m_sWavPath + "038"),
            (m_sWavPath + "039"),
            (m_sWavPath + "040")
        },
        {
            (m_sWavPath + "083"),
            (m_sWavPath + "084"),
            (m_sWavPath + "085"),
            (m_sWavPath + "086"),
            (m_sWavPath + "087"),
            (m_sWavPath + "088"),
            (m_sWavPath + "089")
        }
    };
        /**
         * Another per-team clip table, with twelve entries in animal id order and .wav appended
         * like m_sTeamNamesWav. As with its siblings, the order of the file numbers is not the
         * order of the ids.
         */
        final static String[] m_sTeamMissWav=
        {                       
            (m_sWavPath + "231" + ".wav"),
            (m_sWavPath + "227" + ".wav"),
            (m_sWavPath + "226" + ".wav"),
            (m_sWavPath + "235" + ".wav"),
            (m_sWavPath + "233" + ".wav"),
            (m_sWavPath + "229" + ".wav"),
            (m_sWavPath + "230" + ".wav"),
            (m_sWavPath + "234" + ".wav"),
            (m_sWavPath + "228" + ".wav"),
            (m_sWavPath + "236" + ".wav"),
            (m_sWavPath + "232" + ".wav"),
            (m_sWavPath + "237" + ".wav")
        };
    /******************* funkcje **********/
    
        static void SetAppearanceForMenu(MeshObject cObject,int nAnimalType, boolean bAvailable)
    {
        // An available animal gets its real mesh, the default shirt and hidden extra elements. An
        // unavailable one only swaps to the placeholder mesh, with no texture change and no
        // elements hidden.
        if(bAvailable)
        {
            
            String sNewMesh;    
            //sprawdzac czy nie zmieniamy na tego samego   
            sNewMesh=EAnimals.GetMeshName(nAnimalType);
            // If the mesh path is the same, ignoring case, the method returns before reloading.
            // Skin and element changes are also skipped, so refreshing the same animal leaves the
            // object as it was.
            if(sNewMesh.equalsIgnoreCase(cObject.MeshName))
                return;
            cObject.LoadMesh(sNewMesh);
            
            // This must come after LoadMesh, because GetSkinMaterial inspects skin element 0 of
            // whatever mesh the object holds at call time.
            int nMaterial=EAnimals.GetSkinMaterial(cObject);
            // This method always uses clothes id 0. Other shirts appear only through
            // SetAppearance.
            String sTexName=EAnimals.m_sTextureNormal[nAnimalType][0];
            cObject.SetSkinElement(sTexName,nMaterial);
            
        
            
            // An id of -1 means the loaded mesh has no element by that name. The error is only
            // logged, and HideElement below still runs with that id.
            int nWhistleID=cObject.GetElementID("Gwizdek_0");
            if(nWhistleID==-1)
                Tools.CrashLogError(cObject + " whistleId = -1");
            cObject.HideElement(nWhistleID);

            // The same lookup, log and hide step for the Moneta_0 element, with its own log
            // message.
            int nCoinId=cObject.GetElementID("Moneta_0");
            if(nCoinId==-1)
               Tools.CrashLogError(cObject + " nCoinId = -1");
            cObject.HideElement(nCoinId);
        }
        else
        {
            //sprawdzac czy nie zmieniamy na tego samego
            if(!cObject.MeshName.equalsIgnoreCase(EAnimals.m_sMeshNameMenuUnavail))
                cObject.LoadMesh(EAnimals.m_sMeshNameMenuUnavail);
        }
    
    }
        /**
         * Tests the draw against falling thresholds (120, 100, then steps of 10 down to 0) and
         * picks the first band's animal that the draw exceeds and that neither team plays. A taken
         * animal passes the draw down to the next band. For example, a draw of 125 with the left
         * team on DINO fails the first test, clears 100, and gives BULL unless the right side is
         * BULL.
         */
        static int SelectReferee(int nLeftAnimalType,int nRightAnimalType)
    {
        int decission;
        // weighted pick, skipping animals that are already playing
        float fRnd=GameObject.RandomFloat(130.0F);
        // The bands are in a fixed order: DINO, BULL, BEAR, CHICKEN, FROG, GIRAFFE, GORILLA, LION,
        // PANTHER, SHARK, TURTLE, ROBO. This is not the id order, so the band width each animal
        // gets depends on its place in this chain.
        if(fRnd>120.0F  && nLeftAnimalType!=EAnimals._ANIMAL_DINO && nRightAnimalType!=EAnimals._ANIMAL_DINO)
        {
            decission=EAnimals._ANIMAL_DINO;
        }
        else if(fRnd>100.0F  && nLeftAnimalType!=EAnimals._ANIMAL_BULL && nRightAnimalType!=EAnimals._ANIMAL_BULL)
        {
            decission=EAnimals._ANIMAL_BULL;
        }
        else if(fRnd>90.0F  && nLeftAnimalType!=EAnimals._ANIMAL_BEAR && nRightAnimalType!=EAnimals._ANIMAL_BEAR)
        {
            decission=EAnimals._ANIMAL_BEAR;
        }
        else if(fRnd>80.0F  && nLeftAnimalType!=EAnimals._ANIMAL_CHICKEN && nRightAnimalType!=EAnimals._ANIMAL_CHICKEN)
        {
            decission=EAnimals._ANIMAL_CHICKEN;
        }
        else if(fRnd>70.0F  && nLeftAnimalType!=EAnimals._ANIMAL_FROG && nRightAnimalType!=EAnimals._ANIMAL_FROG)
        {
            decission=EAnimals._ANIMAL_FROG;
        }
        else if(fRnd>60.0F  && nLeftAnimalType!=EAnimals._ANIMAL_GIRAFFE && nRightAnimalType!=EAnimals._ANIMAL_GIRAFFE)
        {
            decission=EAnimals._ANIMAL_GIRAFFE;
        }
        else if(fRnd>50.0F  && nLeftAnimalType!=EAnimals._ANIMAL_GORILLA && nRightAnimalType!=EAnimals._ANIMAL_GORILLA)
        {
            decission=EAnimals._ANIMAL_GORILLA;
        }
        else if(fRnd>40.0F  && nLeftAnimalType!=EAnimals._ANIMAL_LION && nRightAnimalType!=EAnimals._ANIMAL_LION)
        {
            decission=EAnimals._ANIMAL_LION;
        }
        else if(fRnd>30.0F  && nLeftAnimalType!=EAnimals._ANIMAL_PANTHER && nRightAnimalType!=EAnimals._ANIMAL_PANTHER)
        {
            decission=EAnimals._ANIMAL_PANTHER;
        }
        else if(fRnd>20.0F  && nLeftAnimalType!=EAnimals._ANIMAL_SHARK && nRightAnimalType!=EAnimals._ANIMAL_SHARK)
        {
            decission=EAnimals._ANIMAL_SHARK;
        }
        else if(fRnd>10.0F  && nLeftAnimalType!=EAnimals._ANIMAL_TURTLE && nRightAnimalType!=EAnimals._ANIMAL_TURTLE)
        {
            decission=EAnimals._ANIMAL_TURTLE;
        }
        else if(fRnd>0.0F  && nLeftAnimalType!=EAnimals._ANIMAL_ROBO && nRightAnimalType!=EAnimals._ANIMAL_ROBO)
        {
            decission=EAnimals._ANIMAL_ROBO;
        }
        else
        {
            // This branch runs when the draw is not above 0, or when every animal from its band
            // down to ROBO is taken. For example, a draw of 5 with one side on ROBO gives BULL.
            // This branch does not compare BULL with either side.
            decission=EAnimals._ANIMAL_BULL;
        }
    
    
        return decission;
    }
    /**
     * Returns the team comment clip path. Valid ids are 0 to 11, since the table has no _ANIMAL_
     * entry.
     */
    static String GetTeamCommentWav(int nAnimal)
    {
        return m_sTeamCommentsWav[nAnimal];
    }
    /**
     * The script depends only on the role, not on the animal. These paths use backslash
     * separators, unlike the forward slashes in the rest of this class.
     */
    static String GetAnimalScrFile(boolean bGoalkeeper)
    { 
        if(!bGoalkeeper)
            return "data\\Animals_scr\\AIFootballer.scr";
        else
            return "data\\Animals_scr\\AIGoalkeeper.scr";
    }
    /**
     * Example: _ANIMAL_FROG (4) gives data/meshes/animals/zaba.3da, while _ANIMAL_ gives only the
     * directory, because its file name is empty.
     */
    static String GetMeshName(int nAnimal)
    {
        return EAnimals.m_sMeshPath + EAnimals.m_sMeshName[nAnimal];
    }
    /**
     * Maps each real animal id to its referee AI class name. _ANIMAL_ or any other value matches
     * no case, so the initial null is returned and callers need to handle it.
     */
    static String GetRefereeClassName(int nAnimalType)
    { 
        String sClassName = null;
        switch(nAnimalType)
         {
         case EAnimals._ANIMAL_DINO:
             sClassName="AIDinoReferee"    ;
             break;
         case EAnimals._ANIMAL_BEAR:
             sClassName="AIBearReferee"    ;
             break;
         case EAnimals._ANIMAL_BULL:
             sClassName="AIBullReferee"        ;
             break;
         case EAnimals._ANIMAL_CHICKEN:
             sClassName="AIChickenReferee"    ;
              break;
         
            case EAnimals._ANIMAL_FROG:
             sClassName="AIFrogReferee"    ;
             break;
         case EAnimals._ANIMAL_GIRAFFE:
             sClassName="AIGiraffeReferee"    ;
             break;
             
            case EAnimals._ANIMAL_GORILLA:
             sClassName="AIGorillaReferee"    ;
             break;
         case EAnimals._ANIMAL_LION:
             sClassName="AILionReferee"    ;
             break;
         case EAnimals._ANIMAL_PANTHER:
             sClassName="AIPantherReferee"    ;
             break;
             
            case EAnimals._ANIMAL_SHARK:
             sClassName="AISharkReferee"    ;
             break;
         case EAnimals._ANIMAL_TURTLE:
             sClassName="AITurtleReferee"    ;
             break;
         case EAnimals._ANIMAL_ROBO:
             sClassName="AIRoboReferee"    ;
             break;
         }
         
        return sClassName;
    }
    /**
     * Returns the menu icon for a shirt, with the same index limits as GetClothNormal: clothes id
     * 0 to 4 for real animals, and only 0 for _ANIMAL_.
     */
    static String GetClothNormalLogo(int nAnimal,int nId)
    {
        return m_sTextureNormalLogo[nAnimal][nId];
    }
    /**
     * Returns 1 when the first skin element path of the current mesh ends with gwizdek.png, and 0
     * otherwise. Callers pass this value as the second argument of SetSkinElement, so the shirt
     * lands in slot 1 on such meshes and slot 0 elsewhere.
     */
    static int GetSkinMaterial(MeshObject cAnimal)
    {
        int nMaterial=0;
        
        
            String sSkin=cAnimal.GetSkinElement(0);
            // The test is a case-sensitive suffix match on the path string, so a different case or
            // extension yields 0.
            if(sSkin.endsWith("gwizdek.png"))
                nMaterial=1;
        
        return nMaterial;
    }
    /**
     * The flag only chooses between two parallel arrays. The id range is the same for both,
     * including _ANIMAL_ at 12.
     */
    static String GetAnimalName(int nAnimal,boolean bGoalKeeper)
    {
        if(!bGoalKeeper)
            return EAnimals.m_sNames[nAnimal];
        else
            return EAnimals.m_sNamesGK[nAnimal];
    }
    /**
     * A shorthand that passes clothes id 0, the first entry of the role's row.
     */
    static void SetAppearance(MeshObject cObject,int nAnimalType,int nFBType)
    {
        SetAppearance(cObject,  nAnimalType,  0,  nFBType);
    }
    /**
     * nFBType selects the role. -1 uses the public texture, 0 and 1 the field shirt, 2 the
     * goalkeeper shirt, and 3 the referee texture with Gwizdek_0 left visible. Example: (obj,
     * _ANIMAL_LION, 2, 2) loads lew.3da, applies lew_B03.png and hides both elements.
     */
    static void SetAppearance(MeshObject cObject,int nAnimalType,int nClothesId,int nFBType )
    {
        // With role -1 the object keeps whatever mesh it already holds and only its skin changes.
        // Every other value, including unknown roles, reloads the animal's mesh.
        if(nFBType!=-1)
            cObject.LoadMesh(EAnimals.GetMeshName(nAnimalType));
            
        // These defaults stay in effect when nFBType matches no case. Both elements are hidden,
        // and the literal red is passed unchanged to SetSkinElement as the texture name.
        boolean bHideWhistle=true;
        boolean bHideCoin=true;
        String sTexName="red";
        
        // This is read after the possible reload, so the slot index reflects the mesh now in the
        // object and not the previous one.
        int nMaterial=EAnimals.GetSkinMaterial(cObject);
        switch(nFBType)
        {
            case -1:
                sTexName=EAnimals.m_sTexturePublic[nAnimalType];
                bHideWhistle=true;
                bHideCoin=true;
            break;
                case 0:
                    // Roles 0 and 1 read the same array. nClothesId must be 0 to 4 for a real
                    // animal and 0 for _ANIMAL_, or the array access throws.
                    sTexName=EAnimals.m_sTextureNormal[nAnimalType][nClothesId];
                    bHideWhistle=true;
                    bHideCoin=true;
                break;
            case 1:
                sTexName=EAnimals.m_sTextureNormal[nAnimalType][nClothesId];
                bHideWhistle=true;
                bHideCoin=true;
                break;
            case 2:
                // For the goalkeeper role the clothes id has the same range as for field shirts,
                // because both tables have five columns per animal.
                sTexName=EAnimals.m_sTextureGoalKeeper[nAnimalType][nClothesId];
                bHideWhistle=true;
                bHideCoin=true;
                break;
            case 3:
                sTexName=EAnimals.m_sTextureReferee[nAnimalType];
                // This is the only role that keeps the Gwizdek_0 element visible. Moneta_0 is
                // hidden for every role.
                bHideWhistle=false;
                bHideCoin=true;
                break;
        }
        
      
        // The texture is applied before any elements are hidden.
        cObject.SetSkinElement(sTexName,nMaterial);
        
        if(bHideWhistle)
        {
            // As in SetAppearanceForMenu, a missing element only produces a log entry, and
            // HideElement still receives -1.
            int nWhistleID=cObject.GetElementID("Gwizdek_0");
            if(nWhistleID==-1)
                Tools.CrashLogError(cObject + " whistleId = -1");
            cObject.HideElement(nWhistleID);
        }

        if(bHideCoin)
        {
            int nCoinId=cObject.GetElementID("Moneta_0");
            if(nCoinId==-1)
               Tools.CrashLogError(cObject + " nCoinId = -1");
            cObject.HideElement(nCoinId);
        }
    }
    /**
     * Returns 5 for every real animal and 1 for _ANIMAL_, whose row holds a single empty string,
     * so a loop below this count never reads past the row.
     */
    static int GetClothesCount(int nAnimal)
    {
        return m_sTextureNormal[nAnimal].length;
    }
    
    /**
     * Only -1 in either argument is caught. Any other out-of-range animal (such as 12) or number
     * (7 or more) throws ArrayIndexOutOfBoundsException.
     */
    static String GetFBNameWav(int nAnimalType,int nNumber)
    {
        if(nAnimalType != -1 && nNumber != -1)
        {
            return m_sFBNamesWav[nAnimalType][nNumber];
        }
        else
        {
            // For -1 the error is logged and null is returned, so callers must handle a null path.
            GameObject.CrashLog(" ERROR: commentator.java - nAnimalType " + nAnimalType + " nNumber " + nNumber);
            return null;
        }
        
    }
    /**
     * Returns the field-player shirt path for an animal id and clothes id. This is the same array
     * SetAppearance reads for roles 0 and 1.
     */
    static String GetClothNormal(int nAnimal,int nId)
    {
        return m_sTextureNormal[nAnimal][nId];
    }
    
    /**
     * Returns the team-name clip path. Valid ids are 0 to 11, and the path already includes the
     * .wav extension.
     */
    static String GetTeamNameWav(int nAnimal)
    {
        return m_sTeamNamesWav[nAnimal];
    }
}
