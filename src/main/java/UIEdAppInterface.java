public class UIEdAppInterface
{
	void LoadFinished()   // Tu wstawiamy sobie co ma nam gracz zrobic
	{
	}

}
