// event ustawiony jako single-update
public class EventStabilization extends Event
{
	EventStabilization()    {m_bSingleUpdate = true;}
};
