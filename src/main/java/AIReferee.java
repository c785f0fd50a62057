// The referee: a footballer whose behaviour AIFootBaller chooses through IsReferee().
public class AIReferee extends AIFootBaller
{
}
