/**
 * One edge of a verb graph, leading from a predecessor named by a string to a successor verb and
 * carrying an optional probability and list of animations. The animation list is created lazily on
 * the first AddAnimation, and delete releases both the list and the verb.
 */
public class Transition extends GraphObject
{
    float m_fProbability;                  // probability of this transition

    String		  m_sPredecessor=null;
    Verb			  m_verb = null;               // successor
    MediaList		  m_animations=null;                // animations

public Animation GetAnimation(int nIndex){
    return (Animation)m_animations.GetObject(nIndex);
}

public int GetAnimCount(){
    // A transition whose list was never created counts as having no animations.
    if(m_animations == null)return 0;
    return m_animations.GetSize();
}

public void SetVerb(Verb verb){
    m_verb = verb;
}

public Verb GetVerb(){
    return m_verb;
}

public void SetPredecessor(String sName){
    m_sPredecessor = sName;
}

public String GetPredecessor(){
    return m_sPredecessor;
}

public void SetAnimations(MediaList animationList){
    m_animations = animationList;
}

void Show(){
    if(m_verb != null)GameObject.LogLine("  Transition : " + m_sPredecessor + " -> " + m_verb.m_sName);
    else GameObject.LogLine("  Transition : " + m_sPredecessor + "  -> null");

    GameObject.LogLine("    Animations: ");
    if(m_animations!=null)m_animations.Show();

    super.Show();
}

public float GetProbability(){
    return m_fProbability;
}

/**
 * Deletes the verb as well, so the transition owns its successor. Fields are nulled before the
 * superclass cleanup.
 */
void delete(){
    if(m_animations != null)m_animations.delete();
    m_animations = null;
    if(m_verb != null)m_verb.delete();
    m_verb = null;
    super.delete();
}

public void AddAnimation(Animation animation){
    if(m_animations == null)m_animations = new MediaList();
    m_animations.AddObject(animation);
}

}
