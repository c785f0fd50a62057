/**
 * Vision effect codes; the nonzero values are distinct single bits.
 */
public class EVision
{
	static final int	VE_NONE 			= 0x0000;
	static final int	VE_HEAT_VISION 		= 0x0001;
	static final int	VE_INFRA_VISION 	= 0x0002;
}
