/**
 * Base state whose OnEnter hook does nothing.
 */
public class State {

	public void OnEnter() {
	}

}
