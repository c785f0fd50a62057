/**
 * A mesh object that acts as a trigger: it picks which hit element can activate it, and it routes
 * running its action between server and clients. ActionExecute records the executor's net id. When
 * Role is 4 it runs ExecuteTry locally and stamps the time; otherwise it sends a server execute
 * request carrying that id. ExecuteTry turns the id back into an Actor, retrying every 0.1 s until
 * the object is found, and then passes trigger and executor to the module fetched in OnCreate.
 * nActiveElement and bActiveTrigger are kept in a save-game chunk.
 */
public class TriggerObject extends MeshObject{

public boolean bForceWholeObjectCollision = false;							// Czy ma zawsze wykrywac cala kolizje
public String	ActiveElement = null;										// maska elementow aktywnych
/**
 * Element ids matching the ActiveElement mask, filled in OnCreate; stays null when no mask is set
 * or nothing matched, and then CanActivate accepts any hit.
 */
java.util.Vector aActiveElements = null;
int				nActiveElement = -1;										// (-1) jesli mamy kolizje z cala bryla, (w przeciwnym razie) Id elementu
/**
 * Fetched in OnCreate; Execute calls into it with no null check, so OnCreate must run before any
 * execution.
 */
Module cModule = null;

boolean				bActiveTrigger = true;
   Actor				m_ActionExecutor = null;
/**
 * Net id of the executor, or -1 for none; this is the value packed into messages and resolved back
 * to an Actor in ExecuteTry.
 */
int					m_ActionExecutorId = -1;
     /**
      * Starts at -1, so the first CheckExecuteTime with a non-negative time succeeds.
      */
     float				m_fExecuteTime = -1.0f;

     static int						repSet;

                    final int                       MSG_SERVER_EXECUTE_REQUEST      = 0;
                    final int                       MSG_CLIENT_EXECUTE              = 1;

    byte                    GetExecuteMethod        ()                                      {  return 0; }

public boolean IsActive(ControlObject Activator, int nCheckingElement){
    return true;
}

public void SGSave(FileChunk cFCParent){
    super.SGSave(cFCParent);

     // Writes an int then a bool; SGLoadChunk must read them back in the same order.
     FileChunk cFC = GameObject.NewChunk(ESGChunks._CHK_TRIGGEROBJ, cFCParent);
         cFC.SaveInt(nActiveElement);
         cFC.SaveBool(bActiveTrigger);
     cFC.delete();
}

    void     DisableAllWaitingMethod      ()                                     {  ; }

    /**
     * Reads exactly the one int that MessagePackData writes.
     */
    void                    MessageUnPackData       ()                                      {  m_ActionExecutorId = MessageUnPackInt(); }

    String GetTip(){
    return "N/A";
}

    /**
     * Stores the matched element for later extent queries. Example: list {3,7}, hit 7 gives
     * nActiveElement 7 and true; hit 5 with bForceWholeObjectCollision set gives nActiveElement 3,
     * the first entry, and true.
     */
    boolean CanActivate(int nHitElement){
    if(aActiveElements != null){

        for(int i = 0; i < aActiveElements.size(); i++){
            int nElementID = ((Integer)aActiveElements.elementAt(i)).intValue();

            if(nElementID == nHitElement){
                nActiveElement = nElementID;
                return true;
            }
        }

        if(bForceWholeObjectCollision){
               nActiveElement = ((Integer)aActiveElements.elementAt(0)).intValue();
            return true;
        }

        return false;
    }

    nActiveElement = -1;                    // Bedzie collision testu z cala bryla
    return true;
}

    public void             ReplicationInit         ()
    {
         // The set id is held in a static field, so it is shared by all instances.
         repSet = NewReplicationSet("nActiveElement");
         SetNetPriority(1.0f);
    }

    void              ActionExecute           (  Actor executor  )
    {
         m_ActionExecutor = executor;
         if (executor != null)
              m_ActionExecutorId = executor.GetNetId();
         else
              m_ActionExecutorId = -1;

         // Role 4 runs the action here; other roles only ask, and the receiver runs it through
         // MsgRecvServerExecuteRequest and ServerExecute.
         if (Role == 4)
         {
             ExecuteTry();
             m_fExecuteTime = GetTime();
             MsgSendClientState();
         }
         else
         {
             MsgSendServerExecuteRequest();
         }
    }


     void                   MsgSendClientState              ()                                      {  ; }

     void                   MsgSendClientExecute( )
     {
          MessageNew(MSG_CLIENT_EXECUTE);
                MessagePackData();
          MessageSend();
     }

    /**
     * A stored time equal to or later than fTime is pulled just below it, so the following test
     * normally passes. Example: stored 5.0, fTime 5.0 becomes 4.9999, then 5.0 is stored, waiting
     * calls are disabled and true is returned.
     */
    boolean                 CheckExecuteTime        ( float fTime                           )
    {
         if (m_fExecuteTime >= fTime)
         {
              GameObject.LogD( " HACK: FALSE(m_fExecuteTime "+m_fExecuteTime+",fTime "+fTime+") -> TRUE\n");
              m_fExecuteTime = fTime - 0.0001f;
         }
         if (m_fExecuteTime < fTime)
         {
              m_fExecuteTime = fTime;

              DisableAllWaitingMethod();
              return true;
         }
         return false;
    }

