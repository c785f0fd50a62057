/**
 * Menu button that carries a child Sprite as its logo, created and attached in OnInit before the
 * base init runs. Until m_bInited is set, size, position and visibility calls are ignored; after
 * that, each one goes to the base and is mirrored onto the logo, which keeps the button's size at
 * zero offset.
 */
public class UIButtonChooseColor extends UIMenuButton
{
  Sprite                m_cLogo = null;
  
  int                   nLogoTex = 0;

  public void SetSize(Vector v)
  {
    if (!m_bInited)
      return;
    super.SetSize(v);
    m_cLogo.SetSize(v);
  }

  public void SetPos(Vector v)
  {
    if (!m_bInited)
      return;
    super.SetPos(v);
    m_cLogo.SetRelativePos(Vector.Zero);
  }

  public void OnInit()
  {
    m_cLogo = (Sprite)CreateObject("Sprite");
    AddChild(m_cLogo);
    super.OnInit();
  }

  public void Hide()
  {
    if (!m_bInited)
      return;
    super.Hide();
    m_cLogo.Hide();
  }

  public void SetRelativePos(Vector v)
  {
    if (!m_bInited)
      return;
    super.SetRelativePos(v);
    m_cLogo.SetRelativePos(Vector.Zero);
  }

  public void Show()
  {
    if (!m_bInited)
      return;
    super.Show();
    m_cLogo.Show();
  }

  void SetLogoTex(String sTexName)
  {
    // Zero marks that no logo texture has been added yet; otherwise the previous texture is
    // released before the new one replaces it.
    if (nLogoTex != 0)
      m_cLogo.ReleaseTexture(nLogoTex);
    nLogoTex = m_cLogo.AddTexture(sTexName, true, true);
    m_cLogo.SetTexture(nLogoTex, new Rect(0, 0, 1, 1));
  }
}
