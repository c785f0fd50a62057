/**
 * Action that, on entering, switches its footballer to the "Stanie" activity and then runs the
 * base Inner.
 */
public class StopAction extends Action {

	public void Inner() {
                m_cAIFootBaller.ChangeActivity("Stanie");
				super.Inner();
 	}

 	void Desc(){
	}

	public void Enter (){
		Inner();
	}

	public void Exit(){}
}