    void                   PackExecuteTime         ()                                      {  MessagePackFloat(m_fExecuteTime); }

     void                   ExecuteDo                       ()                      {  Execute(m_ActionExecutor); }

     void                   MsgSendServerExecuteRequest     ()
     {
          MessageNew(MSG_SERVER_EXECUTE_REQUEST);
                MessagePackData();
          MessageSend();
     }
     void                   MsgRecvClientExecute            ()
     {
          // The id must be unpacked before MessageEnd, because ExecuteTry resolves the executor
          // from it.
          MessageUnPackData();
          MessageEnd();
          ExecuteTry();
     }

     /**
      * Returns null when the object is not an Actor, after logging it; a null object also yields
      * null, since casting null does not throw.
      */
     Actor             GetActorByNetId                 ( int nNetId                            )
     {
       GameObject  object = GetObjectByNetId(nNetId);
       try
       {
           Actor actor = (Actor)object;
            return actor;
       }
       catch (ClassCastException e)
       {
            GameObject.LogD( ": Object "+object+" (id "+String.valueOf(nNetId)+") should have been inherited from Actor\n");
            return null;
       }
    }

    void              GetTriggerExtents                 ( Camera cam, Vector vMinExtent, Vector vMaxExtent                 )
    {
         // Uses the extents of the chosen element only; -1 means the whole body.
         if(nActiveElement > -1)
              GetScreenExtents(cam, vMinExtent, vMaxExtent, nActiveElement);
         else
              GetScreenExtents(cam, vMinExtent, vMaxExtent);
    }

     float             UnPackExecuteTime       (                                       )
     {
         float fTime;
         fTime = MessageUnPackFloat();
         return fTime;
     }

public void                    OnMessage       (                                       )
    {

        int nMessageId = MessageGetId();
        // Unknown message ids are ignored.
        switch(nMessageId)
        {
        case MSG_SERVER_EXECUTE_REQUEST:
             GameObject.LogD( " MSG_SERVER_EXECUTE_REQUEST\n");
             MsgRecvServerExecuteRequest();
             break;

        case MSG_CLIENT_EXECUTE:
             GameObject.LogD( " MSG_CLIENT_EXECUTE\n");
             MsgRecvClientExecute();
             break;
        }
    }

public void                    OnReplicateServer       (                               )
    {
        // Sends client state only while bNetInit is set.
        if  (bNetInit)  MsgSendClientState();
    }
     void                MsgRecvServerExecuteRequest     ()
     {
          MessageUnPackData();
          MessageEnd();
          ServerExecute();
     }

     // id wykonawcy (-1 gdy brak), zeby nie odwolywac sie do pustego m_ActionExecutor
     void                   MessagePackData         ()                                 {  MessagePackInt(m_ActionExecutorId); }

void            OnCreate               (                                       )
{
    super.OnCreate();

    // Cleared so a trigger without a mask tests against the whole body.
    nActiveElement = -1;
    if(ActiveElement != null){
        aActiveElements = GetElementsWithMask(ActiveElement);

        // The list stays null here, so CanActivate will accept any hit element.
        if(aActiveElements == null){
            GameObject.LogD("Any of active elements with mask <"+ActiveElement+"> not found!\n");
            SetTraceCollType(5);
        }
        else SetTraceCollType(3);
    }
    SetFlag(0x1);
    SetFlag(8);
    cModule = GetModule();

    if(cModule == null){
        // The failure is only logged and creation continues, so a later Execute would fail on the
        // missing module.
        GameObject.CrashLog("[TriggerObject.OnCreate] ERROR ! : cModule == null \n");
    }
}

     void                   Execute                 ( Actor executor                        )
     {
          cModule.TriggerExecuted(this, executor);
     }

     void                   ServerExecute                   ()                                      {  ExecuteTry();  MsgSendClientState(); }

     void                   ExecuteTry                      ()
     {

          // An id of -1 executes with no executor instead of waiting.
          if (m_ActionExecutorId == -1)
          {
               m_ActionExecutor = null;
          }
          else
          {
               m_ActionExecutor = GetActorByNetId(m_ActionExecutorId);
               if (m_ActionExecutor == null)
                  {
                    // The actor may not be known locally yet, so the attempt is rescheduled rather
                    // than dropped.
                    CallMethodIn("ExecuteTry", 0.1f);
                    return;
                  }
          }
          // Cancels any pending retry so the action runs once.
          DisableCallMethod("ExecuteTry");
          ExecuteDo();
     }

public boolean IsRelevant(){
    return true;
}

public void SGLoadChunk(int nChk, FileChunk cFC){
    super.SGLoadChunk(nChk, cFC);

switch(nChk){
        case ESGChunks._CHK_TRIGGEROBJ:
            // Same order as SGSave writes them.
            nActiveElement = cFC.LoadInt();
            bActiveTrigger = cFC.LoadBool();
        break;
}
}

/**
 * Unlike the two-argument overload, which always returns true, this reports the saved
 * bActiveTrigger flag.
 */
public boolean IsActive(ControlObject Activator){
    return bActiveTrigger;
}

}
