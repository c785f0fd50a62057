/**
 * Saves and loads a game as a file of chunks: an object table of IDs and class names for objects
 * flagged bSG, a pre-object chunk written by an SGPreObject, an end-of-precreate marker, and then
 * one chunk per table entry. Loading has two phases. PreLoad turns on pre-create mode and reads up
 * to the marker, and objects created meanwhile claim their entries through CheckLoadingObject.
 * Load(Module) then reads the object chunks, resets the state and closes the file. The single
 * instance registers itself as GameObject.cSG.
 */
public class SGController
{
	public static SGController	inst=new SGController();
	
	static int	_SG_NONE=0,
						_SG_LOAD=1,
						_SG_SAVE=2;
											
	/**
	 * Filled by LoadObjectTab when loading and rebuilt by SaveObjectTable when saving; null until
	 * either runs.
	 */
	java.util.Vector	aObjectsTab=null;

	/**
	 * Static, so every instance shares it; PreLoad sets it to load, and Load(Module) or
	 * CriticalError set it back to none.
	 */
	static int	nState=_SG_NONE;
	
	Module		cLoadModule=null;
	/**
	 * Stays open between PreLoad and Load(Module), so the second phase continues reading where the
	 * first one stopped.
	 */
	FileChunk 	cMainFC=null;
	SGPreObject	cPreLoadingObject=null;
	Module		cSaveModule=null;
	
