//Blending modes
public class EBlendingModes
{

  final static int S_BSRC_ONE						= 0x00000100;     // 1
  final static int S_BSRC_ZERO						= 0x00000200;     // 0
  final static int S_BSRC_SRC_ALPHA					= 0x00000300;     // src alpha
  final static int S_BSRC_ONE_MINUS_SRC_ALPHA		= 0x00000400;     // 1 - src alpha
  final static int S_BSRC_DST_COLOR					= 0x00000500;     // dest color
  final static int S_BSRC_ONE_MINUS_DST_COLOR		= 0x00000600;     // 1 - dest color
  final static int S_BSRC_DST_ALPHA					= 0x00000700;     // dest alpha
  final static int S_BSRC_ONE_MINUS_DST_ALPHA		= 0x00000800;     // 1 - dest alpha
  final static int S_BSRC_SRC_ALPHA_SATURATE		= 0x00000900;     // f(src alpha, dest alpha)
  final static int S_BSRC_FIELD						= 0x00000F00;     // mask


  final static int S_BDST_ONE						= 0x00001000;     // 1
  final static int S_BDST_ZERO						= 0x00002000;     // 0
  final static int S_BDST_SRC_COLOR					= 0x00003000;     // src color
  final static int S_BDST_ONE_MINUS_SRC_COLOR		= 0x00004000;     // 1 - src color
  final static int S_BDST_SRC_ALPHA					= 0x00005000;     // src alpha
  final static int S_BDST_ONE_MINUS_SRC_ALPHA		= 0x00006000;     // 1 - src alpha
  final static int S_BDST_DST_ALPHA					= 0x00007000;     // dest alpha
  final static int S_BDST_ONE_MINUS_DST_ALPHA		= 0x00008000;     // 1 - dest alpha
  final static int S_BDST_FIELD						= 0x0000F000;     // mask


  final static int S_BLEND_MIX=           0x00006300;     // src * src alpha + dest * (1 - src alpha)
  final static int S_BLEND_ADD=			  0x00001100;     // src * 1 + dest * 1 ( just ADD )
  final static int S_BLEND_MUL=			  0x00002500;     // src * dest color + dest * 0
  final static int S_BLEND_SATURATE=	  0x00001300;     // src * src alpha + dest * 1
  final static int S_BLEND_FIELD=		  0x0000FF00;     // mask
}