	/**
	 * Linear search; returns the first entry with this ID, or null when the table is not built or
	 * the ID is absent.
	 */
	SGObject GetObjectByID(int nID)
	{
		if (aObjectsTab!=null)
		{
			for(int i=0;i<aObjectsTab.size();i++)
			{
				SGObject cSGObj=(SGObject)aObjectsTab.elementAt(i);
				if (cSGObj.nID==nID)
				{
					return cSGObj;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns true only when the ID is in the table and not yet bound. A class-name mismatch is
	 * logged but the object is still bound; a second object with the same ID is refused.
	 */
	public boolean CheckLoadingObject(int nID,GameObject cObj)
	{
		GameObject.CrashLog("[SGController.CheckLoadingObject] Checking object ID="+nID+" class <"+cObj.getClass().getName()+">\n");
		
		SGObject cSGObj=GetObjectByID(nID);
		if (cSGObj!=null)
		{
			if (cSGObj.cObj==null)
			{
				cSGObj.cObj=cObj;
				if (cSGObj.sClassName.compareTo(cObj.getClass().getName())!=0)
				{
					GameObject.CrashLog("[SGController.CheckLoadingObject] Object in object tab but has diffrent class! Tab class <"+cSGObj.sClassName+"> object class <"+cObj.getClass().getName()+">\n");
				}
				
				GameObject.CrashLog("[SGController.CheckLoadingObject] Found object ID="+nID+" class <"+cObj.getClass().getName()+">\n");
				
				return true;
			} else
			{
				GameObject.CrashLog("[SGController.CheckLoadingObject] Two objects with same ID="+nID+" in a savegame! Class <"+cObj.getClass().getName()+">\n");
			}
		}
		
		return false;
	}
	
	private SGController()
	{
		GameObject.cSG=this;
	}
	
	/**
	 * Returns at the end-of-precreate marker with the file still open, so Load(Module) must
	 * follow.
	 */
	public void PreLoad(String sFileName,SGPreObject preLoadingObject)
	{
		nState=_SG_LOAD;		
		GameObject.SetPreCreateMode(true);
		cMainFC=GameObject.OpenFile(sFileName);		
		cPreLoadingObject=preLoadingObject;
		Load(cMainFC);
	}
	
	void CriticalError(String sErrorText)
	{
		GameObject.CrashLog("[SGController.CriticalError] "+sErrorText+"\n");
		Thread.currentThread().dumpStack();
		GameObject.SetPreCreateMode(false);
		nState=_SG_NONE;
	}
	
	void LoadObjectTab(FileChunk cFC)
	{
		GameObject.CrashLog("[SGController.LoadObjectTab]\n");
		int	nSGObjects=cFC.LoadInt();
		aObjectsTab=new java.util.Vector(nSGObjects);
		GameObject.CrashLog("[SGController.LoadObjectTab] nSGObjects="+nSGObjects+"\n");
		for(int i=0;i<nSGObjects;i++)
		{
			int	nID=-1;
			String sClassName=null;
			
			// Java evaluates arguments left to right, so each entry is read as the int ID and then
			// the class name, the order SaveObjectTable writes them.
			SGObject	cSGObj=new SGObject(cFC.LoadInt(),cFC.LoadString());
			aObjectsTab.addElement(cSGObj);
			GameObject.CrashLog("[SGController.LoadObjectTab] nID="+cSGObj.nID+" sClass="+cSGObj.sClassName+"\n");
		}
	}
	
	boolean IsLoading()
	{
		if (nState!=_SG_LOAD) return false;
		return true;
	}
	
	boolean IsSaving()
	{
		if (nState!=_SG_SAVE) return false;
		return true;
	}
		
	/**
	 * The early return on the marker stops the call from PreLoad there; the later call from
	 * Load(Module) reads the object chunks that follow.
	 */
	private void Load(FileChunk cMain)
	{
		while(cMain.GetDataToRead()!=0)
		{
			FileChunk cFC=GameObject.LoadChunk(cMain);
			
			GameObject.CrashLog("[Load] Chunk <"+cFC.GetID()+"> data in chunk <"+cFC.GetDataToRead()+">\n");
			
			// 101 object table, 102 pre-load data, 103 end of the pre-load part, 104 object data
			switch(cFC.GetID())
			{
			case ESGChunks._CHK_OBJ_TAB:
				LoadObjectTab(cFC);
			break;
			case ESGChunks._CHK_PRE_OBJECT:
				cPreLoadingObject.PreLoad(cFC);
			break;
			case ESGChunks._CHK_END_OF_PRECREATE:
				cFC.delete();
				return;
			case ESGChunks._CHK_OBJECT:
				LoadObject(cFC);
			break;
			default:
				GameObject.CrashLog("[SGController.Load] Unrecognized chunk <"+cFC.GetID()+">!\n");
			break;
			}
			
			cFC.delete();
		}
	}
	
	/**
	 * Precondition: PreLoad has run; otherwise it reports a critical error and reads nothing.
	 */
	public void Load(Module cModule)
	{
		if (nState==_SG_NONE)
		{
			CriticalError("Load called without PreLoad!");
			return;
		}
		
		cLoadModule=cModule;
		
		Load(cMainFC);
		
		cMainFC.delete();
		
		GameObject.SetPreCreateMode(false);
		nState=_SG_NONE;
		cPreLoadingObject=null;
		cLoadModule=null;
	}
	
	void LoadObject(FileChunk cFCObj)
	{
		GameObject.CrashLog("[SGController.LoadObject]\n");
		
		int nID=cFCObj.LoadInt();
		String sClassName=cFCObj.LoadString();
				
		GameObject.CrashLog("[SGController.LoadObject] nID="+nID+" sClassName=<"+sClassName+">\n");
				
		SGObject cSGObj=GetObjectByID(nID);
		if (cSGObj!=null)
		{
			if (cSGObj.cObj==null)
			{
				cSGObj.cObj=cLoadModule.GetObjectByID(nID);
				if (cSGObj.cObj==null)
				{
					GameObject.CrashLog("[SGController.LoadObject] Not found object\n");
					return;
				}
			}
			
			// bLoadingSG is true only while the object reads native data and then each nested
			// chunk, which SGLoadChunk receives by ID.
			cSGObj.cObj.bLoadingSG=true;
			
			cSGObj.cObj.NativeSGLoad(cFCObj);
			
			while(cFCObj.GetDataToRead()!=0)
			{
				GameObject.CrashLog("cFCObj.GetDataToRead()="+cFCObj.GetDataToRead()+"\n");
				FileChunk cFC=GameObject.LoadChunk(cFCObj);
				cSGObj.cObj.SGLoadChunk(cFC.GetID(),cFC);
				cFC.delete();
			}
			
			cSGObj.cObj.bLoadingSG=false;
		} else
		{
			GameObject.CrashLog("[SGController.LoadObject] This will never happen!\n");
		}
		
		GameObject.CrashLog("[SGController.LoadObject] End\n");
	}
		
	void SaveObjectTable()
	{
		GameObject[] aObjs=GameObject.GetObjectsFromClassModule("GameObject",cSaveModule);
		
		// Counted first because the count is written ahead of the entries.
		int nSGObjects=0;
		for(int i=0;i<aObjs.length;i++)
		{
			if (aObjs[i].bSG)
			{
				nSGObjects++;
			}
		}
		
		FileChunk	cFC=GameObject.NewChunk(ESGChunks._CHK_OBJ_TAB,cMainFC);
		cFC.SaveInt(nSGObjects);
		
		aObjectsTab=new java.util.Vector(nSGObjects);
		
		for(int i=0;i<aObjs.length;i++)
		{
			if (aObjs[i].bSG)
			{
				SGObject	cSGObj=new SGObject(aObjs[i]);
				aObjectsTab.addElement(cSGObj);
				
				cFC.SaveInt(cSGObj.nID);
				cFC.SaveString(cSGObj.sClassName);
			}
		}
		
		cFC.delete();
	}
	
	public void Save(String sFileName,Module cModule,SGPreObject cPreLoadingObject)
	{
		cSaveModule=cModule;
		cMainFC=GameObject.NewFile(sFileName);
		
		SaveObjectTable();
		
		FileChunk cFCPreSave=GameObject.NewChunk(ESGChunks._CHK_PRE_OBJECT,cMainFC);
		cPreLoadingObject.PreSave(cFCPreSave);
		cFCPreSave.delete();
		
		GameObject.NewChunk(ESGChunks._CHK_END_OF_PRECREATE,cMainFC).delete();
		
		for(int i=0;i<aObjectsTab.size();i++)
		{
			SGObject cSGObj=(SGObject)aObjectsTab.elementAt(i);
			
			FileChunk cFC=GameObject.NewChunk(ESGChunks._CHK_OBJECT,cMainFC);
			cFC.SaveInt(cSGObj.nID);
			cFC.SaveString(cSGObj.cObj.getClass().getName());
						
			cSGObj.cObj.NativeSGSave(cFC);
			// Native data comes first to match LoadObject, which reads it and then treats the rest
			// of the chunk as nested chunks.
			cFC.LockSave();
			cSGObj.cObj.SGSave(cFC);
								
			cFC.delete();			
		}
		
		cMainFC.delete();
		cSaveModule=null;		
	}
}
